// Stand-in for AndEngine: written from this project's callers; renders nothing. A text holds at most
// as many characters as it was made with (its initial text's length, or the given maximum), and
// setText past that throws. Its size follows the font size and the longest line.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends RectangularShape {

    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
    }

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
            final int pCharactersMaximum, final TextOptions pTextOptions,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(final CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalStateException("Text '" + pText + "' is longer than the " + mCharactersMaximum
                    + " characters this Text holds.");
        }
        mText = pText;
        int longestLine = 0;
        final String[] lines = pText.toString().split("\n", -1);
        for (final String line : lines) {
            longestLine = Math.max(longestLine, line.length());
        }
        mWidth = longestLine * mFont.getSize() * 0.6f;
        mHeight = lines.length * mFont.getSize();
    }
}
