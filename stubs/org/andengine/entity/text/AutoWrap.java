// Stand-in for AndEngine: written from this project's callers.
package org.andengine.entity.text;

public enum AutoWrap {
    NONE
}
