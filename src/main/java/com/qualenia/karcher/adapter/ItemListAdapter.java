/*
 * ListView adapter that shows a list of News entries, each in a NewsItemView. clear and addAll
 * change the list and redraw it. getView reuses a recycled view when one is passed, builds a new
 * one otherwise, and then binds the entry.
 */
package com.qualenia.karcher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qualenia.karcher.model.News;
import com.qualenia.karcher.view.NewsItemView;
import com.qualenia.karcher.view.NewsItemView_;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private final List<News> items = new ArrayList<>();

    private final Context context;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<News> newsList) {
        items.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so these ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        News data = items.get(position);
        NewsItemView view;
        if (convertView != null) {
            // The cast holds because this adapter only ever builds NewsItemView rows, so any
            // recycled view is one.
            view = (NewsItemView) convertView;
        } else {
            view = NewsItemView_.build(context);
        }
        // The row shown is whatever bind returns for this entry.
        return view.bind(data);
    }

}
