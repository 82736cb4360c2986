package com.rentatec.cjf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: launches GameActivity in Robolectric's sandbox, lets the splash pass and prints
 * what the main menu shows. Run it with: mvn -q test -Dtest=GameLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void launch() {
        Robolectric.buildActivity(GameActivity.class).setup();
        System.out.println("Started: " + SceneManager.getInstance().getCurrentScene().getSceneType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
        System.out.println("Now showing: " + menu.getSceneType());
        System.out.println("Fighter " + ResourcesManager.getInstance().playerIndex + " of " + menu.playerTeamValue
                + ", price " + menu.playerPriceTxt.getText() + ", unlocked fighters "
                + SceneManager.getInstance().getUnlockedPlayer() + ", levels open up to "
                + SceneManager.getInstance().levelMeter);
        System.out.println("Menu entities: " + menu.getChildCount() + ", sound on: " + menu.gameSound);
    }
}
