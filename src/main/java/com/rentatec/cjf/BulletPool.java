/*
 * Keeps spent bullets for reuse: one shared pool makes a new Bullet only when none is waiting.
 * Recycling a bullet hides it and takes it off its parent.
 */
package com.rentatec.cjf;

import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<Bullet> {

    public static BulletPool instance;

    public static BulletPool getInstance(){
        if(instance==null){
            instance=new BulletPool();
        }
        return instance;
    }

    private BulletPool(){
    }

    @Override
    protected Bullet onAllocatePoolItem() {
        return new Bullet();
    }

    @Override
    protected void onHandleRecycleItem(Bullet b){
        // Clearing the modifiers and handlers first means a bullet handed out again does not carry
        // on its old flight.
        b.clearEntityModifiers();
        b.clearUpdateHandlers();
        b.setVisible(false);
        b.detachSelf();
    }
}
