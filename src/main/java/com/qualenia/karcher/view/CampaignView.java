/*
 * Renders one loyalty campaign: background and follow button styling by followed state, a
 * description, and, for campaign types with progress, a spent text and a progress bar.
 * CampaignView_ sets the child fields after inflation, so bind only instances made through it.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.rest.dto.LoyaltyCampaign;

public class CampaignView extends RelativeLayout {
    public CampaignView(Context context) {
        super(context);
    }

    LinearLayout background;
    TextView company;
    TextView spent;
    ProgressBar progress;
    Button followButton;

    public CampaignView bindCampaign(LoyaltyCampaign campaign) {
        // Always binds the campaign as followed.
        return bindCampaignState(campaign, true);
    }

    public CampaignView bindCampaignState(LoyaltyCampaign campaign, boolean followed) {
        int color = ContextCompat.getColor(getContext(),
                followed ? R.color.karcher_primary : R.color.karcher_inactive);

        background.setBackgroundColor(color);

        followButton.setBackgroundResource(
                followed ? R.drawable.button_azure_bordered_rounded : R.drawable.button_gray_bordered_rounded);

        ColorStateList c = ContextCompat.getColorStateList(getContext(),
                followed ? R.color.text_state_azure : R.color.text_state_gray);
        followButton.setTextColor(c);
        followButton.setText(followed ? R.string.unfollow : R.string.follow);

        // The spent text and progress bar show only when the campaign is followed and its type has
        // progress. For example, an unfollowed campaign hides both either way. Their values are
        // still set while they are hidden.
        int visibility = (campaign.getType().hasProgress() ? VISIBLE : GONE);
        spent.setVisibility(followed ? visibility : GONE);
        progress.setVisibility(followed ? visibility : GONE);
        spent.setText(campaign.generateSpent(getContext()));
        progress.setProgress(campaign.generateProgress());
        company.setText(campaign.generateDescription(getContext()));
        return this;
    }

    /**
     * Only makes the button visible; bindCampaignState never changes its visibility.
     */
    public void showFollowButton() {
        followButton.setVisibility(VISIBLE);
    }

    public Button getFollowButton() {
        return followButton;
    }
}
