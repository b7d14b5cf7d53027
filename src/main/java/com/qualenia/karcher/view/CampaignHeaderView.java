/*
 * A header that shows a campaign as followed or not. setFollowed switches the background colour,
 * the follow button's background, its text colours and its label, and hides the description while
 * the campaign is followed. CampaignHeaderView_ sets the child fields after inflation.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;

public class CampaignHeaderView extends LinearLayout {
    public CampaignHeaderView(Context context) {
        super(context);
    }

    LinearLayout background;
    TextView description;
    Button followButton;

    public CampaignHeaderView setFollowed(boolean followed) {
        int color = ContextCompat.getColor(getContext(),
                followed ? R.color.karcher_primary : R.color.karcher_inactive);
        background.setBackgroundColor(color);
        followButton.setBackgroundResource(
                followed ? R.drawable.button_azure_bordered_rounded : R.drawable.button_gray_bordered_rounded);
        ColorStateList c = ContextCompat.getColorStateList(getContext(),
                followed ? R.color.text_state_azure : R.color.text_state_gray);
        followButton.setTextColor(c);
        followButton.setText(followed ? R.string.unfollow : R.string.follow);
        description.setVisibility(followed ? GONE : VISIBLE);
        return this;
    }

    /**
     * Returns null until CampaignHeaderView_ has bound the views.
     */
    public Button getFollowButton() {
        return followButton;
    }
}
