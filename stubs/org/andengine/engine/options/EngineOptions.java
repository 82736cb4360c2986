// Stand-in for AndEngine: written from this project's callers; what the engine is made with. The
// screen orientation and full screen come from the manifest.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {

    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();

    public EngineOptions(final Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public AudioOptions getAudioOptions() {
        return mAudioOptions;
    }
}
