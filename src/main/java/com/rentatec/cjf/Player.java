package com.rentatec.cjf;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The fighter. While it can run it flies right at a steady speed, and gravity pulls it down until a
 * jump lifts it. Touching the ground or the sky kills it; reaching the level's right end completes
 * the level.
 */
public abstract class Player extends AnimatedSprite {

    private static final float RUN_SPEED = 5;
    private static final float JUMP_SPEED = 7;
    private static final int FIGHTER_TILES = 4;

    final long[] PLAYER_ANIMATE = new long[] { 100, 100, 100, 100 };
    private final Body body;
    private final BoundCamera camera;
    boolean canRun = false;
    float cameraWidth;
    private int footContacts = 0;

    public Player(float pX, float pY, VertexBufferObjectManager vbo, BoundCamera camera, PhysicsWorld physicsWorld) {
        super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
        this.camera = camera;
        cameraWidth = camera.getWidth();
        body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyDef.BodyType.DynamicBody,
                PhysicsFactory.createFixtureDef(0, 0, 0));
        // The contact listener matches this string with equals.
        body.setUserData("player");
        body.setFixedRotation(true);
        physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);
                if (getY() - getHeight() / 2 <= 0 || getY() + getHeight() / 2 >= Player.this.camera.getYMax()) {
                    onDie(false, null);
                } else if (getX() + getWidth() / 2 >= Player.this.camera.getBoundsWidth()) {
                    canRun = false;
                    levelComplited();
                } else if (canRun) {
                    body.setLinearVelocity(new Vector2(RUN_SPEED, body.getLinearVelocity().y));
                }
            }
        });
        camera.setChaseEntity(this);
    }

    /** Starts the run with the chosen fighter's frames (one row of player_region a fighter). */
    public void setRunning() {
        canRun = true;
        int firstTile = (ResourcesManager.getInstance().playerIndex - 1) * FIGHTER_TILES;
        animate(PLAYER_ANIMATE, firstTile, firstTile + FIGHTER_TILES - 1, true);
    }

    public void jump() {
        if (canRun) {
            body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, JUMP_SPEED));
        }
    }

    public void increaseFootContacts() {
        footContacts++;
    }

    public void decreaseFootContacts() {
        footContacts--;
    }

    public abstract void onDie(Boolean bubbled, Entity e);

    public abstract void levelComplited();
}
