// Stand-in for AndEngine: written from this project's callers; a region knows only its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
