/*
 * Fires and retires bullets. shoot spends one of the level's bullets, takes a Bullet from
 * BulletPool, stores its stopping x in the tag, slides it right and adds it to the scene's
 * bulletList. cleaner walks that list and recycles bullets that reached their stopping x or hit an
 * EnemyParachute, which is grounded. player must be set before shoot.
 */
package com.rentatec.cjf;

import java.util.Iterator;

import org.andengine.entity.modifier.MoveXModifier;

public class BulletHandler {

    GameScene scene;
    public Player player;

    public void shoot(){
        // Shooting needs the player able to run and a positive bullet count.
        if(player.canRun && (ResourcesManager.getInstance().bulletCountL1>0)){
            scene = (GameScene) SceneManager.getInstance().getCurrentScene();
            ResourcesManager.getInstance().bulletCountL1--;
            scene.updateBullet();
            Bullet b = BulletPool.getInstance().obtainPoolItem();
            b.setPosition(player.getX(),player.getY()-5);
            MoveXModifier mod = new MoveXModifier(1,player.getX()+35,player.getX()+player.cameraWidth);
            // The tag stores where the move ends, which cleaner checks; player x 100 and
            // cameraWidth 800 give tag 900, with the bullet moving from 135 to 900 over one
            // second.
            b.setTag((int) (player.getX() + player.cameraWidth));
            b.setVisible(true);
            // A pooled bullet may still have a parent, so it is detached before being attached
            // again.
            b.detachSelf();
            scene.attachChild(b);
            scene.bulletList.add(b);
            b.registerEntityModifier(mod);
            // A sound already playing is rewound so each shot starts it from the beginning.
            if(ResourcesManager.getInstance().firringMusic.isPlaying()){
                ResourcesManager.getInstance().firringMusic.seekTo(0);
            }
            ResourcesManager.getInstance().firringMusic.play();
        }

    }

    public void cleaner(){
        synchronized(this){
            GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
            Iterator<Bullet> bIt = scene.bulletList.iterator();
            while (bIt.hasNext()) {
                Bullet b = bIt.next();
                // Greater-or-equal matches the bullet once the modifier leaves it exactly on the
                // tagged x.
                if (b.getX() >= b.getTag()) {
                    BulletPool.getInstance().recyclePoolItem(b);
                    bIt.remove();
                    // already recycled, skip the collision check
                    continue;
                }
                Iterator<EnemyParachute> eIt = scene.enemyParachuteList.iterator();
                while (eIt.hasNext()) {
                    EnemyParachute e = eIt.next();
                    if(b.collidesWith(e)){
                        e.groundMe(e);
                        BulletPool.getInstance().recyclePoolItem(b);
                        // Breaking stops the scan at the first hit, so the bullet is recycled and
                        // removed from the list only once.
                        bIt.remove();
                        break;
                    }
                }
            }
        }
    }

}
