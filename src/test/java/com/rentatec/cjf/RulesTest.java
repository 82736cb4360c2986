/*
 * Robolectric tests that drive the game through GameDriver and check the core rules of play. Each
 * test launches the game, sometimes after saving progress first. It then plays, taps, moves
 * entities and lets time pass. Finally it reads state from SceneManager, ResourcesManager or the
 * lists and popups of the GameScene.
 */
package com.rentatec.cjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the game rests on: progress, unlocks, enemies, bullets and the fighter's bounds. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A singleton shared by every test; only the sky test reads its pLife.
     */
    private final ResourcesManager resources = ResourcesManager.getInstance();

    @Test
    public void theLevelMeterOpensLevelsInTurnAndNeverLowers() {
        MainMenuScene menu = GameDriver.launch().menu();
        // The assertions treat one child on a level button as locked and no children as open.
        assertEquals("level 2 locked at first", 1, menu.level2.getChildCount());
        assertEquals(1, menu.level3.getChildCount());

        // Saved before launching, so the new launch opens with levels 2 and 3 already open.
        GameDriver.saveProgress(3, 1);
        GameDriver game = GameDriver.launch();
        assertEquals(0, game.menu().level2.getChildCount());
        assertEquals(0, game.menu().level3.getChildCount());
        game.play(1);
        game.completeLevel();

        // Completing level 1 while the meter stands at 3 leaves it at 3, not 2, so the meter only
        // rises.
        assertEquals("replaying level 1 keeps level 3 open", 3, SceneManager.getInstance().levelMeter);
        assertEquals(3, SceneManager.getInstance().getLevel());
    }

    @Test
    public void aFighterUnlocksOnlyAtItsPriceAndOneACompletion() {
        GameDriver game = GameDriver.launch();
        GameScene scene = game.play(1);
        // These counts make the popup show 99 against a price of 100 for Fighter-2, so nothing
        // unlocks and the count stays at 1.
        scene.candyAmount.put("JELLY", 49);
        scene.candyAmount.put("ORANGE", 1);
        game.completeLevel();

        List<String> texts = GameDriver.texts(scene.levelComplPopup);
        assertTrue(texts.contains("99"));
        assertTrue(texts.contains("You Need 100 to Unlock"));
        assertTrue(texts.contains("Fighter-2"));
        assertEquals(1, SceneManager.getInstance().getUnlockedPlayer());

        game.tap(GameDriver.CONTINUE);
        // Half a second lets the popup close before level 1 is played again.
        game.idle(0.5);
        scene = game.play(1);
        scene.candyAmount.put("STRAWBERRY", 16);
        scene.candyAmount.put("JELLY", 5);
        game.completeLevel();

        // The popup shows 250, yet the unlocked count may only rise by one, from 1 to 2.
        assertTrue(GameDriver.texts(scene.levelComplPopup).contains("250"));
        assertTrue(GameDriver.texts(scene.levelComplPopup).contains("You Have Unlocked"));
        assertEquals("one fighter a completion", 2, SceneManager.getInstance().getUnlockedPlayer());
    }

    @Test
    public void parachutersStartWithinAScreenWidthAndGoBelowTheGroundWithTheirBombs() {
        GameDriver.saveProgress(3, 1);
        GameDriver game = GameDriver.launch();
        GameScene scene = game.startLevel(3);
        EnemyParachute first = scene.enemyParachuteList.get(0);
        EnemyParachute second = scene.enemyParachuteList.get(1);
        EnemyFireBomb firstBomb = scene.enemyFireBombList.get(0);
        game.idle(0.2);
        // While the game is paused, a parachuter's user data stays null, which the test reads as
        // not started.
        assertNull("nothing starts while paused", first.getUserData());

        game.tap(GameDriver.PLAY);
        game.idle(0.05);
        assertEquals("enemy", first.getUserData());
        // With the player at its start, the second parachuter is more than a screen width away, so
        // it has not started yet.
        assertNull("more than a screen width away", second.getUserData());
        // Moving the player to x 1300 brings the second parachuter within a screen width.
        game.place(scene.player, 1300, 300);
        game.idle(0.05);
        assertEquals("enemy", second.getUserData());

        // A y of -60 is below the ground, so the parachuter is removed on the next update along
        // with its bomb.
        game.place(first, first.getX(), -60);
        game.idle(0.05);

        assertFalse(scene.enemyParachuteList.contains(first));
        assertNull(first.getParent());
        assertNull("its body goes too", scene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(first));
        assertFalse(scene.enemyFireBombList.contains(firstBomb));
        assertNull(firstBomb.getParent());
        assertFalse("the bomb goes back to its pool hidden", firstBomb.isVisible());
        // The two lists stay the same length, one bomb for each parachuter.
        assertEquals(scene.enemyParachuteList.size(), scene.enemyFireBombList.size());
    }

    @Test
    public void aBulletGroundsOneParachuterAndGoesBackToThePool() {
        GameDriver.saveProgress(2, 1);
        GameDriver game = GameDriver.launch();
        GameScene scene = game.play(2);
        game.place(scene.player, 1300, 240);
        game.idle(0.05);
        EnemyParachute first = scene.enemyParachuteList.get(0);
        EnemyParachute second = scene.enemyParachuteList.get(1);
        // Both parachuters sit at the same point in front of the player, so a single bullet could
        // reach both.
        game.place(first, 1600, 235);
        game.place(second, 1600, 235);
        game.idle(0.02);

        game.tap(GameDriver.FIRE);
        game.idle(0.5);

        // A tag of 1 counts as grounded, so exactly one of the two must have it.
        assertEquals("one bullet, one parachuter", 1, (first.getTag() == 1 ? 1 : 0) + (second.getTag() == 1 ? 1 : 0));
        assertTrue(scene.bulletList.isEmpty());
    }

    @Test
    public void theSkyCostsALifeLikeTheGround() {
        GameDriver game = GameDriver.launch();
        GameScene scene = game.play(1);
        // The player starts high, at y 430, so the sky is within reach before the SKY tap.
        game.place(scene.player, 300, 430);
        game.idle(0.02);

        game.tap(GameDriver.SKY);
        game.idle(0.3);

        // The test expects 4 lives once the player reaches the sky.
        assertEquals(4, resources.pLife);
    }
}
