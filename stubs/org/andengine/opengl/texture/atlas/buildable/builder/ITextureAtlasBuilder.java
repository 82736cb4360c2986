// Stand-in for AndEngine: written from this project's callers; checks that sources fit an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T> {
    void build(int atlasWidth, int atlasHeight, List<S> sources) throws TextureAtlasBuilderException;

    public static class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
