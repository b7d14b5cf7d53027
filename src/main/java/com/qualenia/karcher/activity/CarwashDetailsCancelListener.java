package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsCancelListener
  implements View.OnClickListener
{
  final CarwashDetailsActivity_ activity;
  
  CarwashDetailsCancelListener(CarwashDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // A click opens the location. Nothing is cancelled or dismissed here.
    this.activity.openLocation();
  }
}
