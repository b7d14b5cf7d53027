/*
 * Inflates the news header layout into the header container once, with build covering views
 * created in code. No fields are bound and no listener is registered, so the notifier fired after
 * inflation has nothing in this class to call.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsHeaderView_
    extends NewsHeaderView
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public NewsHeaderView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Swaps this view's notifier in and straight back out without registering anything, leaving
     * the previous notifier current.
     */
    private void init_() {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    /**
     * Calls onFinishInflate directly because a view created with new never gets it from inflation.
     */
    public static NewsHeaderView build(Context context) {
        NewsHeaderView_ instance = null;
        instance = new NewsHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            LinearLayout.inflate(getContext(), R.layout.view_news_header, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
