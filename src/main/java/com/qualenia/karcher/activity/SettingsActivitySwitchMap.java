/*
 * Lookup table from ScreenId ordinals to switch case numbers, filled once by the static block; an
 * ordinal that is not assigned keeps 0.
 */
package com.qualenia.karcher.activity;

// Maps SettingsActivity.ScreenId constants to switch case indices.
class SettingsActivitySwitchMap
{
  static final int[] $SwitchMap$com$qualenia$karcher$activity$SettingsActivity$Section = new int[SettingsActivity.ScreenId.values().length];
  
  static
  {
    // Each entry has its own try, so a NoSuchFieldError skips only that entry and the others are
    // still set.
    try
    {
      $SwitchMap$com$qualenia$karcher$activity$SettingsActivity$Section[SettingsActivity.ScreenId.ACCOUNT.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$com$qualenia$karcher$activity$SettingsActivity$Section[SettingsActivity.ScreenId.SETTINGS.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
  }
}
