/*
 * Base for RecyclerView adapters that keep their rows in one list of T and show each row in a view
 * of type V. Subclasses build the view in createView and fill it in onBindViewHolder.
 * onCreateViewHolder then wraps that view in a ViewHolderBase.
 */
package com.qualenia.karcher.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.view.ViewHolderBase;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends View> extends RecyclerView.Adapter<ViewHolderBase<V>> {

    final List<T> items = new ArrayList<>();

    BaseRecyclerAdapter() {
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it. Every row is then redrawn.
     */
    public void setItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolderBase<V> onCreateViewHolder(ViewGroup parent, int type) {
        V view = createView(parent, type);
        return new ViewHolderBase<>(view);
    }

    protected abstract V createView(ViewGroup parent, int type);

    public T getItem(int position) {
        return items.get(position);
    }

}
