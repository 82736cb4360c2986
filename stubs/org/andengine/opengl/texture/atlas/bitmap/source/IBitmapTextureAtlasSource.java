// Stand-in for AndEngine: written from this project's callers; the pixel size of a source image.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();
}
