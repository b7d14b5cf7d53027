/*
 * Creates phone number rows in code. build makes the view and calls onFinishInflate, which
 * inflates the row layout once. Through the notifier registered at construction, it then binds the
 * number text and delete icon for bind and setOnDeleteListener to use. No click listener is
 * attached here; the caller supplies one.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneNumberItemView_
    extends PhoneNumberItemView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public PhoneNumberItemView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // Registers this view on its own notifier and restores the previous notifier afterwards.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    public static PhoneNumberItemView build(Context context) {
        // Without this onFinishInflate call, a view built with new has no children, and bind would
        // throw on the null fields.
        PhoneNumberItemView_ instance = null;
        instance = new PhoneNumberItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only on the first call.
        if (!alreadyInflated) {
            alreadyInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.view_phone_number_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        numberText = ((TextView) hasViews.internalFindViewById(R.id.numberText));
        deleteIcon = ((ImageView) hasViews.internalFindViewById(R.id.deleteIcon));
    }

}
