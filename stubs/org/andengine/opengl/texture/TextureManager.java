// Stand-in for AndEngine: written from this project's callers; the engine creates one, nothing is uploaded.
package org.andengine.opengl.texture;

public class TextureManager {
}
