// Stand-in for AndEngine: written from this project's callers; renders nothing. An entity has a
// position (its anchor point, in its parent's space with (0,0) at the parent's bottom-left, y up),
// a size, scale, rotation, colour and children, and is updated once a frame: its update handlers,
// then its modifiers, then its children.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {

    private IEntity mParent;
    private final ArrayList<IEntity> mChildren = new ArrayList<>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

    protected float mX;
    protected float mY;
    protected float mWidth;
    protected float mHeight;
    private float mAnchorCenterX = 0.5f;
    private float mAnchorCenterY = 0.5f;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mRotation;
    private float mRed = 1;
    private float mGreen = 1;
    private float mBlue = 1;
    private float mAlpha = 1;
    private boolean mVisible = true;
    private boolean mCullingEnabled;
    private boolean mIgnoreUpdate;
    private int mTag;
    private Object mUserData;

    public Entity() {
    }

    public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    // ---------- tree ----------

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void attachChild(final IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity already has a parent: " + pEntity);
        }
        mChildren.add(pEntity);
        ((Entity) pEntity).mParent = this;
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        ((Entity) pEntity).mParent = null;
        return true;
    }

    @Override
    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public void detachChildren() {
        for (final IEntity child : new ArrayList<>(mChildren)) {
            detachChild(child);
        }
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    public IEntity getFirstChild() {
        return mChildren.isEmpty() ? null : mChildren.get(0);
    }

    // ---------- position, size, look ----------

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(final float pX) {
        mX = pX;
    }

    @Override
    public void setY(final float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    @Override
    public void setScale(final float pScale) {
        setScale(pScale, pScale);
    }

    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        setColor(pRed, pGreen, pBlue);
        mAlpha = pAlpha;
    }

    /** An ARGB colour packed as android.graphics.Color packs it. */
    public void setColor(final int pARGBPackedInt) {
        setColor(((pARGBPackedInt >> 16) & 0xFF) / 255f, ((pARGBPackedInt >> 8) & 0xFF) / 255f,
                (pARGBPackedInt & 0xFF) / 255f, ((pARGBPackedInt >>> 24) & 0xFF) / 255f);
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    public void setCullingEnabled(final boolean pCullingEnabled) {
        mCullingEnabled = pCullingEnabled;
    }

    public int getTag() {
        return mTag;
    }

    public void setTag(final int pTag) {
        mTag = pTag;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(final Object pUserData) {
        mUserData = pUserData;
    }

    // ---------- coordinates ----------

    @Override
    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        // Rotation is not applied in this stub: it uses only position, anchor and scale.
        // AndEngine's scene transform also applies rotation and skew.
        final float x = mX + (pX - mAnchorCenterX * mWidth) * mScaleX;
        final float y = mY + (pY - mAnchorCenterY * mHeight) * mScaleY;
        return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
    }

    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        final float[] inParent = mParent == null ? new float[] { pX, pY }
                : ((Entity) mParent).convertSceneToLocalCoordinates(pX, pY);
        return new float[] { (inParent[0] - mX) / mScaleX + mAnchorCenterX * mWidth,
                (inParent[1] - mY) / mScaleY + mAnchorCenterY * mHeight };
    }

    /** Whether the two entities' bounds overlap in scene coordinates. */
    public boolean collidesWith(final IEntity pOther) {
        // Both boxes come from two corners without rotation, so rotated entities are treated as
        // axis-aligned. AndEngine's shape collision checks the rotated vertices instead.
        final float[] a = sceneBounds(this);
        final float[] b = sceneBounds(pOther);
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    private static float[] sceneBounds(final IEntity pEntity) {
        final float[] p = pEntity.convertLocalToSceneCoordinates(0, 0);
        final float[] q = pEntity.convertLocalToSceneCoordinates(pEntity.getWidth(), pEntity.getHeight());
        return new float[] { Math.min(p[0], q[0]), Math.min(p[1], q[1]), Math.max(p[0], q[0]), Math.max(p[1], q[1]) };
    }

    // ---------- time ----------

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Works on copies of the lists, so handlers and modifiers may register, clear or detach while
     * it runs; what was removed meanwhile is skipped.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (final IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
            if (mEntityModifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        for (final IEntity child : new ArrayList<>(mChildren)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }
}
