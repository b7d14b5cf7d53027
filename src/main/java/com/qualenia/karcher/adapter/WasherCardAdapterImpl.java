/*
 * Concrete WasherCardAdapter made through create(context). It copies the context into the
 * inherited field read by createView and onBindViewHolder.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class WasherCardAdapterImpl extends WasherCardAdapter {

    private Context context8;

    private WasherCardAdapterImpl(Context context) {
        super();
        context8 = context;
        init();
    }

    public static WasherCardAdapterImpl create(Context context) {
        return new WasherCardAdapterImpl(context);
    }

    private void init() {
        context = context8;
    }

}
