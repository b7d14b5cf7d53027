/*
 * Inflates single_token_balance into the view and binds its amount and company text views through
 * an AndroidAnnotations notifier. Every constructor registers the view on its own notifier.
 * onFinishInflate inflates once and fires the notifier, which calls onViewChanged to look the
 * views up. build creates the view in code and runs onFinishInflate itself.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingleTokenBalance_ extends SingleTokenBalance implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SingleTokenBalance_(Context context) {
        super(context);
        initialize();
    }

    public SingleTokenBalance_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize();
    }

    public SingleTokenBalance_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initialize();
    }

    public SingleTokenBalance_(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        initialize();
    }

    public static SingleTokenBalance build(Context context) {
        SingleTokenBalance_ singleTokenBalance_ = new SingleTokenBalance_(context);
        // Called directly because a view created in code gets no inflation callback; without it
        // the views stay null and setBalance would fail.
        singleTokenBalance_.onFinishInflate();
        return singleTokenBalance_;
    }

    private void initialize() {
        // Makes this view's notifier current only for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public void onFinishInflate() {
        // The flag makes repeat calls skip inflation, so the layout's children are added at most
        // once.
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            // Attaches the layout's children to this view before the lookup in onViewChanged needs
            // them.
            inflate(getContext(), R.layout.single_token_balance, this);
            this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.amount);
        this.companyNameView = (TextView) hasViews.internalFindViewById(R.id.companyName);
    }
}
