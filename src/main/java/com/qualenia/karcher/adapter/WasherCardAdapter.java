/*
 * RecyclerView adapter showing wash facilities as cards. Each card is bound with the context, its
 * facility and the last location set.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.location.Location;
import android.view.ViewGroup;

import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.view.ViewHolderBase;
import com.qualenia.karcher.view.WasherCardView;
import com.qualenia.karcher.view.WasherCardView_;

public class WasherCardAdapter extends BaseRecyclerAdapter<WashFacility, WasherCardView> {

    private Location location;

    Context context;

    @Override
    public long getItemId(int position) {
        // Ids come from each facility's id, but the base constructor turns stable ids off, so
        // RecyclerView does not match rows by them.
        return items.get(position).getId();
    }

    @Override
    protected WasherCardView createView(ViewGroup parent, int type) {
        return WasherCardView_.build(context);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase<WasherCardView> holder, int position) {
        WashFacility data = items.get(position);
        holder.getView().bind(context, data, location);
    }

    /**
     * The location is only stored here. Rows pick up a new location when they are next bound.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

}
