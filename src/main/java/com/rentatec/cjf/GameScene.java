/*
 * Runs one level of a side-scrolling runner. It builds a parallax background, a HUD (pause and
 * play buttons, score, level and life bars, and a fire button past level 1), a fixed-step Box2D
 * world, and the player loaded from a level asset. createScene calls these builders in order and
 * ends paused, so nothing moves until the play button resumes physics and updates. Scene taps
 * start the run and then make the player jump, while Box2D contacts route to the player's death or
 * to a candy pickup. Death, game over and level completion set stopGameOps, after which further
 * onDie and levelComplited calls do nothing; the level-complete popup totals candies and may
 * unlock the next fighter.
 */
package com.rentatec.cjf;

import android.graphics.Color;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.andengine.util.modifier.IModifier;
import org.xml.sax.Attributes;

public class GameScene extends BaseScene implements IOnSceneTouchListener {

	/**
	 * Holds the pause and play buttons, overlay, score jar, status bars and popups, so they stay
	 * fixed on screen instead of scrolling with the scene; it is attached to the camera at the end
	 * of createHUD.
	 */
	HUD gameHUD;
	/**
	 * Created in createPhysic before loadLevel runs, because the Player constructor inside
	 * loadLevel receives this world.
	 */
	PhysicsWorld physicsWorld;

	/**
	 * Three layers set up in createBackground; it replaces the plain colour background set just
	 * before it.
	 */
	private AutoParallaxBackground mAutoParallaxBackground;

	Sprite pauseButn;
	Sprite playButn;
	Sprite bulletTriger;
	Sprite bulletTriger_bullet;
	AnimatedSprite scoreJar;
	Text scoreText;
	LevelStatusBar levelStatusBar;
	LifeStatusBar lifeStatusBar;
	Player player;
	/**
	 * Reset to false by pauseGame, so the first scene tap after any pause calls setRunning instead
	 * of jump.
	 */
	private boolean firstTouch;

	public LinkedList<Bullet> bulletList;
	public LinkedList<Bullet> bulletListE;
	BulletHandler bulletHandler;

	boolean playerExplosition;
	boolean enemyExplosition;

	public LinkedList<EnemyBubble> enemyBubbleList;
	public LinkedList<EnemyFireBomb> enemyFireBombList;
	public LinkedList<EnemyParachute> enemyParachuteList;

	/**
	 * Set by pauseGame and resumeGame; it decides whether a scene tap jumps or plays the wrong-tap
	 * sound, and which HUD button reacts.
	 */
	boolean gamePaused;
	private Text bulletText;

	public int lifeCount;

	Sprite levelComplPopup;
	Sprite popContButn;
	Rectangle screenOverlay;
	private Text gameOverText;
	private Text playerDestroyText;
	private Text levelCompleted;
	Sprite levelFailePop;

	/**
	 * Counts per candy kind and points per kind, both keyed by the strings in candyList and filled
	 * in CreateLevelCompletePopup; ShowLevelCompletedPopUp multiplies them per kind to get the
	 * total score.
	 */
	HashMap<String, Integer> candyAmount;
	HashMap<String, Integer> candyValue;
	String[] candyList;
	/**
	 * Typed as Object, but loadLevel compares it with String.equals, which matches on the text
	 * "player".
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER = "player";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	/**
	 * Element and attribute names read from the level XML by the entity loader in loadLevel.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final ScheduledExecutorService worker = Executors
			.newSingleThreadScheduledExecutor();
	/**
	 * Two frame durations of 10 ms each, used by the popup's plane sprite to step over exactly two
	 * frames; they are assigned in createScene and read when the popup is shown.
	 */
	long[] ONESTEP_ANIMATE;

	/**
	 * Once true, the player's onDie and levelComplited return at once, so only the first ending
	 * (destroyed, game over or completed) takes effect.
	 */
	private boolean stopGameOps = false;
	/**
	 * A single explosion sprite, reused and reattached for each death that is not caused by a
	 * bubble.
	 */
	private AnimatedSprite xplosn;
	/**
	 * Fifteen durations of 50 ms, so one explosion lasts 750 ms; the length must match the frame
	 * range 0..14 passed to animate.
	 */
	long[] XPLO_ANIMATE;

