// Stand-in for AndEngine: written from this project's callers; only holds the layout choices,
// since nothing is drawn.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {

    private final AutoWrap mAutoWrap;
    private final float mAutoWrapWidth;
    private final HorizontalAlign mHorizontalAlign;
    private final float mLeading;

    public TextOptions(final HorizontalAlign pHorizontalAlign) {
        this(AutoWrap.NONE, 0, pHorizontalAlign, 0);
    }

    public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign,
            final float pLeading) {
        mAutoWrap = pAutoWrap;
        mAutoWrapWidth = pAutoWrapWidth;
        mHorizontalAlign = pHorizontalAlign;
        mLeading = pLeading;
    }
}
