/*
 * Builds and runs the game's main menu: a layered background, a fighter selector on a helipad,
 * sound and help buttons, a start button that opens a level chooser, and a paged help popup.
 * createScene builds every entity once, and afterwards nearly all behavior comes from
 * onAreaTouched overrides on anonymous Sprite subclasses plus onBackKeyPressed. Those handlers
 * share the flags poponScreen and lvlPopOnScreen to block menu input while a popup is up. They
 * read or change the fighter choice and unlock progress kept in ResourcesManager and SceneManager.
 * Popups open and close only through entity modifiers, whose listeners finish the state change
 * when an animation ends.
 */
package com.rentatec.cjf;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

/**
 * Implements the menu-item click listener for the child MenuScene, but that scene is given no
 * items here, so taps reach this class through touch areas registered directly on the scene.
 */
public class MainMenuScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	private final int MENU_PLAY = 0;
	private final int MENU_OPTIONS = 1;

	private MenuScene menuChildScene;
	/**
	 * playerTilesAmount is the frame count of one fighter in player_team_region (32) and
	 * playerTeamValue the number of fighters (5); together they turn the 1-based playerIndex into
	 * a frame range and bound the arrow buttons.
	 */
	int playerTilesAmount, playerTeamValue;

	private AutoParallaxBackground mAutoParallaxBackground;
	Sprite heliPad, lock, rupeeIcon, arrowRight, arrowLeft, helpBookBun, pypTxt, popPlayerLocked, bg_sprite;
	Text playerPriceTxt;
	Sprite helppopbox, popCloseButn, popPrevButn, popNextButn, levelPopBg, level1, level2, level3, levelLockImg,
			butnStart;
	/**
	 * Full-screen rectangles dimmed behind the help popup and the level popup respectively.
	 */
	Rectangle popOverlay, levelPopOverLay;
	AnimatedSprite playerImg, helpPopImg, volButn;
	/**
	 * poponScreen is true while either popup is shown and blocks the menu buttons; lvlPopOnScreen
	 * is true only for the level popup; menuOnScreen is set once the menu is built and is required
	 * by the level buttons.
	 */
	boolean gameSound, poponScreen, menuOnScreen, lvlPopOnScreen;
	/**
	 * Index of the help page shown, kept in 0..helpTxt.length-1 by the prev and next buttons; it
	 * is reset only in createHelpPopUp, so reopening the help shows the page it was closed on.
	 */
	int popUpTxtCount;
	Text helpTextDesc;
	String[] helpTxt;
	long[] PLAYER_ANIMATE;
	/**
	 * Price per fighter, indexed by playerIndex - 1; for example fighter 3 shows playerPrice[2] =
	 * 150.
	 */
	static int[] playerPrice;
	/**
	 * Two durations, one per frame of the two-frame ranges the help image plays, so each page
	 * change shows two frames over 600 ms without looping.
	 */
	final long[] POPUP_IMG_ANIMATION = new long[] { 300L, 300L };
	private static final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

	@Override
	public void createScene() {
		// Order matters: the background is attached first so it draws beneath the menu, and
		// createHelpPopUp builds the entities that the help button later hands to showHelpPopUp.
		// gameSound starts true, so the first volume tap mutes.
		createBackground();
		createMenuChildScene();
		createHelpPopUp();
		this.gameSound = true;
	}

	@Override
	public void onBackKeyPressed() {
		// Back only closes the level popup; in every other state, including while the help popup
		// is open (poponScreen true, lvlPopOnScreen false), the process exits.
		if (poponScreen && lvlPopOnScreen) {
			// Fades the overlay out and slides the popup down a little, then off past the camera
			// height, the reverse of the start button's slide-in.
			levelPopOverLay.registerEntityModifier(new AlphaModifier(0.3f, levelPopOverLay.getAlpha(), 0.0f));
			levelPopBg.registerEntityModifier(new SequenceEntityModifier(
					new MoveYModifier(0.1f, levelPopBg.getY(), camera.getHeight() - 20),
					new MoveYModifier(0.3f, camera.getYMax() - 20, camera.getHeight() + 200)));
			poponScreen = false;
			lvlPopOnScreen = false;
			// The ad calls are posted to the Android UI thread, since this handler runs on the
			// engine thread.
			GameActivity.gameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					GameActivity.showBannerAd();
					GameActivity.displayInterstitial();
				}
			});
		} else {
			System.exit(0);
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}

	private void createBackground() {
		// Three static layers; being attached before everything else, they are drawn behind the
		// rest of the menu.
		attachChild(new Sprite(400, camera.getHeight() / 2, resourcesManager.menu_skybg_region, vbom));
		attachChild(new Sprite(800, 127, resourcesManager.menu_mounten_region, vbom));
		attachChild(new Sprite(800, 305, resourcesManager.menu_cloud_region, vbom));

	}

	private void createMenuChildScene() {
		// The child MenuScene holds no items and is only attached, with its background disabled,
		// so the sprites of this scene stay visible beneath it.
		menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
		// Five fighters with fixed prices; the array length must equal playerTeamValue because the
		// right arrow lets playerIndex reach that value.
		playerTeamValue = 5;
		playerTilesAmount = 32;
		playerPrice = new int[playerTeamValue];
		playerPrice[0] = 0;
		playerPrice[1] = 100;
		playerPrice[2] = 150;
		playerPrice[3] = 200;
		playerPrice[4] = 250;
		long[] PLAYER_ANIMATION = { 30, 30, 30, 30, 30, 30, 30, 30, 30, 30 };
		long[] POPUP_LVL_ANIMATION = { 30, 30, 30, 30 };
		// AnimatedSprite.animate needs one duration per frame in the range, so this array must
		// have exactly playerTilesAmount entries (32 frames at 50 ms, about 1.6 s per loop).
		PLAYER_ANIMATE = new long[] { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
				50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };

		// Two 10 ms durations for the two-frame ranges the volume button plays when toggled.
		final long[] oneStepAnim = new long[] { 10, 10 };
		volButn = new AnimatedSprite(0, 0, resourcesManager.vol_butn_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Taps on the volume button do nothing while any popup is open.
					if (poponScreen)
						;
					else {
						// Pulse feedback: scale 1 to 1.15 to 0.95 back to 1 over 0.48 s.
						this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.15f),
								new ScaleModifier(0.2f, 1.15f, 0.95f), new ScaleModifier(0.08f, 0.95f, 1f)));

						// Muting plays frames 0 to 1 once and sets all five sounds to zero volume.
						if (gameSound) {
							animate(oneStepAnim, 0, 1, false);
							gameSound = false;
							resourcesManager.bgMusic.setVolume(0.0f);
							resourcesManager.tapMusic.setVolume(0.0f);
							resourcesManager.tapWrongMusic.setVolume(0.0f);
							resourcesManager.collisionMusic.setVolume(0.0f);
							resourcesManager.explositionMusic.setVolume(0.0f);
						} else {
							// Unmuting plays frames 1 to 2 once and restores volumes: music at
							// 0.5, the effects at full.
							animate(oneStepAnim, 1, 2, false);
							gameSound = true;
							resourcesManager.bgMusic.setVolume(0.5f);
							resourcesManager.tapMusic.setVolume(1f);
							resourcesManager.tapWrongMusic.setVolume(1f);
							resourcesManager.collisionMusic.setVolume(1f);
							resourcesManager.explositionMusic.setVolume(1f);
						}
					}
				}
				// The handler always defers to the superclass result, so the touch is not marked
				// as consumed here.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		helpBookBun = new Sprite(800, 0, resourcesManager.help_book_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (poponScreen)
						;
					else {
						// Rewinding a sound that is still playing before play() makes rapid taps
						// restart it from the start; the same pattern is used for every tap sound
						// below.
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						// The flag is set before the popup animates in, so no other menu button
						// reacts during the opening animation.
						poponScreen = true;
						this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.15f),
								new ScaleModifier(0.2f, 1.15f, 0.95f), new ScaleModifier(0.08f, 0.95f, 1f)));
						showHelpPopUp();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// Placed 200 units above the camera centre, and not a touch area.
		pypTxt = new Sprite(camera.getCenterX(), (camera.getCenterY() + 200),
				ResourcesManager.getInstance().pyfTxt_region, vbom);
		attachChild(pypTxt);

		butnStart = new Sprite(camera.getCenterX(), 120, ResourcesManager.getInstance().startButn_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The start button is ignored while the help popup or the level popup is open.
					if (poponScreen || lvlPopOnScreen)
						;
					else {
						// The banner is hidden before the unlock check, so it is hidden in both
						// branches.
						GameActivity.gameActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								GameActivity.hideBannerAd();
							}
						});
						// A fighter can start only if its index is at most the highest unlocked
						// index; for example, with two fighters unlocked, playerIndex 3 takes the
						// locked branch.
						if (resourcesManager.playerIndex <= SceneManager.getInstance().getUnlockedPlayer()) {
							// Slides the level popup from its parked position down to 50 units
							// below centre in 0.3 s, then up to the exact centre in 0.1 s, while
							// the overlay fades to 0.7.
							levelPopBg.registerEntityModifier(new SequenceEntityModifier(
									new MoveYModifier(0.3f, levelPopBg.getY(), camera.getCenterY() - 50),
									new MoveYModifier(0.1f, camera.getCenterY() - 50, camera.getCenterY())));
							levelPopOverLay.registerEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.7f));
							poponScreen = true;
							lvlPopOnScreen = true;
						} else {
							if (resourcesManager.tapWrongMusic.isPlaying()) {
								resourcesManager.tapWrongMusic.seekTo(0);
							}
							resourcesManager.tapWrongMusic.play();
							popPlayerLocked.setAlpha(1);
							// Locked notice: grows 0 to 1.2 to 0.9 to 1.0 in 0.4 s, holds for 2.5
							// s (an alpha change from 1 to 1 serves only as a delay), then fades
							// in 0.3 s.
							popPlayerLocked.registerEntityModifier(new SequenceEntityModifier(
									new ScaleModifier(0.2f, 0f, 1.2f), new ScaleModifier(0.1f, 1.2f, 0.9f),
									new ScaleModifier(0.1f, 0.9f, 1.0f), new AlphaModifier(2.5f, 1.0f, 1.0f),
									new AlphaModifier(0.3f, 1.0f, 0.0f)));
						}
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(butnStart);
		attachChild(butnStart);

		// The helipad is created first because the arrows, lock, price icon and fighter image are
		// all positioned from its centre and size.
		heliPad = new Sprite((camera.getCenterX()), (camera.getCenterY() - 40),
				ResourcesManager.getInstance().helipad_region, vbom);

		// Sits 10 units left of the helipad's left edge and 100 units above its centre; arrowRight
		// mirrors this on the right edge.
		arrowLeft = new Sprite(heliPad.getX() - heliPad.getWidth() / 2 - 10, 100 + heliPad.getY(),
				ResourcesManager.getInstance().arrow_left_region,
				SceneManager.getInstance().getCurrentScene().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Arrow taps are ignored while any popup is open.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !poponScreen) {
					// playerIndex is 1-based, so the left arrow stops at fighter 1 and plays the
					// wrong-tap sound instead.
					if (resourcesManager.playerIndex > 1) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						resourcesManager.playerIndex--;
						// The fighter shrinks to zero in 0.2 s; when that finishes, the listener
						// swaps its animation, lock and price while it is invisible; then it grows
						// back in 0.2 s.
						playerImg.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 0,
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// When the new fighter is still locked, the lock fades out
										// and back in as a blink; otherwise it simply fades away.
										if (resourcesManager.playerIndex > SceneManager.getInstance()
												.getUnlockedPlayer()) {
											lock.registerEntityModifier(new SequenceEntityModifier(
													new AlphaModifier(0.2f, lock.getAlpha(), 0.0f),
													new AlphaModifier(0.2f, 0.0f, 1.0f)));
										} else {
											lock.registerEntityModifier(
													new AlphaModifier(0.4f, lock.getAlpha(), 0.0f));
										}
										// Plays only the new fighter's 32 frames in a loop; for
										// example, playerIndex 3 gives frames 64 to 95.
										playerImg.animate(PLAYER_ANIMATE,
												(resourcesManager.playerIndex - 1) * playerTilesAmount,
												(resourcesManager.playerIndex - 1) * playerTilesAmount
														+ (playerTilesAmount - 1),
												true);
										// Price lookup uses the same 1-based to 0-based shift as
										// the frame range.
										playerPriceTxt
												.setText("" + playerPrice[resourcesManager.playerIndex - 1] + "");
									}
								}), new ScaleModifier(0.2f, 0, 1)));
					} else {
						if (resourcesManager.tapWrongMusic.isPlaying()) {
							resourcesManager.tapWrongMusic.seekTo(0);
						}
						resourcesManager.tapWrongMusic.play();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// Mirror of arrowLeft, placed 10 units right of the helipad's right edge.
		arrowRight = new Sprite(10 + (heliPad.getX() + heliPad.getWidth() / 2), 100 + heliPad.getY(),
				ResourcesManager.getInstance().arrow_right_region,
				SceneManager.getInstance().getCurrentScene().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN && !poponScreen) {
					// Upper bound is playerTeamValue, so with 5 fighters the right arrow stops at
					// playerIndex 5.
					if (resourcesManager.playerIndex < playerTeamValue) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						resourcesManager.playerIndex++;
						playerImg.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1, 0,
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										if (resourcesManager.playerIndex > SceneManager.getInstance()
												.getUnlockedPlayer()) {
											lock.registerEntityModifier(new SequenceEntityModifier(
													new AlphaModifier(0.2f, lock.getAlpha(), 0.0f),
													new AlphaModifier(0.2f, 0.0f, 1.0f)));
										} else {
											lock.registerEntityModifier(
													new AlphaModifier(0.2f, lock.getAlpha(), 0.0f));
										}
										playerImg.animate(PLAYER_ANIMATE,
												(resourcesManager.playerIndex - 1) * playerTilesAmount,
												(resourcesManager.playerIndex - 1) * playerTilesAmount
														+ (playerTilesAmount - 1),
												true);
										playerPriceTxt
												.setText("" + playerPrice[resourcesManager.playerIndex - 1] + "");
									}
								}), new ScaleModifier(0.2f, 0, 1)));
					} else {
						if (resourcesManager.tapWrongMusic.isPlaying()) {
							resourcesManager.tapWrongMusic.seekTo(0);
						}
						resourcesManager.tapWrongMusic.play();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};

		// Lock badge near the helipad's right edge; rupeeIcon sits near the left edge.
		lock = new Sprite(heliPad.getX() + heliPad.getWidth() / 2 - 40, heliPad.getY() + 25,
				ResourcesManager.getInstance().lock_img_region,
				SceneManager.getInstance().getCurrentScene().vbom);

		rupeeIcon = new Sprite(heliPad.getX() - heliPad.getWidth() / 2 + 30, heliPad.getY() + 22,
				ResourcesManager.getInstance().rupee_icon_region,
				SceneManager.getInstance().getCurrentScene().vbom);

		// Anchored at its left-centre and placed 2 units right of the icon's right edge, so longer
		// prices grow rightward away from the icon.
		playerPriceTxt = new Text(rupeeIcon.getX() + rupeeIcon.getWidth() / 2 + 2, rupeeIcon.getY(),
				resourcesManager.font, "000", vbom);
		playerPriceTxt.setAnchorCenter(0.0f, 0.5f);

		// Anchored at its bottom centre on the helipad centre, so the fighter appears to stand on
		// the pad.
		playerImg = new AnimatedSprite(heliPad.getX(), heliPad.getY(),
				ResourcesManager.getInstance().player_team_region,
				SceneManager.getInstance().getCurrentScene().vbom);
		playerImg.setAnchorCenter(0.5f, 0.0f);
		// The fighter image starts on fighter 1's frame range, 0 to 31.
		playerImg.animate(PLAYER_ANIMATE, 0, playerTilesAmount - 1, true);

		// Initial price comes from the stored playerIndex, which must be at least 1 or the index
		// is out of range.
		playerPriceTxt.setText("" + playerPrice[resourcesManager.playerIndex - 1] + "");
		// The lock starts transparent; only the arrow handlers fade it in.
		lock.setAlpha(0.0f);

		// Hidden through both zero alpha and zero scale until the start button's locked branch
		// animates it.
		popPlayerLocked = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.popPlayerLocked, vbom);
		popPlayerLocked.setAlpha(0.0f);
		popPlayerLocked.setScale(0.0f);

		// Anchoring at bottom-left (volume, placed at 0,0) and bottom-right (help, placed at x
		// 800) pins each button's corner to its position.
		volButn.setAnchorCenter(0, 0);
		helpBookBun.setAnchorCenter(1, 0);

		registerTouchArea(volButn);
		attachChild(volButn);

		registerTouchArea(helpBookBun);
		attachChild(helpBookBun);

		attachChild(heliPad);
		registerTouchArea(arrowLeft);
		attachChild(arrowLeft);
		registerTouchArea(arrowRight);
		attachChild(arrowRight);
		attachChild(lock);
		attachChild(rupeeIcon);
		attachChild(playerPriceTxt);
		attachChild(playerImg);
		attachChild(popPlayerLocked);

		// Level selection popup, parked above the screen until the start button slides it in

		levelPopBg = new Sprite(camera.getWidth() / 2, 200 + camera.getHeight(), resourcesManager.lvelPopBG, vbom) {
		};

		// Full-camera rectangle with zero alpha, so it is invisible until the start button fades
		// it to 0.7.
		levelPopOverLay = new Rectangle(camera.getWidth() / 2, camera.getHeight() / 2, camera.getWidth(),
				camera.getHeight(), vbom);
		levelPopOverLay.setColor(0, 0, 0, 0);

		// The level buttons are children of levelPopBg, so these positions are local to the popup:
		// centred, with level 1 120 units left and level 3 120 units right of it, and they move
		// with the popup.
		level1 = new Sprite(levelPopBg.getWidth() / 2 - 120, levelPopBg.getHeight() / 2,
				resourcesManager.level1_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// A level starts only when the menu is built, the level popup is open and
				// levelMeter has reached that level; other cases play the wrong-tap sound.
				if (menuOnScreen && SceneManager.getInstance().levelMeter >= 1 && lvlPopOnScreen) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						// Bounce of about 0.65 s; the level is loaded only once the last scale
						// step ends, so the feedback plays in full first.
						this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.2f),
								new ScaleModifier(0.2f, 1.2f, 0.9f), new ScaleModifier(0.15f, 0.9f, 1.1f),
								new ScaleModifier(0.1f, 1.1f, 1.0f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										// Sets the target level for SceneManager, asks it to load
										// the game scene, then sets lives 5, bullets 50, score 0
										// and the current level.
										SceneManager.targetLevel = 1;
										SceneManager.getInstance().loadGameScene(engine);
										resourcesManager.pLife = 5;
										resourcesManager.bulletCountL1 = 50;
										resourcesManager.levelScore = 0;
										resourcesManager.currentLevel = 1;
									}
								})));
					}
				} else {
					if (resourcesManager.tapWrongMusic.isPlaying()) {
						resourcesManager.tapWrongMusic.seekTo(0);
					}
					resourcesManager.tapWrongMusic.play();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Same flow as level 1 but needs levelMeter of at least 2.
		level2 = new Sprite(levelPopBg.getWidth() / 2, levelPopBg.getHeight() / 2, resourcesManager.level2_region,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (menuOnScreen && SceneManager.getInstance().levelMeter >= 2 && lvlPopOnScreen) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.2f),
								new ScaleModifier(0.2f, 1.2f, 0.9f), new ScaleModifier(0.15f, 0.9f, 1.1f),
								new ScaleModifier(0.1f, 1.1f, 1.0f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										SceneManager.targetLevel = 2;
										SceneManager.getInstance().loadGameScene(engine);
										resourcesManager.pLife = 5;
										resourcesManager.bulletCountL1 = 50;
										resourcesManager.levelScore = 0;
										resourcesManager.currentLevel = 2;
									}
								})));
					}
				} else {
					// Shake the locked level button sideways
					this.registerEntityModifier(new SequenceEntityModifier(
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2, levelPopBg.getWidth() / 2 - 10),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 - 10, levelPopBg.getWidth() / 2 + 10),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 10, levelPopBg.getWidth() / 2 - 5),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 - 5, levelPopBg.getWidth() / 2 + 5),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 5, levelPopBg.getWidth() / 2)));
					if (resourcesManager.tapWrongMusic.isPlaying()) {
						resourcesManager.tapWrongMusic.seekTo(0);
					}
					resourcesManager.tapWrongMusic.play();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Same flow as level 1, needs levelMeter of at least 3, and sits 120 units right of the
		// popup centre.
		level3 = new Sprite(120 + levelPopBg.getWidth() / 2, levelPopBg.getHeight() / 2, resourcesManager.level3_region,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (menuOnScreen && SceneManager.getInstance().levelMeter >= 3 && lvlPopOnScreen) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						this.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.2f),
								new ScaleModifier(0.2f, 1.2f, 0.9f), new ScaleModifier(0.15f, 0.9f, 1.1f),
								new ScaleModifier(0.1f, 1.1f, 1.0f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										SceneManager.targetLevel = 3;
										SceneManager.getInstance().loadGameScene(engine);
										resourcesManager.pLife = 5;
										resourcesManager.bulletCountL1 = 50;
										resourcesManager.levelScore = 0;
										resourcesManager.currentLevel = 3;
									}
								})));
					}
				} else {
					// Same shake as level 2 but centred on the button's own x (centre + 120): left
					// 10, right 10, left 5, right 5, home, in 0.5 s.
					this.registerEntityModifier(new SequenceEntityModifier(
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 120,
									levelPopBg.getWidth() / 2 + 120 - 10),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 120 - 10,
									levelPopBg.getWidth() / 2 + 120 + 10),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 120 + 10,
									levelPopBg.getWidth() / 2 + 120 - 5),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 120 - 5,
									levelPopBg.getWidth() / 2 + 120 + 5),
							new MoveXModifier(0.1f, levelPopBg.getWidth() / 2 + 120 + 5,
									levelPopBg.getWidth() / 2 + 120)));
					if (resourcesManager.tapWrongMusic.isPlaying()) {
						resourcesManager.tapWrongMusic.seekTo(0);
					}
					resourcesManager.tapWrongMusic.play();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// The overlay is attached before levelPopBg so it draws under the popup; level buttons are
		// registered on the scene even though they are attached to the popup.
		registerTouchArea(levelPopOverLay);
		attachChild(levelPopOverLay);
		attachChild(levelPopBg);
		registerTouchArea(level1);
		levelPopBg.attachChild(level1);
		registerTouchArea(level2);
		levelPopBg.attachChild(level2);
		registerTouchArea(level3);
		levelPopBg.attachChild(level3);

		// Must run after level2 and level3 exist, since it adds or removes lock images on them.
		setLevlButnLock();

		// Set after the level buttons exist; the level handlers check it.
		if (!menuOnScreen)
			menuOnScreen = true;

		// buildAnimations lays out the MenuScene's items, none here, before it becomes the child
		// scene.
		menuChildScene.buildAnimations();
		menuChildScene.setBackgroundEnabled(false);

		menuChildScene.setOnMenuItemClickListener(this);

		setChildScene(menuChildScene);
	}

	private void createHelpPopUp() {
		// The help always starts on page 0 when the scene is built.
		popUpTxtCount = 0;

		// Its initial 0.3 alpha is overridden by showHelpPopUp, which fades it from 0 to 0.7.
		popOverlay = new Rectangle(camera.getWidth() / 2, camera.getHeight() / 2, camera.getWidth(), camera.getHeight(),
				vbom);
		popOverlay.setColor(0, 0, 0, 0.3f);

		helppopbox = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2,
				resourcesManager.help_pop_box_region, vbom);

		// The popup controls are registered as touch areas here but attached to the scene only
		// while the help is shown.
		popCloseButn = new Sprite(675, 235, resourcesManager.pop_closebutn_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (resourcesManager.tapMusic.isPlaying()) {
						resourcesManager.tapMusic.seekTo(0);
					}
					resourcesManager.tapMusic.play();
					hideHelpPopUp();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(popCloseButn);

		// Fixed positions: prev at x 293 and next at x 495, both at y 65, which their bob
		// animation returns to.
		popPrevButn = new Sprite(293, 65, resourcesManager.pop_prevbutn_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// On page 0 the prev button plays the wrong-tap sound instead.
					if (popUpTxtCount > 0) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						popUpTxtCount--;
						// Small bob: down 7, up to 4 above, back to 65, in 0.5 s.
						this.registerEntityModifier(
								new SequenceEntityModifier(new MoveYModifier(0.2f, 65, 65 - 7), new MoveYModifier(0.2f,
										65 - 7, 65 + 4), new MoveYModifier(0.1f, 65 + 4, 65)));
						// The text fades out in 0.3 s, and the listener reads popUpTxtCount at
						// that moment, so after quick repeated taps it shows the latest page; then
						// it fades back in.
						helpTextDesc.registerEntityModifier(new SequenceEntityModifier(
								new AlphaModifier(0.3f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										helpTextDesc.setText(helpTxt[popUpTxtCount]);
									}
								}), new AlphaModifier(0.3f, 0.0f, 1.0f)));

						// Frames are counted from 6 downward; going back to page 2, for example,
						// plays frames 4 and 5.
						helpPopImg.animate(POPUP_IMG_ANIMATION, 6 - popUpTxtCount, 6 - popUpTxtCount + 1, false);
						helpPopImg.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.0f),
								new AlphaModifier(0.3f, 0.0f, 1.0f)));
					} else {
						if (resourcesManager.tapWrongMusic.isPlaying()) {
							resourcesManager.tapWrongMusic.seekTo(0);
						}
						resourcesManager.tapWrongMusic.play();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(popPrevButn);

		popNextButn = new Sprite(495, 65, resourcesManager.pop_nextbutn_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The bound uses helpTxt.length, so with 4 pages next stops at page 3.
					if (popUpTxtCount < helpTxt.length - 1) {
						if (resourcesManager.tapMusic.isPlaying()) {
							resourcesManager.tapMusic.seekTo(0);
						}
						resourcesManager.tapMusic.play();
						popUpTxtCount++;
						this.registerEntityModifier(
								new SequenceEntityModifier(new MoveYModifier(0.2f, 65, 65 - 7), new MoveYModifier(0.2f,
										65 - 7, 65 + 4), new MoveYModifier(0.1f, 65 + 4, 65)));
						helpTextDesc.registerEntityModifier(new SequenceEntityModifier(
								new AlphaModifier(0.3f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
									}

									@Override
									public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
										helpTextDesc.setText(helpTxt[popUpTxtCount]);
									}
								}), new AlphaModifier(0.3f, 0.0f, 1.0f)));

						// Plays the frame before the new page and the page's own frame; for
						// example, moving to page 1 plays frames 0 and 1 and stays on 1.
						helpPopImg.animate(POPUP_IMG_ANIMATION, popUpTxtCount - 1, popUpTxtCount, false);
						helpPopImg.registerEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.3f, 1.0f, 0.0f),
								new AlphaModifier(0.3f, 0.0f, 1.0f)));
					} else {
						if (resourcesManager.tapWrongMusic.isPlaying()) {
							resourcesManager.tapWrongMusic.seekTo(0);
						}
						resourcesManager.tapWrongMusic.play();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		registerTouchArea(popNextButn);

		// Two-frame animations of this image are driven by the page buttons; it is attached only
		// while the help is shown.
		helpPopImg = new AnimatedSprite(525, 245, resourcesManager.help_pop_img_region, vbom);

		// Four pages; the next button's bound and popUpTxtCount's range follow this length.
		helpTxt = new String[4];

		helpTxt[0] = "Candy Jet Fighter is an interesting \ngame for all. It has 3 tonugh levels. \nEach Level having obstacles, \nwhich user has to cross .In each \nlevel user can get Points by \ncollecting different candies \ncome across the way.";
		helpTxt[1] = "There are five fighters from which \nyou need to select appropriate \nfighter to execute the game by \nclicking on the arrow buttons. \nThe 1st one is unlocked by \ndefault and rest are locked. You \nneed to get points by collecting \ncandies during the execution of \nthe game.";
		helpTxt[2] = "To complete each level you have \nto pass through the obstacles \nflying in the way & also has \noptions to fight against thnem. \nFighter will get five life in each \nlevel & will lose when it touches \nthe ground, comes nunder \nbubbles, collides with parachutes \nor touches the sky.";
		helpTxt[3] = "Bullet is used to fight against \nobstacles like parachute. You \nwill get 50 bullets in each \nlevel.";

		// Room for 1000 characters; with AutoWrap.NONE, lines break only at the newline characters
		// in helpTxt. The top-left anchor makes the text grow down and right from (185, 340).
		helpTextDesc = new Text(185, 340, resourcesManager.font1, "", 1000,
				new TextOptions(AutoWrap.NONE, 235, HorizontalAlign.LEFT, 0), vbom);
		helpTextDesc.setText(helpTxt[0]);
		helpTextDesc.setAnchorCenter(0, 1);
		helpTextDesc.setColor(0, 0.25f, 0.4f);
	}

	/**
	 * Attaches all help entities with an intro animation. The caller has already set poponScreen,
	 * and hideHelpPopUp detaches each entity again, so each open attaches it anew.
	 */
	final void showHelpPopUp() {

		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.hideBannerAd();
			}
		});

		// The overlay is attached first so it draws beneath the box and controls attached after
		// it.
		popOverlay.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 0.7f));
		attachChild(popOverlay);

		// Each control holds at zero alpha for 0.3 s, then fades in over 0.2 s, appearing as the
		// box finishes growing.
		popCloseButn.registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.0f), new AlphaModifier(0.2f, 0.0f, 1.0f)));
		attachChild(popCloseButn);

		popPrevButn.registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.0f), new AlphaModifier(0.2f, 0.0f, 1.0f)));
		attachChild(popPrevButn);

		popNextButn.registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.0f), new AlphaModifier(0.2f, 0.0f, 1.0f)));
		attachChild(popNextButn);

		// The box pops in: scale 0 to 1.25 in 0.25 s, back to 0.95, then 1, 0.5 s in all.
		helppopbox.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.25f, 0.0f, 1.25f),
				new ScaleModifier(0.1f, 1.25f, 0.95f), new ScaleModifier(0.15f, 0.95f, 1.0f)));
		attachChild(helppopbox);

		helpPopImg.registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.0f), new AlphaModifier(0.2f, 0.0f, 1.0f)));
		attachChild(helpPopImg);

		helpTextDesc.registerEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.3f, 0.0f, 0.0f), new AlphaModifier(0.2f, 0.0f, 1.0f)));
		attachChild(helpTextDesc);
	}

	/**
	 * Reverses showHelpPopUp. Each entity animates out and is detached in a task queued with
	 * runOnUpdateThread, not inside the modifier callback.
	 */
	private void hideHelpPopUp() {

		GameActivity.gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.showBannerAd();
			}
		});

		// poponScreen is cleared only when the box's 0.4 s shrink finishes, so menu buttons stay
		// blocked until the popup has fully closed.
		helppopbox.registerEntityModifier(
				new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						resourcesManager.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								helppopbox.detachSelf();
								poponScreen = false;
							}
						});
					}
				}, new ScaleModifier(0.15f, 1.0f, 1.25f), new ScaleModifier(0.25f, 1.25f, 0.0f)));

		// The controls, text and image fade out in 0.15 s, before the box finishes shrinking.
		popCloseButn.registerEntityModifier(
				new AlphaModifier(0.15f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						resourcesManager.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								popCloseButn.detachSelf();
							}
						});
					}
				}));

		popPrevButn.registerEntityModifier(
				new AlphaModifier(0.15f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						resourcesManager.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								popPrevButn.detachSelf();
							}
						});
					}
				}));

		popNextButn.registerEntityModifier(
				new AlphaModifier(0.15f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						resourcesManager.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								popNextButn.detachSelf();
							}
						});
					}
				}));

		helpTextDesc.registerEntityModifier(
				new AlphaModifier(0.15f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						resourcesManager.activity.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								helpTextDesc.detachSelf();
							}
						});
					}
				}));

		helpPopImg.registerEntityModifier(new AlphaModifier(0.15f, 1.0f, 0.0f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				resourcesManager.activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						helpPopImg.detachSelf();
					}
				});
			}
		}));

		// The overlay fades from 0.7 to 0.3 in 0.4 s and is detached while still partly visible.
		popOverlay.registerEntityModifier(new AlphaModifier(0.4f, 0.7f, 0.3f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				resourcesManager.activity.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						popOverlay.detachSelf();
					}
				});
			}
		}));
	}

	// Puts a lock image on each level button the player has not reached yet
	public void setLevlButnLock() {
		// A button's child count serves as its locked state: a lock sprite is added only if none
		// is present and the first child is removed once unlocked. With levelMeter 2, for example,
		// level 2 loses its lock and level 3 keeps one.
		if (SceneManager.getInstance().levelMeter < 2) {
			if (level2.getChildCount() == 0) {
				levelLockImg = new Sprite(60, 20, resourcesManager.lvelLockImg, vbom) {
				};
				level2.attachChild(levelLockImg);
			}
		} else {
			if (level2.getChildCount() > 0) {
				level2.getFirstChild().detachSelf();
			}
		}
		if (SceneManager.getInstance().levelMeter < 3) {
			if (level3.getChildCount() == 0) {
				levelLockImg = new Sprite(60, 20, resourcesManager.lvelLockImg, vbom) {
				};
				level3.attachChild(levelLockImg);
			}
		} else {
			if (level3.getChildCount() > 0) {
				level3.getFirstChild().detachSelf();
			}
		}
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
			final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// No item IDs are handled, so every click returns false.
		switch (pMenuItem.getID()) {
		default:
			return false;
		}
	}
}
