// Stand-in for AndEngine: written from this project's callers; a texture of a given size, nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }
}
