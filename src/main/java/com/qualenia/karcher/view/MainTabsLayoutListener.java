/*
 * Waits for the first global layout of a view group, then sets up the tabs' pager once.
 */
package com.qualenia.karcher.view;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

class MainTabsLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    final MainTabs      tabs;
    final ViewGroup     group;
    final AppCompatActivity activity;

    MainTabsLayoutListener(MainTabs tabs, ViewGroup group, AppCompatActivity activity) {
        this.tabs = tabs;
        this.group = group;
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onGlobalLayout() {

        // Removed first so later layout passes do not set up the pager again;
        // removeOnGlobalLayoutListener needs API 16, hence the lint suppression.
        group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        tabs.setUpPager(activity);
    }

}
