/*
 * Header row that inflates the wash box recycler header layout into itself and binds the icon and
 * title that the bind and setter methods of WashBoxView2 use. create builds and inflates the view
 * in one call. onFinishInflate adds the layout once and fires the private notifier, which calls
 * onViewChanged.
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

public final class WashBoxHeaderView extends WashBoxView2 implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being added twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WashBoxHeaderView(Context context) {
        super(context);
        init();
    }

    public static WashBoxView2 create(Context context) {
        WashBoxHeaderView instance = new WashBoxHeaderView(context);
        // Building the view in code does not trigger onFinishInflate, so create calls it to add
        // the layout and bind the views.
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // The notifier is swapped in only for registration, so this view listens on its own
        // notifier and the previous global one is restored.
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
            inflate(getContext(), R.layout.wash_box_recycler_header, this);
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
        title = (TextView) hasViews.internalFindViewById(R.id.title);
    }
}
