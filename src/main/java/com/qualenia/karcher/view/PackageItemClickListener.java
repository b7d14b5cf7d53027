package com.qualenia.karcher.view;

import android.view.View;

/**
 * Forwards a tap on a package row's background to that TokenPackageItemView's toggleSelection.
 */
class PackageItemClickListener implements View.OnClickListener {
    final TokenPackageItemView item;

    PackageItemClickListener(TokenPackageItemView item) {
        super();
        this.item = item;
    }

    public void onClick(View view) {
        item.toggleSelection();
    }
}
