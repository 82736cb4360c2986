// Stand-in for AndEngine: written from this project's callers; reads a PNG asset's size and makes a region of it.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static final byte[] PNG_SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};

    private static String assetBasePath = "";

    /**
     * Any path is stored as given. AndEngine refuses a base path unless it ends with '/' or is
     * empty.
     */
    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String name) {
        return createTiledFromAsset(atlas, context, name, 1, 1);
    }

    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, Context context,
            String name, int columns, int rows) {
        Source source = readPngSize(context, assetBasePath + name);
        atlas.addTextureAtlasSource(source);
        return new TiledTextureRegion(source.width, source.height, columns, rows);
    }

    /**
     * Only PNG assets are accepted, and their size is read from the IHDR width and height at bytes
     * 16 and 20. AndEngine gets the size through Android's bitmap decoder, so it also takes other
     * formats such as JPEG.
     */
    private static Source readPngSize(Context context, String path) {
        byte[] header;
        try (InputStream in = context.getAssets().open(path)) {
            header = in.readNBytes(24);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read image asset " + path + ": " + e, e);
        }
        if (header.length < 24) {
            throw new IllegalArgumentException("Image asset " + path + " is not a PNG: file too short");
        }
        for (int i = 0; i < PNG_SIGNATURE.length; i++) {
            if (header[i] != PNG_SIGNATURE[i]) {
                throw new IllegalArgumentException("Image asset " + path + " is not a PNG: wrong signature");
            }
        }
        return new Source(readInt(header, 16), readInt(header, 20));
    }

    private static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    private static class Source implements IBitmapTextureAtlasSource {
        private final int width;
        private final int height;

        Source(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getTextureWidth() {
            return width;
        }

        @Override
        public int getTextureHeight() {
            return height;
        }
    }
}
