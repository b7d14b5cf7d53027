/*
 * RecyclerView adapter that shows loyalty balance entries, each bound to a BalanceItemView. The
 * context field must be set before rows are created, which LoyaltyAdapterImpl does.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.view.BalanceItemView;
import com.qualenia.karcher.view.BalanceItemView_;
import com.qualenia.karcher.view.ViewHolderBase;

public class LoyaltyAdapter extends BaseRecyclerAdapter<CompleteBalanceDto.Loyalty, BalanceItemView> {

    Context context;

    @Override
    protected BalanceItemView createView(ViewGroup parent, int type) {
        return BalanceItemView_.create(context);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase<BalanceItemView> holder, int position) {
        CompleteBalanceDto.Loyalty item = items.get(position);
        holder.getView().bindLoyalty(item);
    }

}
