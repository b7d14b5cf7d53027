/*
 * Footer for a news list holding a load-more button and a progress bar, with show and hide calls
 * for each and a local broadcast that asks for more news.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NewsFooterView extends RelativeLayout {

    Button loadMoreNews;
    ProgressBar progressBar;

    public NewsFooterView(Context context) {
        super(context);
    }

    /**
     * Only receivers registered locally for this exact action text, spaces included, get the
     * request.
     */
    void sendLoadMoreBroadcast(){
        Intent intent = new Intent("LOAD MORE NEWS");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getContext());
        broadcastManager.sendBroadcast(intent);
    }

    public void hideLoadMore(){
        // The views stay null until they are bound, so these calls do nothing before that.
        if(loadMoreNews == null) return;
        loadMoreNews.setVisibility(GONE);
    }

    public void showLoadMore(){
        if(loadMoreNews == null) return;
        loadMoreNews.setVisibility(VISIBLE);
    }

    public void hideProgress(){
        if(progressBar == null) return;
        progressBar.setVisibility(GONE);
    }

    public void showProgress(){
        if(progressBar == null) return;
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Calls go through the overridable methods, so a subclass that changes them also changes what
     * reset does.
     */
    public void reset(){
        hideLoadMore();
        hideProgress();
    }
}
