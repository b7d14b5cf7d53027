/*
 * Keeps the tab bar and pager in step: selecting a tab moves the pager to its position and shows
 * the tab fully opaque, while an unselected tab is dimmed.
 */
package com.qualenia.karcher.view;

import com.google.android.material.tabs.TabLayout;

class MainTabsSelectionListener
    implements TabLayout.OnTabSelectedListener
{

    final MainTabs tabs;

    MainTabsSelectionListener(MainTabs tabs) {
        this.tabs = tabs;
    }

    /**
     * Left empty because a reselected tab is already the pager's current item and already at full
     * alpha.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Alpha 255 is fully opaque; onTabUnselected dims tabs to 127, about half.
        tabs.pager.setCurrentItem(tab.getPosition());
        tabs.setTabAlpha(tab, 255);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabs.setTabAlpha(tab, 127);
    }
}
