package com.qualenia.karcher.activity;

/**
 * Runnable that calls callSuperStopPulsator on the pulsator activity.
 */
class PulsatorRunnable
implements Runnable {
    final PulsatorActivity_ activity;

    PulsatorRunnable(PulsatorActivity_ pulsatorActivity_) {
        this.activity = pulsatorActivity_;
    }

    @Override
    public void run() {
        PulsatorActivity_.callSuperStopPulsator(this.activity);
    }
}
