/*
 * Builds a three-tab strip with home, notification and location icons, drawing the first at full
 * opacity and the other two at half alpha. On construction it finds the hosting activity and puts
 * a global layout listener on the activity's content root. setUpPager later ties the tabs to the
 * activity's pager in both directions. The public navigation methods act only after setUpPager has
 * stored the pager.
 */
package com.qualenia.karcher.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.TabsPagerAdapter;

public class MainTabs extends TabLayout {

    public MainTabs(Context context) {
        this(context, null);
    }

    public MainTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Tab firstTab = newTab();
        firstTab.setIcon(R.drawable.ic_home);
        addTab(firstTab);

        Tab secondTab = newTab();
        secondTab.setIcon(R.drawable.ic_notification);
        addTab(secondTab);

        Tab thirdTab = newTab();
        thirdTab.setIcon(R.drawable.ic_locations);
        addTab(thirdTab);

        // Alpha runs from 0 to 255, so 127 draws these icons at about half opacity next to the
        // fully opaque first tab.
        setTabAlpha(getTabAt(1), 127);
        setTabAlpha(getTabAt(2), 127);
        this.setTabGravity(GRAVITY_FILL);

        setUpLayoutListener();
    }

    /**
     * Unwraps ContextWrapper layers until it finds an AppCompatActivity. It returns null if the
     * chain ends without one, for example when the context is the application.
     */
    private AppCompatActivity findActivity(Context context) {
        if (context == null) return null;
        if (context instanceof AppCompatActivity)
            return (AppCompatActivity) context;
        else if (context instanceof ContextWrapper)
            return findActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    private Activity activity;

    ViewPager pager;

    void setUpPager(AppCompatActivity activity) {
        this.activity = activity;
        TabsPagerAdapter tabsPagerAdapter = new TabsPagerAdapter(activity);

        View wrapper = activity.findViewById(R.id.pager);
        pager = ((ViewPager) wrapper);

        pager.setAdapter(tabsPagerAdapter);
        // With three pages and a limit of 2, every page lies within two of the current one. From
        // page 0, both page 1 and page 2 therefore stay created while switching.
        pager.setOffscreenPageLimit(PAGES_SIZE_KEPT);

        // Page swipes update the selected tab, and the tab selection listener handles the other
        // direction.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(MainTabs.this));
        addOnTabSelectedListener(new MainTabsSelectionListener(this));
    }

    void setTabAlpha(Tab tab, int alpha) {
        Drawable icon = tab.getIcon();
        icon.setAlpha(alpha);
    }

    void setUpLayoutListener() {
        AppCompatActivity matchingActivity = findActivity(getContext());
        // Relies on the context resolving to an activity. The content root is where the listener
        // sees each layout pass.
        ViewGroup rootView = ((ViewGroup) matchingActivity.findViewById(android.R.id.content));
        ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new MainTabsLayoutListener(MainTabs.this, rootView, matchingActivity));
    }

    final int PAGES_SIZE_KEPT = 2;

    /**
     * These methods guard against a call before setUpPager; getTabIndex returns -1 then.
     */
    public void resetToFirstTab() {
        if (pager == null) return;
        pager.setCurrentItem(0);
    }

    public void selectPreviousTab() {
        if (pager == null) return;
        // Moves one page back from the current one; from page 2 this selects page 1.
        pager.setCurrentItem(getTabIndex() - 1);
    }

    public int getTabIndex() {
        if (pager == null) return -1;
        return pager.getCurrentItem();
    }

}
