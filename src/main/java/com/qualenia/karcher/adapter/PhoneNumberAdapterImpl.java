/*
 * Concrete PhoneNumberAdapter made through create(context). It copies the context into the
 * inherited field that createView reads.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;

public final class PhoneNumberAdapterImpl extends PhoneNumberAdapter {

    private Context context6;

    private PhoneNumberAdapterImpl(Context context) {
        super();
        context6 = context;
        init();
    }

    public static PhoneNumberAdapterImpl create(Context context) {
        return new PhoneNumberAdapterImpl(context);
    }

    private void init() {
        context = context6;
    }

}
