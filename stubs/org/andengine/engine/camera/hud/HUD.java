// Stand-in for AndEngine: written from this project's callers; a scene fixed to the camera, whose
// touches come in camera coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
