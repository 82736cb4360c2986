// Stand-in for AndEngine: written from this project's callers; checks sizes only, nothing is packed or drawn.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T> implements ITextureAtlasBuilder<S, T> {
    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    /**
     * Only each padded source and the summed area are checked. A set that passes can still fail
     * AndEngine's packing, which throws when no free rectangle fits a source.
     */
    @Override
    public void build(int atlasWidth, int atlasHeight, List<S> sources) throws TextureAtlasBuilderException {
        int usableWidth = atlasWidth - 2 * borderSpacing;
        int usableHeight = atlasHeight - 2 * borderSpacing;
        long area = 0;
        for (S source : sources) {
            int width = source.getTextureWidth() + 2 * sourcePadding + sourceSpacing;
            int height = source.getTextureHeight() + 2 * sourcePadding + sourceSpacing;
            if (width > usableWidth || height > usableHeight) {
                throw new TextureAtlasBuilderException("Source of " + width + "x" + height
                        + " (with padding and spacing) does not fit in atlas of "
                        + atlasWidth + "x" + atlasHeight + " with border " + borderSpacing);
            }
            area += (long) width * height;
        }
        if (area > (long) atlasWidth * atlasHeight) {
            throw new TextureAtlasBuilderException("Sources need " + area + " pixels (with padding and spacing)"
                    + " but atlas of " + atlasWidth + "x" + atlasHeight + " has "
                    + (long) atlasWidth * atlasHeight);
        }
    }
}
