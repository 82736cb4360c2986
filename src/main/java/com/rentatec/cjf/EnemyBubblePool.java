/*
 * Lazily created singleton pool of EnemyBubble sprites. Recycling strips modifiers and update
 * handlers, hides the bubble and detaches it, so a reused bubble starts without old motion or
 * parent.
 */
package com.rentatec.cjf;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyBubblePool extends GenericPool<EnemyBubble>{

    public static EnemyBubblePool instance;

    public static EnemyBubblePool getInstance(){
        if(instance==null){
            instance=new EnemyBubblePool();
        }
        return instance;
    }

    private EnemyBubblePool(){
    }

    @Override
    protected EnemyBubble onAllocatePoolItem() {
        return new EnemyBubble();
    }

    @Override
    protected void onHandleRecycleItem(EnemyBubble e){
        e.clearEntityModifiers();
        e.clearUpdateHandlers();
        e.setVisible(false);
        e.detachSelf();
    }
}
