// Stand-in for AndEngine's Box2D extension: written from this project's callers; wraps libGDX's Box2D.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
    protected static final int VELOCITY_ITERATIONS = 8;
    protected static final int POSITION_ITERATIONS = 8;

    static {
        GdxNativesLoader.load();
        Box2D.init();
    }

    protected final World mWorld;
    protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

    /**
     * Steps run at 8 velocity and 8 position iterations, as in AndEngine.
     */
    public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
        mWorld = new World(pGravity, pAllowSleep);
    }

    public void setGravity(Vector2 pGravity) {
        mWorld.setGravity(pGravity);
    }

    public void setContactListener(ContactListener pContactListener) {
        mWorld.setContactListener(pContactListener);
    }

    public Body createBody(BodyDef pBodyDef) {
        return mWorld.createBody(pBodyDef);
    }

    public void destroyBody(Body pBody) {
        mWorld.destroyBody(pBody);
    }

    public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.add(pPhysicsConnector);
    }

    public void unregisterPhysicsConnector(PhysicsConnector pPhysicsConnector) {
        mPhysicsConnectorManager.remove(pPhysicsConnector);
    }

    public PhysicsConnectorManager getPhysicsConnectorManager() {
        return mPhysicsConnectorManager;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        step(pSecondsElapsed);
        updateConnectors(pSecondsElapsed);
    }

    protected void step(float pTimeStep) {
        mWorld.step(pTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    }

    protected void updateConnectors(float pSecondsElapsed) {
        // A copy, because a connector may be unregistered during the loop.
        for (PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectorManager)) {
            connector.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * reset does nothing here, so connectors stay registered. AndEngine's PhysicsWorld.reset
     * resets its connector manager.
     */
    @Override
    public void reset() {
    }
}
