/*
 * A bubble enemy sprite carrying a spinning spark sprite at its centre. Its physics body is not
 * made in the constructor: setPhysic adds a kinematic circle body to the entity it is given, in
 * the GameScene that was current when the bubble was built.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class EnemyBubble extends Sprite {

    long[] ENEMY_ANIMATE = new long[]{100, 100, 100, 100, 100, 100};
    public static EnemyBubble instance;
    GameScene gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
    FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
    LoopEntityModifier lem = new LoopEntityModifier(new RotationModifier(1f,0f,360f));

    public EnemyBubble() {
        super(500,200, ResourcesManager.getInstance().bubble_region, ResourcesManager.getInstance().vbom);
        // Half the parent's width and height puts the spark at the centre of the bubble.
        Sprite inSprite = new Sprite(getWidth()/2, getHeight()/2, ResourcesManager.getInstance().bubble_spark_region, ResourcesManager.getInstance().vbom);
        // The spark turns a full 360 degrees every second, forever.
        inSprite.registerEntityModifier(lem);
        attachChild(inSprite);
    }

    public void setPhysic(Entity e){
        Body body = PhysicsFactory.createCircleBody(gScene.physicsWorld, e,
                BodyDef.BodyType.KinematicBody, FIXTURE_DEF);
        // The connector copies position only, so the body does not set the bubble's rotation.
        gScene.physicsWorld.registerPhysicsConnector(new PhysicsConnector(e, body, true, false));
        body.setUserData(e);
    }
}
