/*
 * Contact row that inflates the contact item layout into itself, binds its text and icon views,
 * and makes an icon click call open. Construction registers the view on a private notifier and
 * sets navigator. create then runs onFinishInflate, which adds the layout once and fires the
 * notifier so onViewChanged binds the fields. showMessage is moved onto the UI thread.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.ContextBinding;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactItemView extends ContactRowView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so the layout is never added or bound twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ContactItemView(Context context) {
        super(context);
        init();
    }

    public static ContactRowView create(Context context) {
        ContactItemView instance = new ContactItemView(context);
        // A view built in code never gets onFinishInflate from the framework, so create calls it
        // to inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The private notifier is current only while this view registers; afterwards the earlier
        // notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        navigator = ContextBinding.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }


    // Runs the superclass implementation on the UI thread.
    @Override
    void showMessage(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // ContactItemView.super reaches the parent method from inside the anonymous
                // Runnable, where a plain super call would target the anonymous class's own
                // parent.
                ContactItemView.super.showMessage(message);
            }
        }

                , 0);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.contact_item, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        valueView = (TextView) hasViews.internalFindViewById(R.id.text);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.icon);
        if (iconView != null) {
            iconView.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    open();
                }
            });
        }
    }
}
