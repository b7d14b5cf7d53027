package com.qualenia.karcher.activity;

import androidx.fragment.app.Fragment;

/**
 * Carries a fragment and its tag to WashActivity_.callSuperShowFragment; both are passed through unchecked.
 */
class WashShowFragmentRunnable
        implements Runnable {
    final WashActivity_ activity;
    final Fragment fragment;
    final String tag;

    WashShowFragmentRunnable(WashActivity_ activity_, Fragment fragment1, String s) {
        activity = activity_;
        fragment = fragment1;
        tag = s;
    }

    @Override
    public void run() {
        WashActivity_.callSuperShowFragment(activity, fragment, tag);
    }
}
