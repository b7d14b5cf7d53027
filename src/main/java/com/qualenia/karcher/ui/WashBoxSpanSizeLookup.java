/*
 * Span rules for the three-column wash box grid. View type 1 fills a whole row, and type 2 takes
 * one column, so three type-2 items share a row.
 */
package com.qualenia.karcher.ui;

import androidx.recyclerview.widget.GridLayoutManager;

class WashBoxSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final WashFacilityFragment fragment;

    WashBoxSpanSizeLookup(WashFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i) {
        switch (this.fragment.commonBoxAdapter.getItem(i).getViewType()) {
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                // Any other view type stops the layout pass with this exception.
                throw new IllegalArgumentException("Invalid type");
        }
    }
}
