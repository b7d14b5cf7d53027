package com.qualenia.karcher.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.z;

import com.qualenia.karcher.ui.FacilityMapFragment;
import com.qualenia.karcher.ui.InfoFragment;
import com.qualenia.karcher.ui.NewsFragment2;

/**
 * Three fixed tabs, each built fresh when requested.
 */
public class TabsPagerAdapter extends z {

    public TabsPagerAdapter(AppCompatActivity activity) {
        super(activity.f());
    }

    @Override
    public int a() {
        // Must equal the number of cases in c, or a position with no case throws.
        return 3;
    }

    @Override
    public Fragment c(int position) {
        switch (position) {
            case 0:
                return InfoFragment.builder().a();

            case 1:
                return NewsFragment2.builder().a();

            case 2:
                return FacilityMapFragment.builder().a();

            default:
                // Any position outside 0 to 2 ends up here.
                throw new RuntimeException("Invalid number of tabs");
        }
    }
}
