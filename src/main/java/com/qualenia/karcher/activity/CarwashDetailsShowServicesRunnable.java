package com.qualenia.karcher.activity;

import com.qualenia.karcher.rest.dto.WashFacilityDetails;

/**
 * The details reference is fixed at construction and goes unchanged to callSuperShowServices when run.
 */
class CarwashDetailsShowServicesRunnable
  implements Runnable
{
  final CarwashDetailsActivity_ activity;
  final WashFacilityDetails dto;
  
  CarwashDetailsShowServicesRunnable(CarwashDetailsActivity_ activity, WashFacilityDetails dto)
  {
    this.activity = activity;
    this.dto = dto;
  }
  
  @Override
  public void run()
  {
    CarwashDetailsActivity_.callSuperShowServices(this.activity, this.dto);
  }
}
