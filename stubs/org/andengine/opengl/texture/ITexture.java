// Stand-in for AndEngine: written from this project's callers; a texture that can be loaded and unloaded.
package org.andengine.opengl.texture;

public interface ITexture {
    void load();

    void unload();
}
