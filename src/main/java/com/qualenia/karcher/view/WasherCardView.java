/*
 * Card summarising one wash facility. bind fills name, company, reviews, favourite icon, rating
 * and promo marker from a WashFacility, and keeps the facility and the passed location. goThere
 * starts navigation to the facility's own location through navigator. wholeLayout opens the
 * details screen with distance, facility and the stored location.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.CarwashDetailsActivity_;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.util.NavigationHelper;

public class WasherCardView extends RelativeLayout {
    /**
     * Passed to the details screen. bind does not set it, so it stays 0.0 unless assigned
     * elsewhere.
     */
    double distance;
    View dividerView;
    TextView facilityNameView;
    TextView companyNameView;
    ImageView favoriteIcon;
    TextView reviewsView;
    ImageView promoIcon;
    TextView promoText;
    RatingBar ratingBar;
    NavigationHelper navigator;
    private Location location;
    private WashFacility facility;

    public WasherCardView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }

    private void setPromo(boolean visible) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden promo still keeps its space in
        // the layout.
        int visibility = visible ? 0 : 4;
        this.promoIcon.setVisibility(visibility);
        this.promoText.setVisibility(visibility);
    }

    public WasherCardView bind(Context context, WashFacility facility, Location location) {
        this.facility = facility;
        this.location = location;
        setReviews(facility.getReviewsCount());
        setWashFacilityName(facility.getName());
        setCompanyName(facility.getCompany().getName());
        setFavorite(facility.isFavorite());
        this.ratingBar.setRating((float) facility.getAverageRating());
        setPromo(facility.isActiveCampaign());
        return this;
    }

    void goThere() {
        // Relies on navigator, which WasherCardView_ sets during construction.
        this.navigator.navigateTo(this.facility.getLocation());
    }

    void wholeLayout() {
        // Passes the location given to bind as my location, not the facility's own location.
        CarwashDetailsActivity_.intentBuilder(getContext()).setDistance(this.distance).setFacility(this.facility).setMyLocation(this.location).start();
    }

    void setCompanyName(String companyName) {
        this.companyNameView.setText(companyName);
    }

    void setFavorite(boolean favorite) {
        this.favoriteIcon.setImageResource(favorite ? R.drawable.ic_favourite : R.drawable.ic_not_favourite_gray);
    }

    void setReviews(int reviewsCount) {
        // The count picks the plural form and also fills the placeholder.
        this.reviewsView.setText(getResources().getQuantityString(R.plurals.reviews, reviewsCount, new Object[]{Integer.valueOf(reviewsCount)}));
    }

    void setWashFacilityName(String washFacilityName) {
        this.facilityNameView.setText(washFacilityName);
    }
}
