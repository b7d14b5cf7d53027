package com.qualenia.karcher.ui;

/**
 * Task that runs hideEmptyMessage of the info fragment when run.
 */
class IRefreshRunnable implements Runnable {
    final InfoFragment fragment;

    IRefreshRunnable(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InfoFragment.callSuperHideEmptyMessage(fragment);
    }
}
