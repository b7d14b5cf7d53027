/*
 * Service indicator that inflates the washing service indicator layout into itself and binds the
 * icon, counter and description views used by WashingServiceIndicatorView.bind. Construction
 * registers it on a private notifier. create then runs onFinishInflate, which adds the layout once
 * and fires the notifier so onViewChanged assigns the fields.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualenia.karcher.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WashingServiceIndicatorHeaderView extends WashingServiceIndicatorView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so later calls skip inflating and rebinding and only run
     * the parent's method.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WashingServiceIndicatorHeaderView(Context context) {
        super(context);
        init();
    }

    public static WashingServiceIndicatorView create(Context context) {
        WashingServiceIndicatorHeaderView instance = new WashingServiceIndicatorHeaderView(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Restoring the previous notifier after registering leaves this view listening on its own
        // notifier and the global one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.washing_service_indicator, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        counter = (TextView) hasViews.internalFindViewById(R.id.counter);
        description = (TextView) hasViews.internalFindViewById(R.id.description);
    }
}
