/*
 * Shows one row per company, where each row is that company's list of loyalty campaigns, and lets
 * the user unfollow the company. A follow-button click leads to UnfollowClickListener, then
 * showUnfollowDialog, then ConfirmUnfollowListener, then unfollowConfirmed, and finally unfollow.
 * unfollow deletes the membership through the service and then removes the row. When the last row
 * goes, a local "RECYCLER_EMPTY" broadcast is sent.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.CompanyApi2;
import com.qualenia.karcher.rest.dto.LoyaltyCampaign;
import com.qualenia.karcher.view.CampaignSublist;
import com.qualenia.karcher.view.CampaignSublist_;
import com.qualenia.karcher.view.ViewHolderBase;
import com.qualenia.karcher.util.DialogHelper;

import java.util.List;

public class CampaignSublistAdapter extends BaseRecyclerAdapter<List<LoyaltyCampaign>, CampaignSublist> {

    /**
     * context, dialogs and service start null and are never set here. CampaignSublistAdapterImpl
     * assigns them before the adapter is used.
     */
    Context context;

    DialogHelper dialogs;

    CompanyApi2 service;

    @Override
    protected CampaignSublist createView(ViewGroup parent, int type) {
        return CampaignSublist_.create(context);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase<CampaignSublist> holder, int position) {
        List<LoyaltyCampaign> campaigns = items.get(position);
        CampaignSublist campaignSublist = holder.getView();
        campaignSublist.setCampaigns(campaigns);
        campaignSublist.followButton.setOnClickListener(
                new UnfollowClickListener(this, holder));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    final void unfollowConfirmed(int position) {
        List<LoyaltyCampaign> toDelete = getItem(position);
        // The company id is read from the first campaign of the row, so each row must hold at
        // least one campaign and all of them must belong to one company.
        long id = toDelete.get(0).getCompanyId();
        unfollow(id, position);
    }

    void showUnfollowDialog(int position, String company) {
        String message = context.getString(R.string.confirm_unfollow, company);
        dialogs.showTwoButtonMessage(message,
                R.string.ok, new ConfirmUnfollowListener(this, position),
                R.string.cancel, new CancelUnfollowListener(this));
    }

    void unfollow(long id, int position) {
        try {
            service.deleteMembership(id);
            // The row is found again by company id rather than by the passed position, because
            // rows may shift while the delete request runs. If the company is no longer listed,
            // nothing is removed.
            int current = indexOfCompany(id);
            if (current >= 0) {
                removeItem(current);
            }
        } catch (Exception e) {
            dialogs.showToast(R.string.failed_to_unfollow);
        }
    }

    private int indexOfCompany(long id) {
        for (int i = 0; i < items.size(); i++) {
            List<LoyaltyCampaign> group = items.get(i);
            if (!group.isEmpty() && group.get(0).getCompanyId() == id) {
                return i;
            }
        }
        return -1;
    }

    void removeItem(int position) {
        // Rows after the removed one move up by one position, and notifyItemRemoved animates just
        // this change.
        items.remove(position);
        notifyItemRemoved(position);
        if (items.isEmpty()) {
            // Tell listeners that the list has no entries left
            Intent intent = new Intent("RECYCLER_EMPTY");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

}
