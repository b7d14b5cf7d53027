/*
 * Shows the campaigns list in R.id.frame under a navigation screen, adding the fragment only once
 * and setting the toolbar title from R.string.campaigns.
 */
package com.qualenia.karcher.activity;

import androidx.fragment.app.FragmentTransaction;

import com.qualenia.karcher.R;
import com.qualenia.karcher.ui.CampaignsFragment;
import com.qualenia.karcher.ui.TokenListFragment;

public class CampaignsActivity extends NavigationBaseActivity{


    @Override
    int getNavigationId() {
        return -1;
    }

    void showCampaigns() {
        // Stops a second campaigns fragment from being added when the screen already holds one
        // under this tag.
        if (getSupportFragmentManager().findFragmentByTag("CAMPAIGNS_FRAGMENT") != null) {
            return;
        }
        // The builder's result is held as TokenListFragment before it is added to the frame.
        TokenListFragment tokenListFragment = CampaignsFragment.builder().build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, tokenListFragment, "CAMPAIGNS_FRAGMENT");
        transaction.commit();
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.campaigns);
    }
}
