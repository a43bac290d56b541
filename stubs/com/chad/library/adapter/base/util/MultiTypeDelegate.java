// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base): maps each item to a view type and each type to its row layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    /** Used by BaseQuickAdapter: the view type of one item. */
    public final int itemTypeOf(T item) {
        return getItemType(item);
    }

    /** Used by BaseQuickAdapter: the layout registered for a view type. */
    public final int layoutOf(int type) {
        int layout = layouts.get(type, 0);
        if (layout == 0) {
            throw new IllegalStateException("no layout registered for item type " + type);
        }
        return layout;
    }
}
