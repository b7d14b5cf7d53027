package com.qualenia.karcher.ui;

/**
 * Passes the stored token count to the owner's base showTokens.
 */
class UnlockHandleRunnable implements Runnable {

    private final InstructionsFragment owner;
    private final int unlockHandle;

    UnlockHandleRunnable(final InstructionsFragment owner, final int dataEvent) {
        this.owner = owner;
        this.unlockHandle = dataEvent;
    }

    @Override
    public void run() {
        InstructionsFragment.callSuperShowTokens(owner, unlockHandle);
    }

}
