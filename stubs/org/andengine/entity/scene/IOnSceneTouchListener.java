// Stand-in for AndEngine: written from this project's callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
