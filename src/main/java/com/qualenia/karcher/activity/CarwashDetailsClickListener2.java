package com.qualenia.karcher.activity;

import android.view.View;

class CarwashDetailsClickListener2
  implements View.OnClickListener
{
  final CarwashDetailsActivity_ activity;
  
  CarwashDetailsClickListener2(CarwashDetailsActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // Every click calls toggleFavorite. No debounce or state check is made here.
    this.activity.toggleFavorite();
  }
}
