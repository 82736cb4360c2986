// Stand-in for AndEngine: written from this project's callers; reuses recycled items, last recycled first.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
    private final List<T> items = new ArrayList<>();

    public T obtainPoolItem() {
        if (items.isEmpty()) {
            return onAllocatePoolItem();
        }
        return items.remove(items.size() - 1);
    }

    public void recyclePoolItem(T item) {
        onHandleRecycleItem(item);
        items.add(item);
    }

    protected abstract T onAllocatePoolItem();

    protected void onHandleRecycleItem(T item) {
    }
}
