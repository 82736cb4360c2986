/*
 * A sprite on the shared bullet texture region, created at the origin with a random tint and
 * positioned later by whoever obtains it.
 */
package com.rentatec.cjf;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;

public class Bullet extends Sprite{

    FixtureDef FIXTURE_DEF;
    final Random random = new Random();
    GameScene gScene;

    public Bullet() {
    super(0,0, ResourcesManager.getInstance().bullet_region,
            SceneManager.getInstance().getCurrentScene().vbom);
    // Each colour channel is a random float in the range 0 inclusive to 1 exclusive.
    setColor(0+(random.nextFloat()*1), 0+(random.nextFloat()*1), 0+(random.nextFloat()*1));
    // The current scene must be a GameScene when a bullet is built, or this cast throws.
    gScene = (GameScene) SceneManager.getInstance().getCurrentScene();
    }
}
