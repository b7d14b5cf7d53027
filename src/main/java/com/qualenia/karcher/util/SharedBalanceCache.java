package com.qualenia.karcher.util;

import android.content.Context;

/**
 * One instance per process, so every CachedBalanceService shares the same cached balance.
 */
public final class SharedBalanceCache extends BalanceCache {

    private static SharedBalanceCache instance;
    private Context context;

    private SharedBalanceCache(Context context) {
        this.context = context;
    }

    public static SharedBalanceCache getInstance(Context context) {
        if (instance == null) {
            g.a.a.c.c_2 previousNotifier = g.a.a.c.c_2.a((g.a.a.c.c_2) null);
            // Holds the application context, not the caller's, so an Activity passed in is not
            // retained by the static instance.
            instance = new SharedBalanceCache(context.getApplicationContext());
            instance.init();
            g.a.a.c.c_2.a(previousNotifier);
        }
        return instance;
    }

    private void init() {

    }
}
