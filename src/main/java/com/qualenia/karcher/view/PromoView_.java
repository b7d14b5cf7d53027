/*
 * Binds the promotion view to its layout for every way it is created, including from XML with
 * attributes and styles. Each constructor registers the view with its own notifier. The first
 * onFinishInflate inflates the promotion layout into this view and fires the notifier, which runs
 * onViewChanged to fill the four text views and the progress bar. When the view comes from an XML
 * layout, the framework's inflation calls onFinishInflate, so no build method is needed.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromoView_
    extends PromoView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public PromoView_(Context context) {
        super(context);
        init_();
    }

    public PromoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PromoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public PromoView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        // The notifier is current only for this registration; the previous one is restored right
        // after.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // Runs the inflation once, since another onFinishInflate call would otherwise add the
        // layout a second time.
        if (!alreadyInflated) {
            alreadyInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.promo_layout, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave the matching field null.
        descriptionView = ((TextView) hasViews.internalFindViewById(R.id.description));
        goalView = ((TextView) hasViews.internalFindViewById(R.id.goal));
        currentTokensView = ((TextView) hasViews.internalFindViewById(R.id.currentTokens));
        toSpendView = ((TextView) hasViews.internalFindViewById(R.id.toSpend));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
    }

}
