/*
 * Runnable that, when run, calls NewsFooterView_.callSuperHideProgress for the footer it was
 * constructed with.
 */
package com.qualenia.karcher.view;

class NewsFooterFourthRunnable implements Runnable {
    final NewsFooterView_ view;

    NewsFooterFourthRunnable(NewsFooterView_ newsFooterView_) {
        view = newsFooterView_;
    }

    @Override
    public void run() {
        NewsFooterView_.callSuperHideProgress(view);
    }
}
