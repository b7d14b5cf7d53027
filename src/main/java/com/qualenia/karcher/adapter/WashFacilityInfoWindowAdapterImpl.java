/*
 * Concrete WashFacilityInfoWindowAdapter made through create(context). It copies the context into
 * the inherited field used to build info windows.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class WashFacilityInfoWindowAdapterImpl extends WashFacilityInfoWindowAdapter {

    private Context context3;

    private WashFacilityInfoWindowAdapterImpl(Context context) {
        super();
        context3 = context;
        init();
    }

    public static WashFacilityInfoWindowAdapterImpl create(Context context) {
        return new WashFacilityInfoWindowAdapterImpl(context);
    }

    private void init() {
        context = context3;
    }

}
