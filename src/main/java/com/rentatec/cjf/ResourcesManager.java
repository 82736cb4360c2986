/*
 * A single shared holder for the engine handles and for the texture regions, fonts and music clips
 * that the splash, loading, menu and game scenes draw from. prepareManager has to run first,
 * because every loader reads activity to get its texture, font, music and asset managers. A
 * graphics loader points the global asset base path at its folder, creates regions inside one
 * buildable atlas, then builds and loads that atlas. The unload and reload methods later free or
 * re-upload those same atlas objects. Fonts and menu music follow the same create-then-load
 * pattern, and every result is left in a public or package field.
 */
package com.rentatec.cjf;

import android.graphics.Color;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
    /**
     * Created eagerly when the class initialises, so getInstance never returns null. Its engine
     * fields stay null until prepareManager fills them.
     */
    private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Handles written by prepareManager. activity supplies the texture, font, music and asset
	 * managers that the loaders use, so calling a loader before preparation fails on a null
	 * activity.
	 */
	public Engine engine;
	public GameActivity activity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;
    
    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------

    public Font font;
    /**
     * font and font1 are filled by loadMenuFonts, and gFont and fontNormal by loadGameFonts. Each
     * pair stays null until its scene's loader has run.
     */
    public Font font1;
    public Font gFont;
    public Font fontNormal;
    //-----------------Splash Scene----------------------
    private BuildableBitmapTextureAtlas splashTextureAtlas;
    /**
     * Packed into splashTextureAtlas by loadSplashScreen. unloadSplashScreen frees that atlas and
     * clears splash_region.
     */
    public ITextureRegion splash_region;
    public ITextureRegion splash_logo_region;

    //-----------------Loading Screen------------------
    private BuildableBitmapTextureAtlas loadingTextureAtlas;
    /**
     * Filled by loadLoadingScreen, which loadMenuResources also calls as its last step.
     */
    public ITextureRegion loading_region;

    //----------------- Menu Scene-----------------------
    
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    /**
     * The regions assigned in loadMenuGraphics are packed into menuTextureAtlas. pop_cont_region
     * is the exception: loadGameGraphics places it in the game atlas. A region can only be drawn
     * while its atlas is loaded.
     */
    public TiledTextureRegion help_pop_img_region;
    public ITextureRegion help_pop_box_region;
    public TiledTextureRegion player_01_360;
    public ITextureRegion lvelPopBG;
    public ITextureRegion lvelLockImg;
    public ITextureRegion level1_region;
    public ITextureRegion level2_region;
    public ITextureRegion level3_region;
    public ITextureRegion pop_closebutn_region;
    public ITextureRegion pop_prevbutn_region;
    public ITextureRegion pop_nextbutn_region;
    public ITextureRegion pop_cont_region;
    public TiledTextureRegion vol_butn_region;
    public ITextureRegion help_book_region;
    public ITextureRegion pyfTxt_region;
    public ITextureRegion startButn_region;
    public ITextureRegion helipad_region;
    public ITextureRegion arrow_left_region;
    public ITextureRegion arrow_right_region;
    public ITextureRegion lock_img_region;
    public ITextureRegion rupee_icon_region;
    public ITextureRegion options_region;
    
    public ITextureRegion menu_background_region;
    public TiledTextureRegion player_team_region;
    public ITextureRegion menu_skybg_region;
    public ITextureRegion menu_mounten_region;
    public ITextureRegion menu_cloud_region;
    public ITextureRegion popPlayerLocked;
    
    //----------------- Game Scene------------------
    
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    /**
     * Regions assigned in loadGameGraphics share gameTextureAtlas, so unloadGameTextures makes all
     * of them undrawable at once. This atlas field is public, unlike the splash, loading and menu
     * atlases.
     */
    public TiledTextureRegion level_icon_region;
    public TiledTextureRegion candy_sprite_region;
    public TiledTextureRegion score_jar_region;
    public ITextureRegion skybg_region;
    public ITextureRegion mounten_region;
    public ITextureRegion cloud_region;
    public TiledTextureRegion enemy1_region;
    public TiledTextureRegion explosion_region;
    public ITextureRegion bubble_region;
    public ITextureRegion bubble_spark_region;
    public ITextureRegion bullet_region; 
    public ITextureRegion blade_region;
    public TiledTextureRegion player_region;
    public ITextureRegion candy01;
    public ITextureRegion candy02;
    public ITextureRegion candy03;
    public ITextureRegion candy04;
    public ITextureRegion candy05;
    public ITextureRegion platform1_region;
    public ITextureRegion life_icon_region;
    public ITextureRegion pause_region;
    public ITextureRegion playbutn_region;
    public ITextureRegion bullet_butn_region;
    public ITextureRegion bullet_butn_bullet_region;
    public ITextureRegion level_comp_pop_box_region;
    public ITextureRegion levelFailePopRegion;
    public TiledTextureRegion firebomb_region;
    public TiledTextureRegion planespritPop;

    //----------------------------------------
    // AUDIOS
    //----------------------------------------
    Music tapMusic;
    /**
     * Package-private clips created by loadMenuAudio. If one asset fails to open, the IOException
     * skips the rest of the list, so that clip and every clip after it stay null.
     */
    Music tapWrongMusic;
    Music firringMusic;
    Music explositionMusic;
    Music bgMusic;
    Music collisionMusic;

    //----------------------------------------
    // VARIABLES
    //----------------------------------------
    public int currentLevel;
    /**
     * Game state kept on the singleton. loadMenuResources resets playerIndex to 1 and currentLevel
     * to 0. levelScore, bulletCountL1 and pLife are not written anywhere in this class, so here
     * they start at 0.
     */
    public int levelScore;
    public int bulletCountL1;
    public int pLife;
    public int playerIndex;
    
    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    public void loadMenuResources() {
    	SceneManager.getInstance().getLevel();
    	// Each call resets the selected player and level, so entering the menu through this method
    	// always starts from player 1 and level 0.
    	playerIndex=1;
    	currentLevel = 0;
    	// Each step sets its own asset base path before reading files, so the graphics and
    	// loading-screen steps do not depend on each other's path. loadLoadingScreen runs last and
    	// leaves the bitmap base path at gfx/.
    	loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
        loadLoadingScreen();
    }

    /**
     * Must run after prepareManager. It builds the game atlas first and then creates and loads the
     * game fonts.
     */
    public void loadGameResources() {
        loadGameGraphics();
        loadGameFonts();
        loadGameAudio();
    }

    /**
     * createFromAsset only reserves space and records each source. The pixels are read when build
     * packs them and load uploads them, so the 2202 by 3002 atlas must hold every source plus
     * spacing, or build throws.
     */
    private void loadMenuGraphics() {
        // The base path is static factory state shared by all loaders, so it is set here again
        // instead of relying on an earlier call.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 2202 ,3002 , TextureOptions.BILINEAR);
        // 8 columns by 20 rows gives 160 tiles. Each tile is one eighth of the image width and one
        // twentieth of its height.
        player_team_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "player_team_360.png", 8, 20);
        help_pop_img_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "img_sprite_help.png", 4, 2);
        lvelPopBG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lvl_popup_bg.png");
        lvelLockImg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lvl_lock_icon.png");
       level1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lbutn1.png");
       level2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lbutn2.png");
       level3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lbutn3.png");
       // 3 columns by 1 row splits the image into three equal frames side by side.
       vol_butn_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuTextureAtlas, activity, "vol_butn.png", 3, 1);
       help_book_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "help_book_butn.png");
       help_pop_box_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "helppopbox.png");
       pop_closebutn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "pop_close_butn.png");
       pop_prevbutn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "pop_prev_butn.png");
       pop_nextbutn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "pop_next_butn.png");
       pop_nextbutn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "pop_next_butn.png");
       pyfTxt_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "pyf_txt.png");
       startButn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "start_butn.png");
       helipad_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "helipad_img.png");
       arrow_left_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "arrow_img_left.png");
       arrow_right_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "arrow_img_right.png");
       lock_img_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "lock_img.png");
       rupee_icon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "star.png");
       menu_skybg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "sky_bg.png");
       menu_mounten_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "mounten.png");
       menu_cloud_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "cloud.png");
       popPlayerLocked = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "popup_lockmsg.png");
       
       try {
            // BlackPawn packing with no border spacing, plus one pixel of spacing and one pixel of
            // padding per source, keeps neighbouring images apart in the packed atlas.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.menuTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            // A packing failure is only logged and load is skipped. The method still returns
            // normally, but the regions above have no uploaded texture behind them.
            Debug.e(e);
        }
    }

    private void loadMenuAudio() {
    	try {
            // The asset is opened through App.context, while the activity supplies the music
            // manager that tracks the clip.
            bgMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/bg.mp3");
            // Music volume runs from 0 to 1, so the background track plays at half level.
            bgMusic.setVolume(0.5f);
            tapMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/tap.mp3");
            tapWrongMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/tap_wrong.mp3");
            collisionMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/collision.mp3");
            explositionMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/explosition.mp3");
            firringMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), App.context, "mfx/firring_music.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

   
    private void loadGameGraphics() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        // Uses nearest filtering with premultiplied alpha, unlike the bilinear menu atlas. Its
        // 1602 by 1602 pixels must fit every game source plus spacing.
        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1602 , 1602, TextureOptions.NEAREST_PREMULTIPLYALPHA);
       pause_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pause.png");
       playbutn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "playbutn.png");
       bullet_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bullet.png");
       bullet_butn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bullet_butn.png");
       bullet_butn_bullet_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bullet_butn_bullet.png");
       life_icon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "life_icon.png");
       // 3 by 1 tiles give three frames in a single row.
       level_icon_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "level_icons.png",3,1);
       blade_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "candy_bomb.png");
       candy_sprite_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "candy_sprite.png",5,1);
       score_jar_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "score_jar.png",6,1);
       candy01 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "c1.png");
       candy02 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "c2.png");
       candy03 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "c3.png");
       candy04 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "c4.png");
       candy05 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "c5.png");
       // 4 columns by 5 rows gives 20 tiles.
       player_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "player_team.png",4,5);
       // 5 by 3 tiles give 15 frames, read across three rows.
       explosion_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "xplosion.png",5,3);
       enemy1_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "haballoon.png",6,1);
       planespritPop = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "planesprit_pop.png",5,1);
       skybg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "sky_bg.png");
       mounten_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "mounten.png");
       cloud_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "cloud.png");
       bubble_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bubble.png");
       bubble_spark_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "bubble_spark.png");
       level_comp_pop_box_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "popbox.png");
       pop_cont_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "pop_cont_butn.png");
       levelFailePopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "level_failed.png");
              
        
        try {
            this.gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.gameTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    
    private void loadGameFonts() {
    	FontFactory.setAssetBasePath("font/");
        // A 256 by 256 atlas created here and handed to the stroke font as the texture its glyphs
        // go into.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        gFont = FontFactory.createFromAsset(activity.getFontManager(),activity.getTextureManager(), 1024, 1024,activity.getAssets(), "showg.ttf",14.0f, true, Color.BLACK);
        // Size 35 antialiased white glyphs with a 2 pixel stroke. The stroke is black with alpha
        // 100 of 255, about 39 percent opaque. This is the instance held in gFont when load runs.
        gFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture,  activity.getAssets(), "showg.ttf", 35,
    			true, Color.WHITE, 2, Color.argb(100, 0, 0, 0));
        // load hands the font and its texture to their managers. Without it, text drawn with gFont
        // has no uploaded glyph texture.
        gFont.load();
        
        // Arial from assets at size 26, antialiased, in its own 1024 by 1024 texture obtained from
        // the texture manager.
        fontNormal = FontFactory.createFromAsset(activity.getFontManager(), activity.getTextureManager(), 1024, 1024,
        		activity.getAssets(), "arial.ttf", 26, true, Color.rgb(109, 0, 124));
        fontNormal.load();
    }

    private void loadGameAudio() {
    }

    /**
     * Called separately, not by loadMenuResources. Its 3000 by 3000 atlas is the largest one
     * created here.
     */
    public void loadSplashScreen() {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 3000, 3000, TextureOptions.BILINEAR);
        splash_logo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash_logo.png");
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png");
        
        try {
            this.splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.splashTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    public void loadLoadingScreen() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A 1602 by 1602 atlas holding a single image. The atlas is built and loaded in the same
        // pattern as the menu and game atlases.
        loadingTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1602, 1602, TextureOptions.BILINEAR);
        loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas, activity, "loading_img.png");
        
        try {
            this.loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            this.loadingTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

   
    /**
     * Requires loadSplashScreen to have run first; otherwise splashTextureAtlas is null and this
     * call throws.
     */
    public void unloadSplashScreen() {
        splashTextureAtlas.unload();
        splash_region = null;
    }

    
    private void loadMenuFonts() {
    	FontFactory.setAssetBasePath("font/");
        // A 256 by 256 atlas that receives the stroke font's glyphs.
        final ITexture menuFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        font = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, Color.WHITE);
        // Bold Arial from assets at size 32, antialiased, with a 1 pixel fully opaque outline,
        // drawn into menuFontTexture. This is the instance font holds when load is called below.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), menuFontTexture,  activity.getAssets(), "arialbd.ttf", 32,
    			true,Color.rgb(225, 182, 0), 1, Color.argb(255, 132, 87, 0));
        // Uses the platform default typeface at normal weight, size 18, in a 256 by 256 texture
        // obtained from the texture manager.
        font1 = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 18, Color.WHITE);
        font.load();
        font1.load();
    }

    /**
     * Frees the GPU texture but keeps the built atlas object and its regions, so loadMenuTextures
     * can upload the same packing again without rebuilding.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }
    
    /**
     * Only valid after loadMenuGraphics has created and built menuTextureAtlas; otherwise the
     * field is null.
     */
    public void loadMenuTextures() {
        menuTextureAtlas.load();    
    }
    
    /**
     * Requires loadGameGraphics to have run first. To use game regions again, call
     * loadGameResources, which creates and builds a fresh atlas.
     */
    public void unloadGameTextures() {
        gameTextureAtlas.unload();
    } 

    /**
     * Must run before any loader. It writes the shared fields on the single instance, so a later
     * call replaces the handles for every load after it.
     */
    public static void prepareManager(Engine engine, GameActivity activity, BoundCamera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------

    public static ResourcesManager getInstance() {
        return INSTANCE;
    }
}
