// Stand-in for AndEngine: written from this project's callers; an image split into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITextureRegion {
    private final int imageWidth;
    private final int imageHeight;
    private final int columns;
    private final int rows;

    public TiledTextureRegion(int imageWidth, int imageHeight, int columns, int rows) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.columns = columns;
        this.rows = rows;
    }

    // The size of one tile.
    @Override
    public float getWidth() {
        return (float) imageWidth / columns;
    }

    @Override
    public float getHeight() {
        return (float) imageHeight / rows;
    }

    public int getTileCount() {
        return columns * rows;
    }
}
