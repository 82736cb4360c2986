// Stand-in for AndEngine: written from this project's callers. The game's menu scene holds no
// items, so it only keeps its settings and hands every touch back to its parent scene.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class MenuScene extends Scene {

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }

    private final Camera mCamera;
    private boolean mBackgroundEnabled = true;
    private IOnMenuItemClickListener mOnMenuItemClickListener;

    public MenuScene(final Camera pCamera) {
        mCamera = pCamera;
    }

    /** Lays out the menu items; with none, there is nothing to place. */
    public void buildAnimations() {
    }

    public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
        mBackgroundEnabled = pBackgroundEnabled;
    }

    public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }
}
