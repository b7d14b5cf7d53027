package com.qualenia.karcher.ui;

/**
 * Runs the owner's base showWelcome through its static entry point.
 */
class SkipToHandleShownRunnable implements Runnable {

    private final InstructionsFragment owner;

    SkipToHandleShownRunnable(final InstructionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InstructionsFragment.callSuperShowWelcome(owner);
    }

}
