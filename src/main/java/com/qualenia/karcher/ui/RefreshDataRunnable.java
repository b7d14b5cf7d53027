/*
 * When run, hands its ProcessingFragment to callSuperShowFailure; the owner is its only state.
 */
package com.qualenia.karcher.ui;

class RefreshDataRunnable implements Runnable {
    final ProcessingFragment owner;

    RefreshDataRunnable(ProcessingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ProcessingFragment.callSuperShowFailure(this.owner);
    }
}
