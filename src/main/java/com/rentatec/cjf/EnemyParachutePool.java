/*
 * Lazily created singleton pool of parachuter sprites; recycling clears modifiers and update
 * handlers, hides the sprite and detaches it, so a reused item starts hidden and without leftover
 * motion.
 */
package com.rentatec.cjf;

import org.andengine.util.adt.pool.GenericPool;

public class EnemyParachutePool extends GenericPool<EnemyParachute>
{
	public static EnemyParachutePool instance;
    
	   public static EnemyParachutePool getInstance()
	    {
	        if(instance == null)
	        {
	            instance = new EnemyParachutePool();
	        }
	        
	        return instance;
	    }
	   
    private EnemyParachutePool(){
    
    }

    @Override
    protected EnemyParachute onAllocatePoolItem()
    {
        return new EnemyParachute();
    }

    @Override
    protected void onHandleRecycleItem(final EnemyParachute pItem)
    {
    	
		pItem.clearEntityModifiers();
		pItem.clearUpdateHandlers();
		pItem.setVisible(false);
		pItem.detachSelf();
	
	
    }


}
