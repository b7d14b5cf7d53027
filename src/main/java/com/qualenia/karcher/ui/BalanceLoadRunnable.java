/*
 * Runnable that, when run, passes its ProcessingFragment to callSuperShowResult and does nothing
 * else.
 */
package com.qualenia.karcher.ui;

class BalanceLoadRunnable implements Runnable {
    final ProcessingFragment owner;

    BalanceLoadRunnable(ProcessingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProcessingFragment.callSuperShowResult(this.owner);
    }
}
