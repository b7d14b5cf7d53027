package com.qualenia.karcher.ui;

/**
 * Passes the stored dataEvent value to the owner's base unlockHandle.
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
        InstructionsFragment.callSuperUnlockHandle(owner, unlockHandle);
    }

}
