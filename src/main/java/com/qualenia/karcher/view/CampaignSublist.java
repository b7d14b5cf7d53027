/*
 * Lists one company's campaigns under a title, one CampaignView row per campaign.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.rest.dto.LoyaltyCampaign;

import java.util.List;

public class CampaignSublist extends LinearLayout {
    public CampaignSublist(Context context) {
        super(context);
    }

    LinearLayout sublist;
    TextView title;

    public Button followButton;

    /**
     * Old rows are cleared first, so repeated calls replace them. The title takes the first
     * campaign's company, and the follow button comes from the first row only. An empty list
     * leaves both as they were. Each row is bound as followed.
     */
    public CampaignSublist setCampaigns(List<LoyaltyCampaign> campaigns) {
        if (!campaigns.isEmpty())
            title.setText(campaigns.get(0).getCompany());
        sublist.removeAllViews();
        for (int i = 0; i < campaigns.size(); ++i) {
            LoyaltyCampaign c = campaigns.get(i);
            CampaignView v = CampaignView_.create(getContext()).bindCampaign(c);
            sublist.addView(v);
            if (i == 0) {
                v.showFollowButton();
                followButton = v.followButton;
            }
        }
        return this;
    }
}
