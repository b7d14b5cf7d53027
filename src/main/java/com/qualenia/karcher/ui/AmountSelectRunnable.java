package com.qualenia.karcher.ui;

/**
 * Deferred call that passes index into SettingsFragment2 through callSuperShowToast.
 */
class AmountSelectRunnable implements Runnable {
    final SettingsFragment2 fragment;

    final int index;

    AmountSelectRunnable(SettingsFragment2 fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        SettingsFragment2.callSuperShowToast(this.fragment, index);
    }
}
