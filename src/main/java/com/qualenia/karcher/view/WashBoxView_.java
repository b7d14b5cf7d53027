/*
 * Inflates wash_box_view into a WashBoxView and binds its number, name and layout views through an
 * AndroidAnnotations notifier. The constructor registers the view on its own notifier,
 * onFinishInflate inflates once and fires it, and onViewChanged performs the lookups. Click
 * handling is left to bind. build creates the view in code and runs the inflation step itself.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WashBoxView_ extends WashBoxView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public WashBoxView_(Context context) {
        super(context);
        initialize();
    }

    public static WashBoxView build(Context context) {
        WashBoxView_ washBoxView_ = new WashBoxView_(context);
        // Called directly because a view created in code gets no inflation callback, which would
        // leave the fields null.
        washBoxView_.onFinishInflate();
        return washBoxView_;
    }

    private void initialize() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public void onFinishInflate() {
        // The flag makes repeat calls skip inflation, so the children are added only once.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.wash_box_view, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.numberView = (TextView) hasViews.internalFindViewById(R.id.number);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        this.layout = (LinearLayout) hasViews.internalFindViewById(R.id.layout);
    }
}
