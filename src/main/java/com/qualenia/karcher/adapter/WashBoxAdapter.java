/*
 * RecyclerView adapter for a mixed list of wash box type headers and wash boxes. getItemViewType
 * returns each item's own view type, and createView builds the matching view. onBindViewHolder
 * casts both the item and the view by that same type, and only boxes receive the selection
 * listener.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.qualenia.karcher.model.ListItem;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashboxTypeItem;
import com.qualenia.karcher.view.WashBoxHeaderView;
import com.qualenia.karcher.view.WashBoxView;
import com.qualenia.karcher.view.WashBoxView2;
import com.qualenia.karcher.view.WashBoxView_;
import com.qualenia.karcher.view.WashBoxWrapperView;
import com.qualenia.karcher.view.ViewHolderBase;

public class WashBoxAdapter extends BaseRecyclerAdapter<ListItem, WashBoxWrapperView> {

    Context context;

    /**
     * The listener is handed to a box when it is bound, so setListener only affects rows bound
     * afterwards.
     */
    private OnWashBoxSelectedListener listener;

    public void setListener(OnWashBoxSelectedListener listener) {
        this.listener = listener;
    }

    // View type 1 is a box type header, 2 is a wash box
    @Override
    protected WashBoxWrapperView createView(ViewGroup parent, int type) {
        switch (type) {
            case 1:
                return WashBoxHeaderView.create(context);
            case 2:
                return WashBoxView_.build(context);
            default:
                // Any view type other than 1 or 2 throws, so every item must report one of these
                // two.
                throw new IllegalArgumentException("Invalid type " + type);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(ViewHolderBase<WashBoxWrapperView> holder, int position) {
        // The item is looked up by the position argument.
        ListItem item = items.get(position);
        WashBoxWrapperView view = holder.getView();
        // The casts rely on the view having been created for this same item's type. An item of any
        // other type is left unbound.
        switch (item.getViewType()) {
            case 2:
                ((WashBoxView)view).bind((WashBox)item, listener);
                break;
            case 1:
                ((WashBoxView2)view).bind((WashboxTypeItem)item);
                break;
        }
    }

    public interface OnWashBoxSelectedListener {
        void onWashBoxSelected(ListItem washBox);
    }
}
