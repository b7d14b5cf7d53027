/*
 * RecyclerView adapter listing phone numbers. Each row is bound with the flag true and gets a
 * PhoneNumberDeleteListener that forwards clicks to the adapter's listener. removeItem drops one
 * row by position. context must be set before rows are built, which PhoneNumberAdapterImpl does.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.view.PhoneNumberItemView;
import com.qualenia.karcher.view.PhoneNumberItemView_;
import com.qualenia.karcher.view.ViewHolderBase;

public class PhoneNumberAdapter extends BaseRecyclerAdapter<PhoneNumber, PhoneNumberItemView> {

    Context context;

    PhoneNumberItemView.PhoneNumberActionListener listener;

    public void setListener(PhoneNumberItemView.PhoneNumberActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected PhoneNumberItemView createView(ViewGroup parent, int type) {
        return PhoneNumberItemView_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase<PhoneNumberItemView> holder, int position) {
        PhoneNumber number = items.get(position);
        PhoneNumberItemView view = holder.getView();
        view.bind(number, true);
        // A new listener is attached on every bind, so a recycled view never keeps the number of
        // its earlier row.
        view.setOnDeleteListener(new PhoneNumberDeleteListener(this, number, holder));
    }

    /**
     * position must be in range, or List.remove throws before any redraw happens.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

}
