// Stand-in for AndEngine: written from this project's callers; its size is its texture region's.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }
}
