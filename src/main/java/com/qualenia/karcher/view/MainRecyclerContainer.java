/*
 * Holds a horizontal card list and an empty-state panel, showing one or the other. The subclass
 * fills the adapter and view fields, then calls setUpRecycler. showMessage and showRecycler switch
 * which panel is visible, and sendRefreshBroadcast asks receivers elsewhere to reload.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.qualenia.karcher.adapter.WasherCardAdapter;

public class MainRecyclerContainer extends LinearLayout {

    public MainRecyclerContainer(Context context) {
        super(context);
    }

    public MainRecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainRecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainRecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Assigned before the views are bound. setUpRecycler attaches whatever this holds at that
     * moment.
     */
    WasherCardAdapter adapter;

    RecyclerView recyclerView;
    TextView messageView;

    LinearLayout emptyView;

    /**
     * Needs recyclerView bound and adapter set first. The LinearSnapHelper makes a fling or drag
     * settle on a card instead of stopping between cards.
     */
    void setUpRecycler() {
        final RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resolves the string id to text, then swaps the panels; an unknown id makes getString throw
     * before any visibility changes.
     */
    public void showMessage(int stringId){
        messageView.setText(getResources().getString(stringId));
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    public void showRecycler(){
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    void sendRefreshBroadcast(){
        // Sent through the local broadcast manager, so only receivers registered in this app
        // process for exactly this action string get it.
        Intent intent = new Intent("REFRESH_ACTION");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public WasherCardAdapter getRecyclerAdapter(){
        return adapter;
    }

}
