// Stand-in for AndEngine's Box2D extension: written from this project's callers; wraps libGDX's Box2D.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler {
    protected final IEntity mEntity;
    protected final Body mBody;
    protected final boolean mUpdatePosition;
    protected final boolean mUpdateRotation;

    /**
     * Positions are always converted with the default ratio, while AndEngine's class also has a
     * constructor that takes the pixel-to-meter ratio.
     */
    public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
        mEntity = pEntity;
        mBody = pBody;
        mUpdatePosition = pUpdatePosition;
        mUpdateRotation = pUpdateRotation;
    }

    public Body getBody() {
        return mBody;
    }

    public IEntity getEntity() {
        return mEntity;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mUpdatePosition) {
            Vector2 position = mBody.getPosition();
            mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
                    position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
        }
        if (mUpdateRotation) {
            mEntity.setRotation(-MathUtils.radiansToDegrees * mBody.getAngle());
        }
    }

    @Override
    public void reset() {
    }
}
