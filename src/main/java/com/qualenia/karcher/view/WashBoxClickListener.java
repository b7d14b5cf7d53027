/*
 * Click handler that reports one wash box to the selection listener. The box is fixed when the
 * handler is created, so reporting a different box needs a new instance.
 */
package com.qualenia.karcher.view;

import android.view.View;

import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.model.WashBox;

class WashBoxClickListener implements View.OnClickListener {

    final WashBoxView view;
    final WashBoxAdapter.OnWashBoxSelectedListener listener;
    final WashBox washBox;

    WashBoxClickListener(WashBoxView view, WashBoxAdapter.OnWashBoxSelectedListener listener, WashBox washBox) {
        this.view = view;
        this.listener = listener;
        this.washBox = washBox;
    }

    @Override
    public void onClick(View v) {
        listener.onWashBoxSelected(washBox);
    }
}