	@Override
	public void createScene() {
		// The lists are made before anything else so that entities created while loading or
		// updating can be added to them.
		bulletList = new LinkedList<>();
		bulletListE = new LinkedList<>();

		enemyParachuteList = new LinkedList<>();
		enemyParachuteList.clear();

		enemyBubbleList = new LinkedList<>();
		enemyBubbleList.clear();

		enemyFireBombList = new LinkedList<>();
		enemyFireBombList.clear();

		createBackground();
		createHUD();
		createPhysic();

		// Loads the player from the level asset. This needs physicsWorld from createPhysic and the
		// HUD from createHUD, so the order of these three calls matters.
		loadLevel(1);

		setOnSceneTouchListener(this);

		createGameText();
		createLevelComplited();
		createExplosition();

		registerUpdateHandler(new GameUpdateHandler());

		// The handler only gets its player after loadLevel has created the Player.
		bulletHandler = new BulletHandler();
		bulletHandler.player = player;

		// Builds the popup and candy tables before ONESTEP_ANIMATE is set; both are read only
		// later, when the popup is shown.
		CreateLevelCompletePopup();
		ONESTEP_ANIMATE = new long[] { 10, 10 };

		// setRunning is followed at once by pauseGame, which clears canRun and firstTouch, so the
		// level opens frozen behind the overlay with the play button showing.
		player.setRunning();

		pauseGame();

	}

	private void createExplosition() {
		xplosn = new AnimatedSprite(0, 0, resourcesManager.explosion_region,
				vbom);

		// Every frame gets the same 50 ms.
		XPLO_ANIMATE = new long[15];
		for (int i = 0; i < XPLO_ANIMATE.length; i++) {
			XPLO_ANIMATE[i] = 50;
		}
	}

