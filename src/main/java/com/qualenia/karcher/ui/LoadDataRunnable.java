/*
 * When run, hands its ProcessingFragment to callSuperShowProgress; the owner is its only state.
 */
package com.qualenia.karcher.ui;

class LoadDataRunnable implements Runnable {
    final ProcessingFragment owner;

    LoadDataRunnable(ProcessingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProcessingFragment.callSuperShowProgress(this.owner);
    }
}
