/*
 * Builds a LocaleManager bound to a given Context: the private constructor stores the context,
 * then init copies it into the inherited field.
 */
package com.qualenia.karcher.util;

import android.content.Context;

public final class AppLocaleManager extends LocaleManager {

    private Context appContext;

    private AppLocaleManager(Context context) {
        appContext = context;
        init();
    }

    public static AppLocaleManager create(Context context) {
        return new AppLocaleManager(context);
    }

    private void init() {
        // Without this copy, the inherited context field stays null and getLanguage2 and
        // setLanguage would fail.
        context = appContext;
    }
}