	/**
	 * Places the explosion at the given point with a warm tint and plays all 15 frames once,
	 * without looping.
	 */
	void displayExplosition(Float x, Float y) {
		xplosn.setPosition(x, y);
		xplosn.setColor(1f, 0.9f, 0.5f);
		attachChild(xplosn);

		xplosn.animate(XPLO_ANIMATE, 0, XPLO_ANIMATE.length - 1, false,
				new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						// The player disappears as soon as the explosion starts, so the explosion
						// replaces it on screen.
						player.detachSelf();

					}

					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						// The work is deferred to the update thread so the scene's child list is
						// not changed from inside the animation callback. A reload happens only
						// while lives remain; with zero lives the game-over popup leads to the
						// menu instead.
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								detachChild(xplosn);
								if (resourcesManager.pLife > 0) {
									SceneManager.getInstance().reLoadGameScene(
											engine);
								}
							}
						});
					}
				});
	}

	/**
	 * Both texts are built once here and attached only when the player is destroyed.
	 */
	private void createGameText() {
		gameOverText = new Text(0, 0, resourcesManager.font, "Game Over!", vbom);
		playerDestroyText = new Text(0, 0, resourcesManager.font, "Destroyed!",
				vbom);
	}

	/**
	 * Stops the camera from chasing the player so the popup sits at the current view centre. The
	 * popup scales 0 to 1.2 to 0.9 to 1 over 0.4 s. The 1-to-1 alpha step then acts as a 2.5 s
	 * hold before a 0.3 s fade, so the menu loads about 3.2 s after game over.
	 */
	private void displayGameOverText() {

		camera.setChaseEntity(null);

		stopGameOps = true;

		levelFailePop = new Sprite(camera.getCenterX(), camera.getCenterY(),
				resourcesManager.levelFailePopRegion, vbom);
		attachChild(levelFailePop);

		levelFailePop.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.2f, 0, 1.2f), new ScaleModifier(0.1f, 1.2f,
						0.9f), new ScaleModifier(0.1f, 0.9f, 1f),
				new AlphaModifier(2.5f, 1, 1),
				new AlphaModifier(0.3f, 1, 0,
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
								SceneManager.getInstance().loadMenuScene(engine);
							}
						})));

	}

	/**
	 * Only shows the text and freezes game operations; the scene is reloaded by the explosion
	 * callback or by the bubble rotation set up in onDie.
	 */
	private void displayDestroyText() {

		camera.setChaseEntity(null);

		playerDestroyText.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(playerDestroyText);

		stopGameOps = true;
	}

	private void createLevelComplited() {
		levelCompleted = new Text(0, 0, resourcesManager.font,
				"Level Complited!", vbom);

	}

	/**
	 * Centres the completion text on the current camera view and blocks further endings through
	 * stopGameOps.
	 */
	private void displayLavelComplitedText() {
		camera.setChaseEntity(null);

		levelCompleted
				.setPosition(camera.getCenterX(), camera.getCenterY());
		attachChild(levelCompleted);
		stopGameOps = true;
	}

	private void createBackground() {

		setBackground(new Background(0.11f, 0.45f, 0.52f));
		// Black base colour with a change rate of 10 per second. The layer factors 0, -1.5 and -5
		// keep the sky still, move the mountains slowly and move the clouds fastest.
		this.mAutoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 10);
		this.mAutoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(400,
						250, resourcesManager.skybg_region, vbom)));
		this.mAutoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-1.5f, new Sprite(800,
						127, resourcesManager.mounten_region, vbom)));
		this.mAutoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, new Sprite(800,
						305, resourcesManager.cloud_region, vbom)));
		setBackground(mAutoParallaxBackground);

	}

	private void updateLife(int count) {
		lifeStatusBar.updateLifeStatusBar(this, count);
	}

	/**
	 * Reads bulletText, which exists only after createGun has run, that is, when currentLevel is
	 * above 1.
	 */
	void updateBullet() {
		bulletText.setText(""
				+ ResourcesManager.getInstance().bulletCountL1);
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
		resourcesManager.bgMusic.pause();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Drops the HUD, chase entity and scroll position so the next scene does not inherit them.
		camera.setHUD(null);
		camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
		camera.setChaseEntity(null);
	}

	/**
	 * Freezes the game. It stops the runner, shows the overlay and play button, hides the pause
	 * button, stops updates of the current scene (which also stops the physics world registered as
	 * its update handler) and zeroes gravity.
	 */
	void pauseGame()

	{
		player.canRun = false;
		gamePaused = true;
		gameHUD.attachChild(screenOverlay);
		gameHUD.attachChild(playButn);
		pauseButn.detachSelf();
		SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(true);
		firstTouch = false;
		// Gravity is zeroed as well as updates, so bodies gain no velocity from a pending step.
		physicsWorld.setGravity(new Vector2(0, 0));
	}

	/**
	 * Restores gravity to the same -17 used in createPhysic. canRun is not set here; the next
	 * scene tap calls setRunning because pauseGame cleared firstTouch.
	 */
	private void resumeGame() {
		gamePaused = false;
		gameHUD.detachChild(screenOverlay);
		gameHUD.attachChild(pauseButn);
		playButn.detachSelf();
		SceneManager.getInstance().getCurrentScene().setIgnoreUpdate(false);
		physicsWorld.setGravity(new Vector2(0, -17));
	}

	private void createHUD()

	{
		gameHUD = new HUD();

		// A full-screen rectangle at 30% black, centred because AndEngine positions entities by
		// their centre by default.
		screenOverlay = new Rectangle(camera.getWidth() / 2,
				camera.getHeight() / 2, camera.getWidth(), camera.getHeight(),
				vbom);
		screenOverlay.setColor(0f, 0f, 0f, 0.3f);

		playButn = new Sprite(camera.getWidth() / 2, camera.getHeight() / 2,
				resourcesManager.playbutn_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (gamePaused) {
						// The play button bounces 1 to 1.15 to 0.9 to 1 over 0.48 s while the game
						// resumes and the looping music restarts.
						registerEntityModifier(new SequenceEntityModifier(
								new ScaleModifier(0.2f, 1, 1.15f),
								new ScaleModifier(0.2f, 1.15f, 0.9f),
								new ScaleModifier(0.08f, 0.9f, 1f)));
						resumeGame();
						resourcesManager.bgMusic.play();
						resourcesManager.bgMusic.setLooping(true);
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		gameHUD.registerTouchArea(playButn);

		// Sits 40 px from the right edge and 50 px from the top of the camera.
		pauseButn = new Sprite(camera.getWidth() - 40,
				camera.getHeight() - 50, resourcesManager.pause_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (!gamePaused) {
						resourcesManager.tapMusic.play();
						pauseGame();
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		gameHUD.attachChild(pauseButn);
		gameHUD.registerTouchArea(pauseButn);

		// The fire button and bullet counter exist only past level 1.
		if (resourcesManager.currentLevel > 1) {
			createGun();
		}

		levelStatusBar = new LevelStatusBar(this);
		levelStatusBar.createLevelStatusBar(this);
		levelStatusBar.updateLevelStatusBar(this, 0);

		registerUpdateHandler(new ScoreUpdateHandler());

		lifeStatusBar = new LifeStatusBar(this);
		lifeStatusBar.createLifeStatusBar(this);
		lifeStatusBar.updateLifeStatusBar(this, resourcesManager.pLife);

		// A (0, 1) anchor makes the position the sprite's top-left corner: 160 px from the left
		// and 10 px below the top.
		scoreJar = new AnimatedSprite(160, camera.getHeight() - 10,
				resourcesManager.score_jar_region, vbom);
		scoreJar.setAnchorCenter(0f, 1f);
		gameHUD.attachChild(scoreJar);

		// In AndEngine the initial string fixes the text's glyph capacity, so this 13-character
		// placeholder caps what setText can later show; the real score replaces it at once.
		scoreText = new Text(scoreJar.getX() + scoreJar.getWidth() / 2,
				camera.getHeight() - 65, resourcesManager.gFont,
				"Score: 100001", new TextOptions(HorizontalAlign.LEFT),
				vbom);
		scoreText.setText("" + resourcesManager.levelScore);
		scoreText.setColor(Color.rgb(255, 198, 99));
		gameHUD.attachChild(scoreText);

		camera.setHUD(gameHUD);

	}

	/**
	 * Builds the bottom-right fire button, a bullet icon that spins slowly, and the bullet
	 * counter.
	 */
	void createGun() {

		bulletTriger = new Sprite(camera.getWidth() - 75, 45,
				resourcesManager.bullet_butn_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// Each tap fires one shot and returns true so the touch is consumed; other
					// actions fall through to the default handling.
					synchronized (this) {
						bulletHandler.shoot();
					}
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		gameHUD.attachChild(bulletTriger);
		gameHUD.registerTouchArea(bulletTriger);

		bulletTriger_bullet = new Sprite(camera.getWidth() - 45, 45,
				resourcesManager.bullet_butn_bullet_region, vbom);
		gameHUD.attachChild(bulletTriger_bullet);
		gameHUD.registerTouchArea(bulletTriger_bullet);
		// One full turn every 50 s, repeated without end.
		LoopEntityModifier lem = new LoopEntityModifier(new RotationModifier(
				50, 0, 360));
		bulletTriger_bullet.registerEntityModifier(lem);

		// The 13-character placeholder sets the glyph capacity. The (0, 0) anchor pins the text's
		// bottom-left corner at (width - 130, 25).
		bulletText = new Text(camera.getWidth() - 130, 25,
				resourcesManager.font, "Score: 100001", new TextOptions(
						HorizontalAlign.LEFT), vbom);
		bulletText.setAnchorCenter(0, 0);
		bulletText.setText(resourcesManager.bulletCountL1 + "");
		bulletText.setColor(1f, 0.9f, 0.6f);
		gameHUD.attachChild(bulletText);

	}

	private void createPhysic() {
		// 60 fixed steps per second, gravity of 17 downward along y, and body sleeping disabled.
		// Because it is registered as an update handler, the world only steps while the scene
		// updates.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -17),
				false);
		physicsWorld.setContactListener(contactListener());
		registerUpdateHandler(physicsWorld);
	}

	/**
	 * Parses level/<levelID>.lvl from the app assets with SAX; createScene always passes 1. Each
	 * XML element goes to the loader registered for its name.
	 */
	private void loadLevel(int levelID) {
		final SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);

		PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);

		// The level's size bounds the camera.
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				"level") {
			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final IEntity pParent, final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes,
						"width");
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes,
						"height");
				camera.setBounds(0, 0, width, height);
				camera.setBoundsEnabled(true);
				return GameScene.this;
			}
		});

		// Handles every entity element. Only the player type is accepted; any other type throws
		// IllegalArgumentException and aborts the load.
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				TAG_ENTITY) {
			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final IEntity pParent, final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);

				final String type = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);

				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER)) {
					// The anonymous subclass ties the player's death and finish events to this
					// scene's HUD, popups and physics world.
					player = new Player(x, y, vbom, camera, physicsWorld) {
						@Override
						public void onDie(Boolean bubbled, final Entity e) {
							// Plays the explosion sound, pauses the music, stops running and
							// removes one life. For example, with pLife at 1 the count drops to 0
							// and the game-over popup shows instead of the destroyed text.
							if (!stopGameOps) {

								resourcesManager.explositionMusic.play();
								resourcesManager.bgMusic.pause();
								canRun = false;
								resourcesManager.pLife--;
								updateLife(resourcesManager.pLife);
								if (resourcesManager.pLife > 0) {
									displayDestroyText();
								} else {
									displayGameOverText();
								}
								// With a bubble, the player is pulled to the bubble's position
								// over 0.2 s, so e must be non-null in that case. With lives left
								// it spins 720 degrees over 2 s and then reloads the scene; on the
								// last life it spins forever while the game-over popup leads to
								// the menu.
								if (bubbled) {
									this.registerEntityModifier(new MoveModifier(
											0.2f, this.getX(), this.getY(), e
													.getX(), e.getY()));
									if (resourcesManager.pLife > 0) {
										this.registerEntityModifier(new RotationModifier(
												2, 0, 720) {
											@Override
											protected void onModifierFinished(
													IEntity pItem) {
												SceneManager
														.getInstance()
														.reLoadGameScene(engine);
											}

										});
									} else {
										LoopEntityModifier lem = new LoopEntityModifier(
												new RotationModifier(1, 0, 360));
										this.registerEntityModifier(lem);
									}
								} else {
									displayExplosition(this.getX(), this.getY());
								}

								// The connector is found now, but it is unregistered and its body
								// deactivated and destroyed on the update thread, outside the
								// physics step. The null check covers a shape that has no
								// connector.
								final PhysicsConnector physicsConnector = physicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(this);
								engine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										if (physicsConnector != null) {
											physicsWorld
													.unregisterPhysicsConnector(physicsConnector);
											physicsConnector.getBody()
													.setActive(false);
											physicsWorld
													.destroyBody(physicsConnector
															.getBody());
										}
									}
								});
							}
						}

						@Override
						public void levelComplited() {
							// stopGameOps is set first so contacts in the same or later steps
							// cannot also trigger a death.
							if (!stopGameOps) {
								stopGameOps = true;
								resourcesManager.bgMusic.pause();
								SceneManager.getInstance().updateLevelMeter();
								ShowLevelCompletedPopUp();
								player.detachSelf();
								final PhysicsConnector physicsConnector = physicsWorld
										.getPhysicsConnectorManager()
										.findPhysicsConnectorByShape(this);
								engine.runOnUpdateThread(new Runnable() {
									@Override
									public void run() {
										if (physicsConnector != null) {
											physicsWorld
													.unregisterPhysicsConnector(physicsConnector);
											physicsConnector.getBody()
													.setActive(false);
											physicsWorld
													.destroyBody(physicsConnector
															.getBody());
										}
									}
								});
							}
						}
					};
					// Culling skips drawing the player while it is outside the camera view.
					player.setCullingEnabled(true);
					return player;
				}
				throw new IllegalArgumentException();
			}
		});
		levelLoader.loadLevelFromAsset(activity.getAssets(), "level/" + levelID
				+ ".lvl");
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		// Only finger-down events act. The listener returns false whether or not it acted.
		if (pSceneTouchEvent.isActionDown()) {
			if (!gamePaused) {
				// The sound is rewound if it is still playing, so rapid taps each play from the
				// start.
				if (resourcesManager.tapMusic.isPlaying()) {
					resourcesManager.tapMusic.seekTo(0);
				}

				resourcesManager.tapMusic.play();
				// The first tap after a pause starts the run, and later taps jump.
				if (!firstTouch) {
					player.setRunning();
					firstTouch = true;
				} else {
					player.jump();
				}
			} else {
				if (resourcesManager.tapWrongMusic.isPlaying()) {
					resourcesManager.tapWrongMusic.seekTo(0);
				}
				resourcesManager.tapWrongMusic.play();
			}

			return false;
		}
		return false;
	}

	/**
	 * Box2D calls these listeners during the physics step, so no body is destroyed here; onDie and
	 * levelComplited queue that on the update thread. Both bodies need user data. Only fixture B's
	 * user data selects the case. Box2D refuses to change a body's type during the step, so none is
	 * changed here.
	 */
	private ContactListener contactListener() {
		return new ContactListener() {

			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				if (x1.getBody().getUserData() != null
						&& x2.getBody().getUserData() != null) {

					// Counts the player's foot contacts; endContact decrements the count, so the
					// two calls must stay balanced.
					if (x2.getBody().getUserData().equals("player")) {
						player.increaseFootContacts();
					}

					// A parachute is grounded through its own method and kills the player without
					// a bubble, so the explosion plays.
					if (x2.getBody().getUserData() instanceof EnemyParachute) {
						player.stopAnimation();
						EnemyParachute e = (EnemyParachute) x2.getBody()
								.getUserData();
						e.groundMe(e);
						player.onDie(false, null);
					}

					if (x2.getBody().getUserData() instanceof EnemyFireBomb) {
						player.stopAnimation();
						// Pushes fixture A's body with a (200, 200) force at its centre, waking
						// it, before the player dies.
						x1.getBody().applyForce(200, 200,
								x1.getBody().getWorldCenter().x,
								x1.getBody().getWorldCenter().y, true);
						player.onDie(false, null);
					}

					// A bubble death passes the bubble itself so onDie can move the player to it.
					if (x2.getBody().getUserData() instanceof EnemyBubble) {
						player.stopAnimation();
						EnemyBubble e = (EnemyBubble) x2.getBody()
								.getUserData();
						player.onDie(true, e);
					}

					// Rewinds the pickup sound on rapid pickups, then lets the candy remove
					// itself.
					if (x2.getBody().getUserData() instanceof CandySprite) {
						if (resourcesManager.collisionMusic.isPlaying()) {
							resourcesManager.collisionMusic.seekTo(0);
						}
						resourcesManager.collisionMusic.play();
						CandySprite cs = (CandySprite) x2.getBody()
								.getUserData();
						cs.takeMe(cs);
					}

				}
			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				if (x1.getBody().getUserData() != null
						&& x2.getBody().getUserData() != null) {

					if (x2.getBody().getUserData().equals("player")) {
						player.decreaseFootContacts();
					}

				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
	}

	/**
	 * Built once during createScene and shown by ShowLevelCompletedPopUp. Tapping continue
	 * squashes the button 1 to 0.8 to 1.2 to 0.7 to 1 over 0.4 s and then loads the menu.
	 */
	private void CreateLevelCompletePopup() {
		levelComplPopup = new Sprite(camera.getWidth() / 2,
				camera.getHeight() / 2,
				resourcesManager.level_comp_pop_box_region, vbom);

		popContButn = new Sprite(camera.getWidth() / 2, 84,
				resourcesManager.pop_cont_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.registerEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.1f, 1.0f, 0.8f),
							new ScaleModifier(0.1f, 0.8f, 1.2f),
							new ScaleModifier(0.1f, 1.2f, 0.7f),
							new ScaleModifier(0.1f, 0.7f, 1.0f,
									new IEntityModifier.IEntityModifierListener() {
										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											SceneManager.getInstance()
													.loadMenuScene(engine);
										}
									})));
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};

		// The five candy kinds, in the same order as the popup rows and icons candy01 to candy05.
		candyList = new String[] { "ORANGE", "JELLY", "HEART", "LEAMON",
				"STRAWBERRY" };
		candyAmount = new HashMap<String, Integer>();
		candyAmount.put(candyList[0], 0);
		candyAmount.put(candyList[1], 0);
		candyAmount.put(candyList[2], 0);
		candyAmount.put(candyList[3], 0);
		candyAmount.put(candyList[4], 0);

		candyValue = new HashMap<String, Integer>();
		// Points per kind. For example, 3 JELLY and 2 HEART give 3 * 2 + 2 * 5 = 16.
		candyValue.put(candyList[0], 1);
		candyValue.put(candyList[1], 2);
		candyValue.put(candyList[2], 5);
		candyValue.put(candyList[3], 10);
		candyValue.put(candyList[4], 15);
	}

	/**
	 * Fades the overlay to 70% black over 0.2 s and pops the box 0 to 1.25 to 0.95 to 1 over 0.5
	 * s. The continue button stays invisible for 0.3 s and then fades in over 0.2 s.
	 */
	private void ShowLevelCompletedPopUp() {
		int totlScor = 0;

		screenOverlay.registerEntityModifier(new AlphaModifier(0.2f, 0f, 0.7f));

		gameHUD.attachChild(screenOverlay);

		levelComplPopup.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.25f, 0f, 1.25f), new ScaleModifier(0.1f,
						1.25f, 0.95f), new ScaleModifier(0.15f, 0.95f, 1f)));
		gameHUD.attachChild(levelComplPopup);

		popContButn.registerEntityModifier(new SequenceEntityModifier(
				new AlphaModifier(0.3f, 0, 0), new AlphaModifier(0.2f, 0, 1)));
		gameHUD.attachChild(popContButn);
		gameHUD.registerTouchArea(popContButn);

		// Each row reads count X value = product. The product is computed before concatenation
		// because * binds tighter than +, so 4 ORANGE shows "4 X 1 = 4".
		Text candyLb0 = new Text(100, 314, resourcesManager.gFont,
				candyAmount.get(candyList[0]) + " X "
						+ candyValue.get(candyList[0]) + " = "
						+ candyValue.get(candyList[0])
						* candyAmount.get(candyList[0]),
				vbom);
		candyLb0.setColor(0.94f, 0.37f, 0.32f);
		candyLb0.setAnchorCenter(0, 0.5f);

		// The rows step down 46 px from y 314 to 130 and are left-anchored at x 100.
		Text candyLb1 = new Text(100, 268, resourcesManager.gFont,
				candyAmount.get(candyList[1]) + " X "
						+ candyValue.get(candyList[1]) + " = "
						+ candyValue.get(candyList[1])
						* candyAmount.get(candyList[1]),
				vbom);
		candyLb1.setColor(0.09f, 0.6f, 0.08f);
		candyLb1.setAnchorCenter(0, 0.5f);

		Text candyLb2 = new Text(100, 222, resourcesManager.gFont,
				candyAmount.get(candyList[2]) + " X "
						+ candyValue.get(candyList[2]) + " = "
						+ candyValue.get(candyList[2])
						* candyAmount.get(candyList[2]),
				vbom);
		candyLb2.setColor(0.87f, 0.01f, 0f);
		candyLb2.setAnchorCenter(0, 0.5f);

		Text candyLb3 = new Text(100, 176, resourcesManager.gFont,
				candyAmount.get(candyList[3]) + " X "
						+ candyValue.get(candyList[3]) + " = "
						+ candyValue.get(candyList[3])
						* candyAmount.get(candyList[3]),
				vbom);
		candyLb3.setColor(0.95f, 0.82f, 0f);
		candyLb3.setAnchorCenter(0, 0.5f);

		Text candyLb4 = new Text(100, 130, resourcesManager.gFont,
				candyAmount.get(candyList[4]) + " X "
						+ candyValue.get(candyList[4]) + " = "
						+ candyValue.get(candyList[4])
						* candyAmount.get(candyList[4]),
				vbom);
		candyLb4.setColor(.7f, .13f, .05f);
		candyLb4.setAnchorCenter(0, 0.5f);

		levelComplPopup.attachChild(candyLb0);
		levelComplPopup.attachChild(candyLb1);
		levelComplPopup.attachChild(candyLb2);
		levelComplPopup.attachChild(candyLb3);
		levelComplPopup.attachChild(candyLb4);

		// The icons sit at x 75 on the same rows; only the first is drawn at full size.
		Sprite sImg1 = new Sprite(75, 314,
				resourcesManager.candy01, vbom);

		Sprite sImg2 = new Sprite(75, 268,
				resourcesManager.candy02, vbom);
		sImg2.setScale(0.7f);

		Sprite sImg3 = new Sprite(75, 222,
				resourcesManager.candy03, vbom);
		sImg3.setScale(0.7f);

		Sprite sImg4 = new Sprite(75, 176,
				resourcesManager.candy04, vbom);
		sImg4.setScale(0.7f);

		Sprite sImg5 = new Sprite(75, 130,
				resourcesManager.candy05, vbom);
		sImg5.setScale(0.7f);

		levelComplPopup.attachChild(sImg1);
		levelComplPopup.attachChild(sImg2);
		levelComplPopup.attachChild(sImg3);
		levelComplPopup.attachChild(sImg4);
		levelComplPopup.attachChild(sImg5);

		// The placeholders fix glyph capacity. "You Need " plus " to Unlock" takes 19 of 22
		// characters, leaving 3 for the price, and "Fighter-00" allows two digits.
		Text blankTxt3 = new Text(410, 230, resourcesManager.fontNormal,
				"You Need 000 to Unlock", vbom);
		Text blankTxt4 = new Text(410, 195, resourcesManager.gFont,
				"Fighter-00", vbom);

		// While a fighter remains locked, this shows the price at the current unlocked index and
		// the fighter number one above it.
		if (SceneManager.getInstance().getUnlockedPlayer() < MainMenuScene.playerPrice.length) {

			blankTxt3.setText("You Need "
					+ MainMenuScene.playerPrice[SceneManager.getInstance()
							.getUnlockedPlayer()] + " to Unlock");
			blankTxt4.setText("Fighter-"
					+ (SceneManager.getInstance().getUnlockedPlayer() + 1));

			AnimatedSprite planeSprit = new AnimatedSprite(410, 142,
					resourcesManager.planespritPop, vbom);

			// Steps once from frame unlocked - 1 to frame unlocked. For example, an unlocked count
			// of 2 plays frames 1 and 2 and stays on frame 2.
			planeSprit.animate(ONESTEP_ANIMATE, SceneManager.getInstance()
					.getUnlockedPlayer() - 1, SceneManager.getInstance()
					.getUnlockedPlayer(), false);
			levelComplPopup.attachChild(planeSprit);
		} else {
			blankTxt3.setText("");
			blankTxt4.setText("");
		}

		// Sums value times count over all five kinds. With all counts at zero, the total is 0.
		for (int i = 0; i < candyList.length; i++) {
			int cCount = candyAmount.get(candyList[i]);
			totlScor += candyValue.get(candyList[i]) * cCount;

		}

		Boolean updated = false;
		// Finds the index equal to the current unlocked count and, if the total reaches that
		// fighter's price, calls updateUnlockedPlayer with the next value. The flag limits this to
		// one unlock per call, even if a later iteration sees the raised count.
		for (int i = 1; i < MainMenuScene.playerPrice.length; i++) {
			if (SceneManager.getInstance().getUnlockedPlayer() == i) {

				if (totlScor >= MainMenuScene.playerPrice[i]) {
					if (!updated) {
						SceneManager.getInstance().updateUnlockedPlayer(
								i + 1);
						blankTxt3.setText("You Have Unlocked");
						updated = true;
					}
				}
			}
		}

		Text lvlLb, tscoreLb, tscoreText;
		lvlLb = new Text(410, 310, resourcesManager.gFont,
				"Level-" + resourcesManager.currentLevel + " Completed",
				vbom);

		tscoreLb = new Text(380, 275, resourcesManager.fontNormal,
				"Total Score", vbom);

		// Places the score 32 px past the right edge of the Total Score label, so it follows the
		// label's rendered width.
		tscoreText = new Text(tscoreLb.getX() + tscoreLb.getWidth() / 2 + 32,
				277, resourcesManager.gFont, String.valueOf(totlScor), vbom);

		lvlLb.setColor(1f, 0.7f, 0.3f);
		lvlLb.setScale(0.9f);
		tscoreText.setColor(0.42f, 0f, 0.48f);

		blankTxt4.setColor(1f, 0.7f, 0.3f);

		levelComplPopup.attachChild(lvlLb);
		levelComplPopup.attachChild(tscoreLb);
		levelComplPopup.attachChild(tscoreText);
		levelComplPopup.attachChild(blankTxt3);
		levelComplPopup.attachChild(blankTxt4);

	}

}
