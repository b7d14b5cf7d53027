package com.qualenia.karcher.activity;

/**
 * Runnable that calls access$700 on the pulsator activity.
 */
class PulsatorRunnable
implements Runnable {
    final PulsatorActivity_ activity;

    PulsatorRunnable(PulsatorActivity_ pulsatorActivity_) {
        this.activity = pulsatorActivity_;
    }

    @Override
    public void run() {
        PulsatorActivity_.access$700(this.activity);
    }
}
