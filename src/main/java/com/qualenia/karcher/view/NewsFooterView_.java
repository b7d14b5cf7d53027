/*
 * Ties the news footer to its layout and moves every visibility change onto the UI thread. build
 * creates the view in code and calls onFinishInflate itself. That call inflates the footer layout
 * once, binds the button and progress bar, and gives the button a click listener. Each of the four
 * show and hide overrides hands a Runnable to UiThreadExecutor, and that task comes back through a
 * static helper to the base method, so callers on any thread can use them.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qualenia.karcher.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFooterView_
    extends NewsFooterView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public NewsFooterView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    /**
     * A view made with new does not get onFinishInflate from layout inflation. This call is what
     * inflates and binds the children; without it the fields stay null.
     */
    public static NewsFooterView build(Context context) {
        NewsFooterView_ instance = null;
        instance = new NewsFooterView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void hideLoadMore() {
        // Queued for the UI thread with an empty id and no delay. The base hideLoadMore runs
        // inside that task.
        UiThreadExecutor.runTask("", new NewsFooterFirstRunnable(this), 0L);
    }

    /**
     * These methods let each Runnable reach the superclass method. Calling the override from
     * inside the Runnable would post the task again.
     */
    static void callSuperHideLoadMore(NewsFooterView_ view) {
        view.superHideLoadMore();
    }

    private void superHideLoadMore() {
        super.hideLoadMore();
    }

    @Override
    public void showLoadMore() {
        UiThreadExecutor.runTask("", new NewsFooterSecondRunnable(this), 0L);
    }

    static void callSuperShowLoadMore(NewsFooterView_ view) {
        view.superShowLoadMore();
    }

    private void superShowLoadMore() {
        super.showLoadMore();
    }

    @Override
    public void showProgress() {
        UiThreadExecutor.runTask("", new NewsFooterThirdRunnable(this), 0L);
    }

    static void callSuperShowProgress(NewsFooterView_ view) {
        view.superShowProgress();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        UiThreadExecutor.runTask("", new NewsFooterFourthRunnable(this), 0L);
    }

    static void callSuperHideProgress(NewsFooterView_ view) {
        view.superHideProgress();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the footer twice, whether the second onFinishInflate call comes
        // from build or from any later call.
        if (!alreadyInflated) {
            alreadyInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.view_news_footer, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadMoreNews = ((Button) hasViews.internalFindViewById(R.id.loadMoreNews));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
        // The listener is attached only if the layout has the button.
        if (loadMoreNews!= null) {
            loadMoreNews.setOnClickListener(new NewsFooterClickListener(this));
        }
    }

}
