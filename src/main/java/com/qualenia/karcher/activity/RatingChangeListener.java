/*
 * Sends user-made rating changes to the details activity's submitRating, raising zero to one
 * first.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
  final CarwashDetailsActivity activity;

  RatingChangeListener(CarwashDetailsActivity activity) {
    this.activity = activity;
  }

  public void onRatingChanged(RatingBar ratingBar,float rating,boolean fromUser) {
    // Programmatic changes, including the setRating(1.0f) below, are ignored, so the correction
    // does not loop back here.
    if(!fromUser)
      return;
    if (rating == 0.0f) {
      rating = 1.0f;
      ratingBar.setRating(1.0f);
    }
    Log.d(CarwashDetailsActivity.TAG,"onRatingChanged:  sending rating "+rating);
    activity.submitRating(rating);
  }
}
