// Stand-in for AndEngine: written from this project's callers; the engine creates one, nothing is managed.
package org.andengine.opengl.font;

public class FontManager {
}
