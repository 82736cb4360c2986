// Stand-in for AndEngine: written from this project's callers; a font is only its size, no glyphs are drawn.
package org.andengine.opengl.font;

public class Font {
    private final float size;

    public Font(float size) {
        this.size = size;
    }

    public void load() {
    }

    public float getSize() {
        return size;
    }
}
