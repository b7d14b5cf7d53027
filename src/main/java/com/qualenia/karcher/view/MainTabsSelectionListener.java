package com.qualenia.karcher.view;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps pager position and tab opacity in step with the tab strip.
 */
class MainTabsSelectionListener
    implements TabLayout.c_2
{

    final MainTabs tabs;

    MainTabsSelectionListener(MainTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {
        // Alpha 255 is fully opaque; c() dims tabs to 127, about half.
        tabs.pager.setCurrentItem(tab.c());
        tabs.setTabAlpha(tab, 255);
    }

    @Override
    public void c(TabLayout.Tab tab) {
        tabs.setTabAlpha(tab, 127);
    }
}
