// Stand-in for AndEngine: written from this project's callers; the instances only stand for the filter choice.
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();
    public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions();
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

    private TextureOptions() {
    }
}
