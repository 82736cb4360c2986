package com.rentatec.cjf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the game as its user does: taps at camera coordinates, the back key and time. */
final class GameDriver {

    static final float[] START = { 400, 120 };
    static final float[] ARROW_LEFT = { 270, 300 };
    static final float[] ARROW_RIGHT = { 530, 300 };
    static final float[] SOUND = { 32, 32 };
    static final float[] HELP = { 768, 32 };
    static final float[] HELP_PREV = { 293, 65 };
    static final float[] HELP_NEXT = { 495, 65 };
    static final float[] HELP_CLOSE = { 675, 235 };
    static final float[][] LEVEL = { null, { 280, 240 }, { 400, 240 }, { 520, 240 } };
    static final float[] PLAY = { 400, 240 };
    static final float[] PAUSE = { 760, 430 };
    static final float[] FIRE = { 725, 45 };
    static final float[] CONTINUE = { 400, 84 };
    static final float[] SKY = { 600, 400 };

    final GameActivity activity;

    private GameDriver(GameActivity activity) {
        this.activity = activity;
    }

    /** Saves progress as an earlier run would have, before the game starts. */
    static void saveProgress(int levelMeter, int unlockedPlayers) {
        RuntimeEnvironment.getApplication().getSharedPreferences("cjf", Context.MODE_PRIVATE).edit()
                .putInt("levelMeter", levelMeter).putInt("unlockedPlayer", unlockedPlayers).commit();
    }

    /** Launches GameActivity, which shows its splash. */
    static GameDriver create() {
        return new GameDriver(Robolectric.buildActivity(GameActivity.class).setup().get());
    }

    /** Launches GameActivity and lets the splash pass. */
    static GameDriver launch() {
        GameDriver driver = create();
        driver.idle(3);
        return driver;
    }

    void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    void tap(float[] cameraPoint) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        float x = cameraPoint[0] * view.getWidth() / 800f;
        float y = (480 - cameraPoint[1]) * view.getHeight() / 480f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    MainMenuScene menu() {
        return (MainMenuScene) scene();
    }

    GameScene game() {
        return (GameScene) scene();
    }

    /** From the menu: start, pick the level and wait until its game scene shows. */
    GameScene startLevel(int level) {
        tap(START);
        idle(0.5);
        tap(LEVEL[level]);
        idle(1);
        return game();
    }

    /** From the menu: start the level and press play. */
    GameScene play(int level) {
        GameScene scene = startLevel(level);
        tap(PLAY);
        return scene;
    }

    /** From the game's first frames: play, then keep the fighter in the air with a jump a while. */
    void fly(double seconds) {
        for (double flown = 0; flown < seconds; flown += 0.8) {
            tap(SKY);
            idle(0.8);
        }
    }

    /** The candies placed in the game scene, in the order they were placed. */
    List<CandySprite> candies() {
        List<CandySprite> candies = new ArrayList<>();
        for (int i = 0; i < game().getChildCount(); i++) {
            if (game().getChildByIndex(i) instanceof CandySprite) {
                candies.add((CandySprite) game().getChildByIndex(i));
            }
        }
        return candies;
    }

    /** The texts shown directly on an entity. */
    static List<String> texts(Entity parent) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildByIndex(i) instanceof Text) {
                texts.add(((Text) parent.getChildByIndex(i)).getText().toString());
            }
        }
        return texts;
    }

    /** Puts a physics-driven entity at a scene point; it moves there on the next step. */
    void place(Entity entity, float x, float y) {
        PhysicsConnector connector = game().physicsWorld.getPhysicsConnectorManager()
                .findPhysicsConnectorByShape(entity);
        connector.getBody().setTransform(x / 32, y / 32, 0);
        connector.getBody().setLinearVelocity(0, 0);
    }

    /** Puts the running fighter just left of the target, at its height, and lets it fly into it. */
    void flyInto(Entity target) {
        place(game().player, target.getX() - target.getWidth() / 2 - game().player.getWidth() / 2 - 5, target.getY());
        idle(0.1);
    }

    /** Puts the running fighter at the level's right end and lets the completion popup show. */
    void completeLevel() {
        place(game().player, 9990, 240);
        idle(0.6);
    }

    /** Counts the filled segments of a status bar: empty ones are drawn at alpha 0.25. */
    static int filledSegments(Entity barBg) {
        int count = 0;
        for (int i = 0; i < barBg.getChildCount(); i++) {
            if (((Entity) barBg.getChildByIndex(i)).getAlpha() == 1f) {
                count++;
            }
        }
        return count;
    }
}
