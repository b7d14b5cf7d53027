/*
 * Concrete LoyaltyAdapter made through create(context). It copies the context into the inherited
 * field that createView reads.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class LoyaltyAdapterImpl extends LoyaltyAdapter {

    private Context context4;

    private LoyaltyAdapterImpl(Context context) {
        super();
        context4 = context;
        init();
    }

    public static LoyaltyAdapterImpl create(Context context) {
        return new LoyaltyAdapterImpl(context);
    }

    private void init() {
        context = context4;
    }

}
