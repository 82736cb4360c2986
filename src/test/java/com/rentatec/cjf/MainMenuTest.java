/*
 * Exercises the main menu through taps on GameActivity: the splash giving way to the menu, picking
 * fighters with the arrows, the sound button, the help pages, and the level popup with its ads.
 * Each test launches its own activity through GameDriver and checks menu fields, sound state and
 * ad visibility after idling the clock long enough for the menu's animations to end.
 */
package com.rentatec.cjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the player does on the main menu, each through taps on GameActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final ResourcesManager resources = ResourcesManager.getInstance();

    @Test
    public void startShowsTheSplashThenTheMenuWithItsArtFontsAndMusic() {
        // create() does not idle, so the splash is still the current scene.
        GameDriver game = GameDriver.create();
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, game.scene().getSceneType());

        // Three seconds is longer than the two-second splash timer, so the menu has replaced the
        // splash by then.
        game.idle(3);

        MainMenuScene menu = game.menu();
        assertEquals(SceneManager.SceneType.SCENE_MENU, menu.getSceneType());
        assertSame(menu, menu.butnStart.getParent());
        assertSame(menu, menu.playerImg.getParent());
        // Fighter 1 is free, so its price reads 0.
        assertEquals("0", menu.playerPriceTxt.getText().toString());
        assertNotNull(resources.font);
        assertNotNull(resources.font1);
        assertEquals(0.5f, resources.bgMusic.getVolume(), 0);
        assertNotNull(resources.firringMusic);
    }

    @Test
    public void arrowsPickAFighterWithItsPriceAndLock() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();

        game.tap(GameDriver.ARROW_LEFT);
        // Going left from the first fighter only plays the wrong-tap sound, and the index stays at
        // 1.
        assertTrue("wrong-tap sound at the first fighter", resources.tapWrongMusic.isPlaying());
        assertEquals(1, resources.playerIndex);

        String[] prices = { "0", "100", "150", "200", "250" };
        for (int index = 2; index <= 5; index++) {
            game.tap(GameDriver.ARROW_RIGHT);
            // 0.7 s lets the fighter change animation finish before its price is read.
            game.idle(0.7);
            assertEquals(index, resources.playerIndex);
            assertEquals(prices[index - 1], menu.playerPriceTxt.getText().toString());
            // With only one fighter unlocked, fighters 2 to 5 each show the lock.
            assertEquals("lock shown past the unlocked fighters", 1f, menu.lock.getAlpha(), 0);
            // Each fighter's frames start at a multiple of 32, at (index - 1) * 32; for example,
            // fighter 3's frames start at tile 64.
            assertEquals((index - 1) * 32, menu.playerImg.getCurrentTileIndex() / 32 * 32);
        }
        // The sound is paused so that the check below sees only the next tap's sound.
        resources.tapWrongMusic.pause();
        game.tap(GameDriver.ARROW_RIGHT);
        assertTrue("wrong-tap sound at the last fighter", resources.tapWrongMusic.isPlaying());
        assertEquals(5, resources.playerIndex);

        for (int index = 4; index >= 1; index--) {
            game.tap(GameDriver.ARROW_LEFT);
            game.idle(0.7);
        }
        assertEquals("0", menu.playerPriceTxt.getText().toString());
        // Back at fighter 1, the lock fades to alpha 0.
        assertEquals("no lock on an unlocked fighter", 0f, menu.lock.getAlpha(), 0);
    }

    @Test
    public void soundButtonMutesAndRestoresEverySound() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();

        // Muting shows tile 1 on the button and sets every sound's volume to 0. Unmuting shows
        // tile 2 and restores the music to 0.5 and the effects to 1.
        game.tap(GameDriver.SOUND);
        game.idle(0.5);
        assertFalse(menu.gameSound);
        assertEquals(1, menu.volButn.getCurrentTileIndex());
        assertEquals(0f, resources.bgMusic.getVolume(), 0);
        assertEquals(0f, resources.tapMusic.getVolume(), 0);
        assertEquals(0f, resources.tapWrongMusic.getVolume(), 0);
        assertEquals(0f, resources.collisionMusic.getVolume(), 0);
        assertEquals(0f, resources.explositionMusic.getVolume(), 0);

        game.tap(GameDriver.SOUND);
        game.idle(0.5);
        assertTrue(menu.gameSound);
        assertEquals(2, menu.volButn.getCurrentTileIndex());
        assertEquals(0.5f, resources.bgMusic.getVolume(), 0);
        assertEquals(1f, resources.tapMusic.getVolume(), 0);
        assertEquals(1f, resources.explositionMusic.getVolume(), 0);
    }

    @Test
    public void helpPopupStepsThroughItsPagesAndCloses() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();

        game.tap(GameDriver.HELP);
        game.idle(0.6);
        assertSame(menu, menu.helppopbox.getParent());
        // The help popup opens on page 0 of helpTxt, and four pages are stepped through in all.
        assertEquals(menu.helpTxt[0], menu.helpTextDesc.getText().toString());

        game.tap(GameDriver.HELP_PREV);
        // Going back from the first page, or forward past the last, only plays the wrong-tap
        // sound.
        assertTrue("wrong-tap sound before the first page", resources.tapWrongMusic.isPlaying());
        resources.tapWrongMusic.pause();

        for (int page = 1; page <= 3; page++) {
            game.tap(GameDriver.HELP_NEXT);
            game.idle(0.7);
            assertEquals(menu.helpTxt[page], menu.helpTextDesc.getText().toString());
        }
        game.tap(GameDriver.HELP_NEXT);
        assertTrue("wrong-tap sound past the last page", resources.tapWrongMusic.isPlaying());

        game.tap(GameDriver.HELP_PREV);
        game.idle(0.7);
        assertEquals(menu.helpTxt[2], menu.helpTextDesc.getText().toString());

        game.tap(GameDriver.HELP_CLOSE);
        game.idle(0.6);
        // Closing detaches both the box and its text, and clears the popup flag.
        assertEquals(null, menu.helppopbox.getParent());
        assertEquals(null, menu.helpTextDesc.getParent());
        assertFalse(menu.poponScreen);
    }

    @Test
    public void startButtonOpensTheLevelPopupForAnUnlockedFighter() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();

        game.tap(GameDriver.START);
        game.idle(0.5);

        assertTrue(menu.lvlPopOnScreen);
        // The level popup settles at y 240, and the banner is hidden while it is open.
        assertEquals(240f, menu.levelPopBg.getY(), 0.01f);
        assertEquals(View.GONE, GameActivity.adView.getVisibility());

        game.tap(GameDriver.ARROW_RIGHT);
        // While the popup is open, the arrow taps do not change the fighter.
        assertEquals("the popup blocks the arrows", 1, resources.playerIndex);
    }

    @Test
    public void startButtonShowsTheLockedNoticeForALockedFighter() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        // One tap right selects fighter 2, which is still locked.
        game.tap(GameDriver.ARROW_RIGHT);
        game.idle(0.5);

        game.tap(GameDriver.START);
        game.idle(0.5);

        assertFalse(menu.lvlPopOnScreen);
        assertTrue(resources.tapWrongMusic.isPlaying());
        // The locked notice appears at full scale and alpha, and fades to alpha 0 within 3 s.
        assertEquals(1f, menu.popPlayerLocked.getScaleX(), 0);
        assertEquals(1f, menu.popPlayerLocked.getAlpha(), 0);
        game.idle(3);
        assertEquals("the notice fades out", 0f, menu.popPlayerLocked.getAlpha(), 0);
    }

    @Test
    public void backClosesTheLevelPopupAndShowsTheAds() {
        GameDriver game = GameDriver.launch();
        MainMenuScene menu = game.menu();
        game.tap(GameDriver.START);
        game.idle(0.5);

        game.back();
        game.idle(0.5);

        assertFalse(menu.lvlPopOnScreen);
        // Back slides the popup up to y 680, which is above the 480-high camera. It also shows the
        // banner again and shows the interstitial once.
        assertEquals(680f, menu.levelPopBg.getY(), 0.01f);
        assertEquals(View.VISIBLE, GameActivity.adView.getVisibility());
        assertEquals(1, GameActivity.interstitialAd.getShowCount());
    }
}
