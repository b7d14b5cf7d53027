package com.qualenia.karcher.activity;

import com.qualenia.karcher.rest.dto.WashFacilityDetails;

/**
 * Holds the details reference given at construction and forwards it unchanged to callSuperShowCampaigns when
 * run.
 */
class CarwashDetailsShowCampaignsRunnable
  implements Runnable
{
  final CarwashDetailsActivity_ activity;
  final WashFacilityDetails dto;
  
  CarwashDetailsShowCampaignsRunnable(CarwashDetailsActivity_ activity, WashFacilityDetails dto)
  {
    this.activity = activity;
    this.dto = dto;
  }
  
  @Override
  public void run()
  {
    CarwashDetailsActivity_.callSuperShowCampaigns(this.activity, this.dto);
  }
}
