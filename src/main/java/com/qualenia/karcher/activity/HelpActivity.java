/*
 * Help screen of the navigation drawer: it selects the help entry, sets the help title and places
 * a HelpFragment header in its layout.
 */
package com.qualenia.karcher.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qualenia.karcher.R;

public class HelpActivity extends NavigationBaseActivity {

    @Override
    int getNavigationId() {
        return R.id.help;
    }


    /**
     * Left empty, so asking to open help while already on this screen does nothing.
     */
    @Override
    protected void openHelp() {
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.help);
    }

    /**
     * Uses replace rather than add, so calling this again swaps in a fresh HelpFragment instead of
     * stacking a second one.
     */
    void loadHeader() {
        Fragment headerFragment = com.qualenia.karcher.ui.HelpFragment.builder().build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_help, headerFragment);
        transaction.commit();
    }


}
