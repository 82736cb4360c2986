// Stand-in for AndEngine: written from this project's callers. A sprite of one tile of a tiled
// region; an animation steps the current tile through a range, one duration (ms) a tile.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }

    private static final int LOOP_CONTINUOUS = -1;

    private final TiledTextureRegion mTiledTextureRegion;
    private int mCurrentTileIndex;
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private int mFrame;
    private boolean mLoop;
    private IAnimationListener mListener;
    private boolean mAnimationRunning;
    private boolean mAnimationStarted;
    private float mFrameSecondsElapsed;

    public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTiledTextureRegion = pTiledTextureRegion;
    }

    public int getTileCount() {
        return mTiledTextureRegion.getTileCount();
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void animate(final long[] pFrameDurations, final boolean pLoop) {
        animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop, null);
    }

    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
            final boolean pLoop) {
        animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
    }

    /** pFrameDurations holds one duration for each tile from pFirstTileIndex to pLastTileIndex. */
    public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
            final boolean pLoop, final IAnimationListener pAnimationListener) {
        if (pLastTileIndex - pFirstTileIndex + 1 != pFrameDurations.length) {
            throw new IllegalArgumentException("One frame duration a tile is needed.");
        }
        mFrameDurations = pFrameDurations;
        mFirstTileIndex = pFirstTileIndex;
        mLoop = pLoop;
        mListener = pAnimationListener;
        mFrame = 0;
        mFrameSecondsElapsed = 0;
        mAnimationStarted = false;
        mAnimationRunning = true;
        mCurrentTileIndex = pFirstTileIndex;
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        if (!mAnimationStarted) {
            mAnimationStarted = true;
            if (mListener != null) {
                mListener.onAnimationStarted(this, mLoop ? LOOP_CONTINUOUS : 0);
            }
        }
        mFrameSecondsElapsed += pSecondsElapsed;
        while (mAnimationRunning && mFrameSecondsElapsed >= mFrameDurations[mFrame] / 1000f) {
            mFrameSecondsElapsed -= mFrameDurations[mFrame] / 1000f;
            if (mFrame + 1 < mFrameDurations.length) {
                mFrame++;
            } else if (mLoop) {
                mFrame = 0;
                if (mListener != null) {
                    mListener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, LOOP_CONTINUOUS);
                }
            } else {
                mAnimationRunning = false;
                if (mListener != null) {
                    mListener.onAnimationFinished(this);
                }
                return;
            }
            final int oldTileIndex = mCurrentTileIndex;
            // The tile index is only recorded; unlike AndEngine, no tile is drawn.
            mCurrentTileIndex = mFirstTileIndex + mFrame;
            if (mListener != null) {
                mListener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
            }
        }
    }
}
