/*
 * Click listener for a row's follow button. It reads the holder's current position at click time,
 * takes the company name from the first campaign in that row, and asks the adapter to show the
 * unfollow prompt.
 */
package com.qualenia.karcher.adapter;

import android.view.View;

import com.qualenia.karcher.rest.dto.LoyaltyCampaign;
import com.qualenia.karcher.view.ViewHolderBase;

import java.util.List;

class UnfollowClickListener implements View.OnClickListener {

    final CampaignSublistAdapter adapter;
    final ViewHolderBase holder;

    UnfollowClickListener(CampaignSublistAdapter adapter, ViewHolderBase holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position means the row is no longer in the adapter, for example while it is
        // being removed, so the click is dropped.
        if (position < 0) {
            return;
        }
        List<LoyaltyCampaign> list = adapter.items.get(position);
        String company = list.get(0).getCompany();
        adapter.showUnfollowDialog(position, company);
    }

}
