/*
 * A pulsing candy pickup with a kinematic box body in the current GameScene's physics world.
 * takeMe is given a collected entity whose user data is its candy type key: it adds that type's
 * value to the level score, counts the pickup, queues removal of the body, then flies the entity
 * to a point set from the camera while fading and spinning it. When the flight ends it refreshes
 * the score text and advances the score jar, then detaches the entity on the update thread.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.util.modifier.IModifier;

public class CandySprite extends AnimatedSprite {

    long[] ONESTEP_ANIMATE = new long[]{10, 10};
    public static CandySprite instance;
    /**
     * Captured when the sprite is built, so the current scene must be a GameScene at that time.
     */
    GameScene gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
    FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);

    public CandySprite() {
        super(0, 0, ResourcesManager.getInstance().candy_sprite_region, ResourcesManager.getInstance().vbom);
        Body body = PhysicsFactory.createBoxBody(gScene.physicsWorld, this,
                BodyDef.BodyType.KinematicBody, FIXTURE_DEF);
        // The connector copies both position and rotation from the body to the sprite.
        gScene.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
        // The body carries its sprite so code that sees only the body can find the entity.
        body.setUserData(this);
        // One 0.9 second cycle, repeated forever: grow 0.7 to 1.1 in 0.2s, shrink to 1 in 0.2s,
        // then to 0.7 in 0.5s.
        registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 0.7f, 1.1f),
                new ScaleModifier(0.2f, 1.1f, 1f), new ScaleModifier(0.5f, 1f, 0.7f))));
    }

    public void takeMe(final Entity e){
        // The entity's user data must be a key in both candyValue and candyAmount for these
        // lookups to succeed.
        ResourcesManager.getInstance().levelScore+=gScene.candyValue.get(e.getUserData());
        gScene.candyAmount.put((String) e.getUserData(), gScene.candyAmount.get(e.getUserData())+1);
        final PhysicsConnector physicsConnector = gScene.physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(e);
        // The body is destroyed on the update thread rather than right away, so the world is not
        // changed while it may be stepping.
        gScene.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (physicsConnector != null) {
                    gScene.physicsWorld.unregisterPhysicsConnector(physicsConnector);
                    physicsConnector.getBody().setActive(false);
                    gScene.physicsWorld.destroyBody(physicsConnector.getBody());
                }
            }
        });
        e.registerEntityModifier((new MoveModifier(0.6f, e.getX(), e.getY(), gScene.camera.getCenterX()-200, gScene.camera.getHeight()-50, new IEntityModifier.IEntityModifierListener(){
            @Override
            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                // The fade and the full turn run alongside the 0.6 second move, with the same
                // duration.
                e.registerEntityModifier(new AlphaModifier(0.6f, 1f, 0.3f));
                e.registerEntityModifier(new RotationModifier(0.6f, 0f, 360f));

            }

            @Override
            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                int scoreJarLvl = 0;
                // With scoreMax 400 and a five-frame jar the factor is 100; a levelScore of 250
                // exceeds 0, 100 and 200, so scoreJarLvl becomes 3. The loop checks only i from 0
                // to 4, so the level never passes 5.
                int scoreFactor = EnemyHandler.scoreMax/(gScene.scoreJar.getTileCount()-1);
                for(int i=0; i<5;i++){
                    if(ResourcesManager.getInstance().levelScore>scoreFactor*i){
                        scoreJarLvl=i+1;
                    }
                }
                gScene.scoreText.setText(ResourcesManager.getInstance().levelScore+"");
                // Plays a single step from the previous frame to the new one, without looping.
                gScene.scoreJar.animate(ONESTEP_ANIMATE,scoreJarLvl-1,scoreJarLvl,false);
                ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        e.detachSelf();
                        e.clearEntityModifiers();
                        e.clearUpdateHandlers();
                    }
                });
            }
        })));
        // Cleared only after the lookups above have used it as the candy type key.
        e.setUserData(null);
    }
}
