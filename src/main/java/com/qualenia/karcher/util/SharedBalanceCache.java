/*
 * Process-wide single BalanceCache, built lazily by getInstance and bound to the application
 * context. The first call creates it. Later calls return the same object and ignore their context
 * argument.
 */
package com.qualenia.karcher.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedBalanceCache extends BalanceCache {

    private static SharedBalanceCache instance;
    private Context context;

    private SharedBalanceCache(Context context) {
        this.context = context;
    }

    public static SharedBalanceCache getInstance(Context context) {
        if (instance == null) {
            // Sets the global notifier to null during construction and restores the previous one
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so an Activity passed in is
            // not held by this static instance.
            instance = new SharedBalanceCache(context.getApplicationContext());
            instance.init();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void init() {

    }
}
