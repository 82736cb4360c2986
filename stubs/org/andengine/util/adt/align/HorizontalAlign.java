// Stand-in for AndEngine: written from this project's callers.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT
}
