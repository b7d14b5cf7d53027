/*
 * Creates a NavigationHelper bound to a Context: the private constructor stores the context, and
 * init copies it into the inherited field.
 */
package com.qualenia.karcher.util;

import android.content.Context;

public final class ContextBinding extends NavigationHelper {

    private Context context;

    private ContextBinding(Context context) {
        this.context = context;
        init();
    }

    public static ContextBinding create(Context context) {
        return new ContextBinding(context);
    }

    private void init() {
        // super is needed because the local field of the same name hides the inherited one.
        super.context = context;
    }

}
