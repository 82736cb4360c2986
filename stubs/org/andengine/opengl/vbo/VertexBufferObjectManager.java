// Stand-in for AndEngine: written from this project's callers. No GPU buffers exist here, so the
// manager is only the token that entities are built with.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
