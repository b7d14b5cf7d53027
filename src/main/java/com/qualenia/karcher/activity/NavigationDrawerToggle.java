/*
 * Drawer toggle for NavigationBaseActivity that delays a chosen menu navigation until the drawer
 * has fully closed. The activity keeps the pending item in selectedMenuItemId, where -1 means
 * nothing is pending.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class NavigationDrawerToggle extends ActionBarDrawerToggle
{

    final NavigationBaseActivity activity;

    NavigationDrawerToggle(NavigationBaseActivity navigationbaseactivity, Activity activity1, DrawerLayout drawerlayout, Toolbar toolbar, int i, int j)
    {
        super(activity1, drawerlayout, toolbar, i, j);
        activity = navigationbaseactivity;
    }

    @Override
    public void onDrawerClosed(View drawerView)
    {
        super.onDrawerClosed(drawerView);
        Log.d(NavigationBaseActivity.TAG, "onDrawerClosed: drawer closed");
        // Resetting to -1 makes each choice navigate once. For example, choose item X, the drawer
        // closes and callNavigateTo(X) runs; a later close by swipe finds -1 and does nothing.
        if (activity.selectedMenuItemId != -1)
        {
            NavigationBaseActivity.callNavigateTo(activity, activity.selectedMenuItemId);
            activity.selectedMenuItemId = -1;
        }
    }
}
