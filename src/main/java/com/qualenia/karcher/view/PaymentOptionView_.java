/*
 * Builds payment option rows in code. build constructs the view and calls onFinishInflate, which
 * inflates the option layout once, binds the icon, name and row views, and makes the row
 * clickable. A tap on the row reaches toggle through the click listener, so bind has to be called
 * before the user can tap.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOptionView_
    extends PaymentOptionView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    public PaymentOptionView_(Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // This view registers for binding on its own notifier, and the earlier notifier is then
        // put back.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    public static PaymentOptionView build(Context context) {
        PaymentOptionView_ instance = null;
        instance = new PaymentOptionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return ((T) findViewById(resId));
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the row again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            RelativeLayout.inflate(getContext(), R.layout.payment_option_item, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.paymentOptionIcon));
        nameView = ((TextView) hasViews.internalFindViewById(R.id.paymentOptionName));
        backgroundView = ((LinearLayout) hasViews.internalFindViewById(R.id.paymentOptionItem));
        // If the layout lacks the row, there is nothing to click and the option can't be toggled
        // by touch.
        if (backgroundView!= null) {
            backgroundView.setOnClickListener(new PaymentOptionClickListener(this));
        }
    }

}
