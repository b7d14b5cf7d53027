/*
 * Fixes a latitude, longitude and demand value at construction and passes all three, in that
 * order, to callSuperShowRating on the captured activity when run.
 */
package com.qualenia.karcher.activity;

class CarwashDetailsShowRatingRunnable
  implements Runnable
{
  final CarwashDetailsActivity_ activity;
  final double latitude;
  final double longitude;
  final int washDemand;
  
  CarwashDetailsShowRatingRunnable(CarwashDetailsActivity_ activity, double latitude, double longitude, int washDemand)
  {
    this.activity = activity;
    this.latitude = latitude;
    this.longitude = longitude;
    this.washDemand = washDemand;
  }
  
  @Override
  public void run()
  {
    CarwashDetailsActivity_.callSuperShowRating(this.activity, this.latitude, this.longitude, this.washDemand);
  }
}
