// Stand-in for AndEngine: written from this project's callers; the data handed to each entity loader.
package org.andengine.util.level.simple;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SimpleLevelEntityLoaderData {
    private final VertexBufferObjectManager vertexBufferObjectManager;

    public SimpleLevelEntityLoaderData(VertexBufferObjectManager vertexBufferObjectManager) {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }
}
