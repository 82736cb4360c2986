/*
 * Plays levels the way a user would. Each test launches GameActivity through GameDriver, taps
 * camera points, presses back and advances the main looper's clock, then reads the scene objects
 * and the ResourcesManager singleton to check lives, bullets, score, sounds and saved progress.
 * Tests that need level 2 or 3 save a level meter before launch, because the level popup starts
 * only the levels the saved meter has reached.
 */
package com.rentatec.cjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the player does from the level popup into a level, each through taps on GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {

    /**
     * Lives, bullets, score and every sound live on this singleton, so the tests read them from
     * here instead of from the scene.
     */
    private final ResourcesManager resources = ResourcesManager.getInstance();

    @Test
    public void aLevelStartsOnlyOnceTheSavedLevelMeterHasReachedIt() {
        // A meter of 2 opens levels 1 and 2 and keeps level 3 locked; only the first fighter is
        // unlocked.
        GameDriver.saveProgress(2, 1);
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        game.tap(GameDriver.START);
        game.idle(0.5);

        game.tap(GameDriver.LEVEL[3]);
        assertTrue(resources.tapWrongMusic.isPlaying());
        game.idle(0.05);
        // At rest the level-3 button sits at camera x 520, the point GameDriver taps for it. After
        // 0.05 s the shake has moved it away from that point.
        assertNotEquals("a locked level shakes", 520f, menu.level3.getX() + menu.levelPopBg.getX() - 240, 0.5f);
        game.idle(1);
        assertSame(menu, game.scene());

        game.tap(GameDriver.LEVEL[2]);
        // The loading scene shows first, because SceneManager builds the game scene on a later
        // frame.
        game.idle(0.7);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, game.scene().getSceneType());
        game.idle(0.5);
        GameScene scene = game.game();
        // A freshly loaded level starts with 5 lives, 50 bullets and a score of 0.
        assertEquals(5, resources.pLife);
        assertEquals(50, resources.bulletCountL1);
        assertEquals(0, resources.levelScore);
        assertEquals("0", scene.scoreText.getText().toString());
        // Level 2 places 6 parachuters, 5 bubbles and 36 candies.
        assertEquals(6, scene.enemyParachuteList.size());
        assertEquals(5, scene.enemyBubbleList.size());
        assertEquals(36, game.candies().size());

        game.tap(GameDriver.PLAY);
        float parachuterY = scene.enemyParachuteList.get(0).getY();
        float candyScale = game.candies().get(0).getScaleX();
        // Once play is pressed, a quarter second is enough for the nearest parachuter to drop and
        // for the candy's pulsing scale to change.
        game.idle(0.25);
        assertTrue("the nearest parachuter comes down", scene.enemyParachuteList.get(0).getY() < parachuterY);
        assertNotEquals("candies pulse", candyScale, game.candies().get(0).getScaleX(), 0.001f);
    }

    @Test
    public void backInAGameReturnsToTheMenuWithTheMusicPaused() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        game.play(1);
        assertTrue(resources.bgMusic.isPlaying());

        game.back();

        assertSame(menu, game.scene());
        assertFalse(resources.bgMusic.isPlaying());
    }

    /**
     * Checks that a level opens paused, with the overlay and the play button on the HUD. While
     * paused, a tap only plays the wrong-tap sound. After play, the first tap starts the run,
     * later taps give the fighter upward speed, which raises its y, and pause stops its x from
     * moving at all.
     */
    @Test
    public void theGameStartsPausedAndPlayRunsTapsJumpAndPausePauses() {
        GameDriver game = GameDriver.launch();
        GameScene scene = game.startLevel(1);
        assertTrue(scene.gamePaused);
        assertSame(scene.gameHUD, scene.screenOverlay.getParent());
        assertSame(scene.gameHUD, scene.playButn.getParent());
        game.tap(GameDriver.SKY);
        assertTrue("a tap while paused", resources.tapWrongMusic.isPlaying());
        assertFalse(scene.player.canRun);

        game.tap(GameDriver.PLAY);
        assertFalse(scene.gamePaused);
        assertNull(scene.screenOverlay.getParent());
        assertSame(scene.gameHUD, scene.pauseButn.getParent());
        assertTrue("the first tap runs", scene.player.canRun);
        game.idle(0.5);
        // Half a second of running is enough to carry the fighter past x 150.
        assertTrue(scene.player.getX() > 150);

        float y = scene.player.getY();
        game.tap(GameDriver.SKY);
        game.idle(0.2);
        assertTrue("a later tap jumps", scene.player.getY() > y);

        game.tap(GameDriver.PAUSE);
        assertTrue(scene.gamePaused);
        assertSame(scene.gameHUD, scene.screenOverlay.getParent());
        float x = scene.player.getX();
        game.idle(0.5);
        // A tolerance of 0 means the paused physics must not move the fighter even slightly.
        assertEquals(x, scene.player.getX(), 0);
    }

    @Test
    public void flyingIntoACandyScoresItsValueAndFliesItToTheJar() {
        GameDriver game = GameDriver.launch();
        GameScene scene = game.play(1);
        // The tenth candy placed in level 1 is a jelly, worth 2 points.
        CandySprite jelly = game.candies().get(9);
        assertEquals("JELLY", jelly.getUserData());

        game.flyInto(jelly);

        // The score rises at contact, and the cleared user data keeps the candy from scoring a
        // second time. The score text and the jar only change after the candy's 0.7 s flight into
        // the jar.
        assertEquals(2, resources.levelScore);
        assertNull(jelly.getUserData());
        game.idle(0.7);
        assertEquals("2", scene.scoreText.getText().toString());
        assertEquals(1, scene.scoreJar.getCurrentTileIndex());
        assertNull("the candy is gone into the jar", jelly.getParent());
    }

    @Test
    public void theGunShootsABulletThatGoesBackToThePoolAndNeedsBullets() {
        // The gun is tried on level 2, so the saved meter must open that level.
        GameDriver.saveProgress(2, 1);
        GameDriver game = GameDriver.launch();
        GameScene scene = game.play(2);

        game.tap(GameDriver.FIRE);

        // One shot takes the bullet count from 50 to 49 and shows the new count on the HUD.
        assertEquals(49, resources.bulletCountL1);
        assertTrue(GameDriver.texts(scene.gameHUD).contains("49"));
        assertTrue(resources.firringMusic.isPlaying());
        assertEquals(1, scene.bulletList.size());
        Bullet bullet = scene.bulletList.getFirst();
        assertSame(scene, bullet.getParent());
        // Two jumps, each followed by 0.8 s, keep the fighter off the ground while the bullet is
        // spent.
        game.fly(1.6);
        assertTrue("spent", scene.bulletList.isEmpty());
        assertNull(bullet.getParent());
        // The pool hands back the very bullet it just recycled, rather than allocating a new one.
        assertSame(bullet, BulletPool.getInstance().obtainPoolItem());

        // With no bullets left, a tap on fire adds no bullet and the count stays at 0.
        resources.bulletCountL1 = 0;
        game.tap(GameDriver.FIRE);
        assertTrue("no bullets, no shot", scene.bulletList.isEmpty());
        assertEquals(0, resources.bulletCountL1);
    }

    @Test
    public void anEnemyOrTheGroundCostsALifeUntilTheGameIsOver() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        GameScene scene = game.play(1);

        // Hitting a bubble takes the lives from 5 to 4, fills 4 segments of the life bar and shows
        // "Destroyed!".
        game.flyInto(scene.enemyBubbleList.get(0));

        assertEquals(4, resources.pLife);
        assertEquals(4, GameDriver.filledSegments(scene.lifeStatusBar.barBg));
        assertTrue(GameDriver.texts(scene).contains("Destroyed!"));
        game.idle(2.2);
        // After 2.2 s the level restarts in a new GameScene, and the 4 remaining lives carry over.
        GameScene restarted = game.game();
        assertNotSame("the level restarts", scene, restarted);
        assertEquals(4, GameDriver.filledSegments(restarted.lifeStatusBar.barBg));

        // With no jumps after play, each run falls to the ground within 2 s and costs a life,
        // counting down 3, 2, 1, 0. At 0 the level-failed popup shows, and 3.5 s later the menu
        // returns.
        for (int life = 3; life >= 0; life--) {
            game.tap(GameDriver.PLAY);
            game.idle(2);
            assertEquals("the ground costs a life", life, resources.pLife);
        }
        assertSame(game.game(), game.game().levelFailePop.getParent());
        game.idle(3.5);
        assertSame(menu, game.scene());
    }

    @Test
    public void theLevelBarFillsInTenthsAndTheIconShowsTheLevel() {
        GameDriver.saveProgress(3, 1);
        GameDriver game = GameDriver.launch();
        GameScene scene = game.startLevel(3);
        // The level icon's tile is the level number minus 1, so level 3 shows tile 2.
        assertEquals(2, scene.levelStatusBar.img.getCurrentTileIndex());
        assertEquals(0, GameDriver.filledSegments(scene.levelStatusBar.barBg));
        game.tap(GameDriver.PLAY);

        // ScoreUpdateHandler takes x * 10 divided by the bounds width, capped at 10. Placing the
        // fighter at x 5010 gives 5 tenths, so half of the bar fills. The 0.05 s idle lets one
        // physics step move the fighter and the handler run.
        game.place(scene.player, 5010, 240);
        game.idle(0.05);

        assertEquals(5, GameDriver.filledSegments(scene.levelStatusBar.barBg));
    }

    @Test
    public void completingALevelScoresItsCandiesUnlocksAndIsSaved() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        GameScene scene = game.play(1);
        for (CandySprite candy : game.candies()) {
            game.flyInto(candy);
        }

        game.completeLevel();

        assertSame(scene.gameHUD, scene.levelComplPopup.getParent());
        List<String> texts = GameDriver.texts(scene.levelComplPopup);
        // The popup lists each kind of candy as count X value: 9 + 16 + 45 + 30 + 30 gives the
        // total of 130. Completing level 1 also unlocks fighter 2.
        assertTrue(texts.containsAll(Arrays.asList("9 X 1 = 9", "8 X 2 = 16", "9 X 5 = 45", "3 X 10 = 30",
                "2 X 15 = 30", "Level-1 Completed", "Total Score", "130", "You Have Unlocked", "Fighter-2")));
        assertEquals(2, SceneManager.getInstance().getUnlockedPlayer());
        assertEquals(2, SceneManager.getInstance().levelMeter);
        // A death reported after the win leaves all 5 lives.
        scene.player.onDie(false, null);
        assertEquals("no death after winning", 5, resources.pLife);

        game.tap(GameDriver.CONTINUE);
        game.idle(0.5);
        assertSame(menu, game.scene());
        // On return to the menu, level 2 has lost its lock child, while level 3 still has one.
        assertEquals("level 2 opened", 0, menu.level2.getChildCount());
        assertEquals(1, menu.level3.getChildCount());

        // A fresh launch reads the saved meter and fighter count back from shared preferences.
        GameDriver.launch();
        assertEquals("saved", 2, SceneManager.getInstance().levelMeter);
        assertEquals(2, SceneManager.getInstance().getUnlockedPlayer());
    }
}
