// Stand-in for AndEngine: written from this project's callers; checks font assets exist and returns sized fonts.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
    private static String assetBasePath = "";

    /**
     * Any path is stored as given. AndEngine refuses a base path unless it ends with '/' or is
     * empty.
     */
    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Font create(FontManager fontManager, TextureManager textureManager, int textureWidth,
            int textureHeight, Typeface typeface, float size, int color) {
        // Typeface, colour and texture sizes are ignored. AndEngine builds the glyphs on a texture
        // of the given size.
        return new Font(size);
    }

    public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth,
            int textureHeight, AssetManager assets, String name, float size, boolean antialias, int color) {
        checkAsset(assets, assetBasePath + name);
        return new Font(size);
    }

    public static Font createStrokeFromAsset(FontManager fontManager, ITexture texture, AssetManager assets,
            String name, float size, boolean antialias, int color, float strokeWidth, int strokeColor) {
        checkAsset(assets, assetBasePath + name);
        return new Font(size);
    }

    private static void checkAsset(AssetManager assets, String path) {
        try {
            assets.open(path).close();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open font asset " + path + ": " + e, e);
        }
    }
}
