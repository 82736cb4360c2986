// Stand-in for AndEngine's Box2D extension: written from this project's callers; wraps libGDX's Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;

public class PhysicsFactory {
    /**
     * Every body is sized and placed with this fixed ratio of 32 pixels per meter, while
     * AndEngine's PhysicsFactory also has overloads that take the ratio as an argument.
     */
    private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

    public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = pDensity;
        fixtureDef.restitution = pElasticity;
        fixtureDef.friction = pFriction;
        return fixtureDef;
    }

    public static Body createBoxBody(PhysicsWorld pPhysicsWorld, IEntity pEntity,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(pEntity.getWidth() / 2 / RATIO, pEntity.getHeight() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    public static Body createCircleBody(PhysicsWorld pPhysicsWorld, IEntity pEntity,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        CircleShape shape = new CircleShape();
        shape.setRadius(pEntity.getWidth() / 2 / RATIO);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    public static Body createPolygonBody(PhysicsWorld pPhysicsWorld, IEntity pEntity,
            Vector2[] pVertices, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.set(pVertices);
        return createBody(pPhysicsWorld, pEntity, pBodyType, pFixtureDef, shape);
    }

    private static Body createBody(PhysicsWorld pPhysicsWorld, IEntity pEntity,
            BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, Shape pShape) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = pBodyType;
        bodyDef.position.set(pEntity.getX() / RATIO, pEntity.getY() / RATIO);
        bodyDef.angle = -MathUtils.degreesToRadians * pEntity.getRotation();
        Body body = pPhysicsWorld.createBody(bodyDef);
        pFixtureDef.shape = pShape;
        body.createFixture(pFixtureDef);
        pFixtureDef.shape = null;
        pShape.dispose();
        return body;
    }
}
