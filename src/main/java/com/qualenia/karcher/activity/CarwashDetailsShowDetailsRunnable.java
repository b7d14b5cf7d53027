package com.qualenia.karcher.activity;

import com.qualenia.karcher.rest.dto.WashFacilityDetails;

/**
 * Captures the activity and the details reference at construction, and passes both to callSuperShowDetails
 * when run.
 */
class CarwashDetailsShowDetailsRunnable
  implements Runnable
{
  final CarwashDetailsActivity_ activity;
  final WashFacilityDetails dto;
  
  CarwashDetailsShowDetailsRunnable(CarwashDetailsActivity_ activity, WashFacilityDetails dto)
  {
    this.activity = activity;
    this.dto = dto;
  }
  
  @Override
  public void run()
  {
    CarwashDetailsActivity_.callSuperShowDetails(this.activity, this.dto);
  }
}
