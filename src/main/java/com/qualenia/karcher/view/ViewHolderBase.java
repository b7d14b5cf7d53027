/*
 * RecyclerView holder that keeps its item view under its own type V, so getView needs no cast.
 */
package com.qualenia.karcher.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderBase<V extends View> extends RecyclerView.ViewHolder {
    private V view;

    public ViewHolderBase(V view) {
        super(view);
        this.view = view;
    }

    public V getView() {
        return this.view;
    }
}
