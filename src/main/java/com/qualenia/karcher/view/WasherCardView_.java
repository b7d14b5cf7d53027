/*
 * Inflates washer_card_layout into a WasherCardView, sets its navigator and binds its views
 * through an AndroidAnnotations notifier. Construction registers the view on its own notifier and
 * creates the navigator from the context. onFinishInflate inflates once and fires the notifier.
 * onViewChanged looks up the texts, icons and rating bar, and attaches click listeners to the
 * whole card and to the go-there control. build creates the card in code and runs the inflation
 * step itself.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.util.ContextBinding;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WasherCardView_ extends WasherCardView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public WasherCardView_(Context context) {
        super(context);
        initialize();
    }

    public static WasherCardView build(Context context) {
        WasherCardView_ washerCardView_ = new WasherCardView_(context);
        washerCardView_.onFinishInflate();
        return washerCardView_;
    }

    private void initialize() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Does not depend on any view, so the navigator exists before inflation has run.
        this.navigator = ContextBinding.create(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    public void onFinishInflate() {
        // Repeat calls skip inflation, so the layout stays attached only once.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.washer_card_layout, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.dividerView = hasViews.internalFindViewById(R.id.lineDivider);
        this.favoriteIcon = (ImageView) hasViews.internalFindViewById(R.id.favoriteIcon);
        this.promoIcon = (ImageView) hasViews.internalFindViewById(R.id.promoIcon);
        this.promoText = (TextView) hasViews.internalFindViewById(R.id.promoText);
        this.facilityNameView = (TextView) hasViews.internalFindViewById(R.id.washFacilityName);
        this.companyNameView = (TextView) hasViews.internalFindViewById(R.id.companyName);
        this.reviewsView = (TextView) hasViews.internalFindViewById(R.id.reviews);
        this.ratingBar = (RatingBar) hasViews.internalFindViewById(R.id.ratingBar);
        View view = hasViews.internalFindViewById(R.id.wholeLayout);
        View findViewById = hasViews.internalFindViewById(R.id.goThere);
        // Each listener is attached only when its view exists in the layout. A tap on the card
        // goes to WasherCardClickListener, and a tap on the go-there view goes to
        // WasherCardActionClickListener.
        if (view != null) {
            view.setOnClickListener(new WasherCardClickListener(this));
        }
        if (findViewById != null) {
            findViewById.setOnClickListener(new WasherCardActionClickListener(this));
        }
    }
}
