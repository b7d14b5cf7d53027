/*
 * Pager adapter for three tabs in fixed order: info, news, then facility map. It works through the
 * activity's support fragment manager. getItem builds a fresh fragment each time the pager asks
 * for a page.
 */
package com.qualenia.karcher.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.qualenia.karcher.ui.FacilityMapFragment;
import com.qualenia.karcher.ui.InfoFragment;
import com.qualenia.karcher.ui.NewsFragment2;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    public TabsPagerAdapter(AppCompatActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, or a position with no case throws.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return InfoFragment.builder().build();

            case 1:
                return NewsFragment2.builder().build();

            case 2:
                return FacilityMapFragment.builder().build();

            default:
                // Reached only for a position outside 0 to 2.
                throw new RuntimeException("Invalid number of tabs");
        }
    }
}
