// Stand-in for AndEngine's Box2D extension: written from this project's callers; wraps libGDX's Box2D.
package org.andengine.extension.physics.box2d;

public class PhysicsConstants {
    public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;
}
