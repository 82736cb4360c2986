/*
 * Lazily created singleton pool of EnemyFireBomb sprites. Recycling clears modifiers and update
 * handlers, hides the sprite and detaches it from its parent, so a reused bomb carries no earlier
 * motion.
 */
package com.rentatec.cjf;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyFireBombPool extends GenericPool<EnemyFireBomb> {

    public static EnemyFireBombPool instance;

    public static EnemyFireBombPool getInstance(){
        if(instance==null){
            instance=new EnemyFireBombPool();
        }
        return instance;
    }

    private EnemyFireBombPool(){
    }

    @Override
    protected EnemyFireBomb onAllocatePoolItem() {
        return new EnemyFireBomb();
    }

    @Override
    protected void onHandleRecycleItem(EnemyFireBomb e){
        e.clearEntityModifiers();
        e.clearUpdateHandlers();
        e.setVisible(false);
        e.detachSelf();
    }

}
