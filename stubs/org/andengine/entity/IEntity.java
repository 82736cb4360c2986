// Stand-in for AndEngine: written from this project's callers; renders nothing.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getRotation();

    void setRotation(float pRotation);

    void setAlpha(float pAlpha);

    void setScale(float pScale);

    IEntity getParent();

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    void onUpdate(float pSecondsElapsed);
}
