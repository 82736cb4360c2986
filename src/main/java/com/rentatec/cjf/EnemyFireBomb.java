/*
 * Moves a bomb entity f that is launched from an entity e. setMotion gives f a kinematic circle
 * body, grows it in, then sends it left while it spins, with e's x in its tag. hide stops and
 * fades f, then resetPosition puts its body just below e and relaunches it in the same way. killMe
 * removes an entity's body and detaches it from the scene on the update thread. These methods act
 * on the entities they are given, not on this sprite.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.util.modifier.IModifier;

public class EnemyFireBomb extends Sprite {

    long[] FB_ANIMATE;
    public static EnemyFireBomb instance;
    GameScene gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
    FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);

    public EnemyFireBomb(){
        super(500,200, ResourcesManager.getInstance().blade_region, ResourcesManager.getInstance().vbom);
        // Starts at zero scale, so nothing shows until a scale modifier grows it.
        setScale(0, 0);
    }

    public void setMotion(final Entity e, final Entity f){
        f.setScale(0.75f,0.75f);
        final Body body = PhysicsFactory.createCircleBody(gScene.physicsWorld, f,
                BodyDef.BodyType.KinematicBody, FIXTURE_DEF);
        // Only position follows the body; the rotation modifier below spins the sprite itself.
        gScene.physicsWorld.registerPhysicsConnector(new PhysicsConnector(f, body, true, false));
        // Grows from 0 to full scale in 0.2s, replacing the 0.75 set above, then starts a spin of
        // one turn per 0.5s that never ends.
        f.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0f, 1f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Box2D units; at the 32 pixels per unit used in resetPosition, this is 480 pixels
                // per second to the left.
                body.setLinearVelocity(new Vector2(-15,0));
            }
        }), new LoopEntityModifier(new RotationModifier(0.5f,0f,360f))));
        f.registerEntityModifier(new AlphaModifier(0.2f,0f,1f));
        body.setUserData(f);
        // Records the launcher's x, cut to an int.
        f.setTag((int) e.getX());
    }

    public void hide(final Entity e, final Entity f){
        // f must already have a body connector registered, as made in setMotion.
        PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(f);
        final Body b = physicsConnector.getBody();
        b.setLinearVelocity(0,0);
        // The bomb stops, fades out over 0.2s, then is reset and relaunched.
        f.registerEntityModifier(new AlphaModifier(0.2f,1f,0f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                resetPosition(e,f);
            }
        }));
    }

    public void resetPosition(Entity e, Entity f){
        // Removes the old spin loop before the new modifiers are added.
        f.clearEntityModifiers();
        PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(f);
        final Body b = physicsConnector.getBody();
        // Box2D works in units of 32 pixels here: e at (640, 300) puts the body at (20, 8.59375),
        // 25 pixels below e, with angle 0.
        b.setTransform(new Vector2(e.getX()/32f,(e.getY()-25)/32f),0);
        f.setScale(0, 0);
        f.setTag((int) e.getX());
        // The same grow, launch and spin sequence as setMotion, with a 0.3 second grow.
        f.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0f, 1f, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                b.setLinearVelocity(new Vector2(-15, 0));
            }
        }),
                new LoopEntityModifier(new RotationModifier(0.5f, 0f, 360f))));
        // A second 0.2s scale and a 0.3s fade-in run alongside the sequence.
        f.registerEntityModifier(new ScaleModifier(0.2f, 0f, 1f));
        f.registerEntityModifier(new AlphaModifier(0.3f, 0f, 1f));
    }


    public void killMe(Entity e){
        final PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(e);
        // If no connector was found, the queued task does nothing.
        gScene.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (physicsConnector != null) {
                    gScene.physicsWorld.unregisterPhysicsConnector(physicsConnector);
                    physicsConnector.getBody().setActive(false);
                    gScene.physicsWorld.destroyBody(physicsConnector.getBody());
                    gScene.detachChild(physicsConnector.getEntity());
                }
            }
        });
        // Cleared at once, before the queued removal has run.
        e.setUserData(null);
    }
}
