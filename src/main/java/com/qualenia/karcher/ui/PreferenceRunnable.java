package com.qualenia.karcher.ui;

class PreferenceRunnable implements Runnable {
    final SettingsFragment2 outer;
    final String value;

    PreferenceRunnable(SettingsFragment2 outer, String value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void run() {
        // Restarts the app with the language captured at construction through the inherited method.
        SettingsFragment2.callSuperSavePreferenceValue(outer, value);
    }
}
