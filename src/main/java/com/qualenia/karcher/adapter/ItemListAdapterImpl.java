/*
 * Concrete ItemListAdapter made through create(context). It keeps its own reference to the
 * context, and init sets nothing further.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class ItemListAdapterImpl extends ItemListAdapter {

    private Context context5;

    private ItemListAdapterImpl(Context context) {
        super(context);
        context5 = context;
        init();
    }

    public static ItemListAdapterImpl create(Context context) {
        return new ItemListAdapterImpl(context);
    }

    private void init() {
    }

}
