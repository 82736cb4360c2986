// Stand-in for AndEngine: written from this project's callers; collects sources and lets a builder check they fit.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas implements ITexture {
    private final int width;
    private final int height;
    private final List<IBitmapTextureAtlasSource> sources = new ArrayList<>();

    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        this.width = width;
        this.height = height;
    }

    void addTextureAtlasSource(IBitmapTextureAtlasSource source) {
        sources.add(source);
    }

    /**
     * Nothing is placed or cleared here, so a second build checks the same sources again.
     * AndEngine's build packs them onto the texture and returns the atlas.
     */
    public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(width, height, sources);
    }

    @Override
    public void load() {
    }

    @Override
    public void unload() {
    }
}
