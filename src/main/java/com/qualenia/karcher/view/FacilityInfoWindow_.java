/*
 * Gives FacilityInfoWindow its child views when the window is built in code. build constructs the
 * instance and calls onFinishInflate by hand. onFinishInflate then inflates the
 * facility_info_window layout and fires the notifier registered in init, which assigns the four
 * view fields.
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

public final class FacilityInfoWindow_ extends FacilityInfoWindow implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public FacilityInfoWindow_(Context context) {
        super(context);
        init();
    }

    /**
     * The framework calls onFinishInflate only after XML inflation, so an instance made with new
     * needs this explicit call before its fields can be used.
     */
    public static FacilityInfoWindow build(Context context) {
        FacilityInfoWindow_ instance = new FacilityInfoWindow_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registers this view on its own viewTracker by making it the current notifier for a
        // moment, then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the layout's children straight into this RelativeLayout.
            RelativeLayout.inflate(getContext(), R.layout.facility_info_window, this);
            viewTracker.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Each id is looked up among the children just inflated; an absent id leaves the field
        // null.
        facilityName = (TextView) view.internalFindViewById(R.id.facilityName);
        companyName = (TextView) view.internalFindViewById(R.id.companyName);
        distanceText = (TextView) view.internalFindViewById(R.id.facilityDistance);
        favoriteIcon = (ImageView) view.internalFindViewById(R.id.favorite);
    }

}
