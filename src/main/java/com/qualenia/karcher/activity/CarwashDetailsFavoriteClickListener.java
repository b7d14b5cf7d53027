/*
 * Forwards a tap on the view it is attached to into toggleFavorite on the details activity; the
 * view argument is ignored.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsFavoriteClickListener
  implements View.OnClickListener
{
  final CarwashDetailsActivity_ activity;
  
  CarwashDetailsFavoriteClickListener(CarwashDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleFavorite();
  }
}
