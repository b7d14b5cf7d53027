/*
 * Runnable that runs NewsFragment2's base reloadIfReady through its static entry point.
 */
package com.qualenia.karcher.ui;

class ReloadIfReadyRunnable implements Runnable {

    private final NewsFragment2 owner;

    ReloadIfReadyRunnable(final NewsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewsFragment2.callSuperReloadIfReady(owner);
    }

}
