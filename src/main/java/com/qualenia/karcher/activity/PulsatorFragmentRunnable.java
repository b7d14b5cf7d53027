/*
 * Building an instance has no effect; the stored activity is used only when run is invoked, so the
 * call can be queued and run later.
 */
package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperPromptEnableGps on the pulsator activity.
 */
class PulsatorFragmentRunnable
implements Runnable {
    final PulsatorActivity_ activity;

    PulsatorFragmentRunnable(PulsatorActivity_ pulsatorActivity_) {
        this.activity = pulsatorActivity_;
    }

    @Override
    public void run() {
        PulsatorActivity_.callSuperPromptEnableGps(this.activity);
    }
}
