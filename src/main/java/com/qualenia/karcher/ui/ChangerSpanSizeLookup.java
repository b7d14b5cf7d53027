/*
 * Tells the grid how many of its three columns each adapter position spans, reading the item's
 * view type through the fragment's adapter.
 */
package com.qualenia.karcher.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class ChangerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChangerListFragment fragment;

    ChangerSpanSizeLookup(ChangerListFragment fragment) {
        this.fragment = fragment;
    }

    // Type headers fill the whole three-column row, boxes take a single column.
    @Override
    public int getSpanSize(int position) {
        switch(this.fragment.adapter.getItem(position).getViewType()) {
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                // Any view type other than 1 or 2 stops layout with this exception.
                throw new IllegalArgumentException("Invalid type");
        }
    }
}
