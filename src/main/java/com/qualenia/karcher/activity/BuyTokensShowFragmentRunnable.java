package com.qualenia.karcher.activity;

import androidx.fragment.app.Fragment;

/**
 * The fragment and tag are held until run and passed exactly as given to callSuperShowFragment.
 */
class BuyTokensShowFragmentRunnable
  implements Runnable
{
  final BuyTokensActivity_ activity;
  final Fragment fragment;
  final String tag;
  
  BuyTokensShowFragmentRunnable(BuyTokensActivity_ activity, Fragment fragment, String tag)
  {
    this.activity = activity;
    this.fragment = fragment;
    this.tag = tag;
  }
  
  @Override
  public void run()
  {
    BuyTokensActivity_.callSuperShowFragment(this.activity, this.fragment, this.tag);
  }
}
