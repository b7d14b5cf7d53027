/*
 * Concrete WashBoxAdapter made through create(context). It copies the context into the inherited
 * field that createView reads.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class WashBoxAdapterImpl extends WashBoxAdapter {

    private Context context7;

    private WashBoxAdapterImpl(Context context) {
        super();
        context7 = context;
        init();
    }

    public static WashBoxAdapterImpl create(Context context) {
        return new WashBoxAdapterImpl(context);
    }

    private void init() {
        context = context7;
    }

}
