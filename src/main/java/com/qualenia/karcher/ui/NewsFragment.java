/*
 * Shows a paged list of news near the device's location, with pull-to-refresh and a footer that
 * shows progress and a load-more control. Location updates and list setup both lead to
 * reloadIfReady, which starts the first load only once a location and the list both exist.
 * loadNews fetches the current page synchronously, and appendNews adds it to the adapter and
 * advances page. The loading flag stops loads from overlapping, and resetAndLoad clears the
 * adapter and restarts from page zero.
 */
package com.qualenia.karcher.ui;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualenia.karcher.model.News;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.view.NewsFooterView;
import com.qualenia.karcher.view.NewsFooterView_;
import com.qualenia.karcher.view.NewsHeaderView;
import com.qualenia.karcher.view.NewsHeaderView_;

public class NewsFragment extends Fragment {

    static final String TAG = NewsFragment.class.getSimpleName();

    ListView newsList;

    SwipeRefreshLayout swipeRefresh;

    TextView emptyView;


    com.qualenia.karcher.adapter.ItemListAdapter adapter;

    com.qualenia.karcher.net.SettingsStore itemStore;

    com.qualenia.karcher.api.NewsApi newsService;

    com.qualenia.karcher.api.net.ErrorHandler errorHandler;

    NewsFooterView footerView;

    Location location = null;
    int page = 0;
    boolean loading = false;

    /**
     * Reloads from page zero only when the new fix is over 10000 metres from the previous one and
     * no load is running; the first fix goes to reloadIfReady. A 12 km move with the list present
     * and idle resets the list, while a 3 km move only stores the location.
     */
    void onLocationChanged(Location loc) {
        final boolean notFirstTime = location != null;
        final boolean hasDrifted = notFirstTime && location.distanceTo(loc) > 10000;
        location = loc;
        if (hasDrifted && newsList != null && !loading) {
            resetAndLoad();
        } else if (!notFirstTime || hasDrifted) {
            reloadIfReady();
        }
    }

    void attachErrorHandler() {
        newsService.setRestErrorHandler(errorHandler);
    }

    void setupList() {
        footerView = NewsFooterView_.build(getContext());
        NewsHeaderView headerView = NewsHeaderView_.build(getContext());
        newsList.addHeaderView(headerView);
        newsList.addFooterView(footerView);
        newsList.setAdapter(adapter);
        reloadIfReady();
    }

    void refreshAdapter() {
        if (newsList == null) return;
        adapter.clear();
    }

    void stopRefreshing() {
        if (swipeRefresh == null) return;
        swipeRefresh.setRefreshing(false);
    }

    void reloadIfReady() {
        // Both are needed for a request; a later onLocationChanged or setupList call tries again.
        if (location == null || newsList == null) return;

        // setup for pull-to-refresh
        swipeRefresh.setOnRefreshListener(new NewsRefreshListener(this));

        // Only an empty list is loaded here, so calls after the first page has arrived do nothing.
        if (!loading && page == 0) {
            resetAndLoad();
        }
    }

    void loadNews() {
        Log.d(TAG, "loadNews: loading news started");
        if (loading) return;
        loading = true;

        try {
            Log.d(TAG, "Started loading news.");
            if (!swipeRefresh.isRefreshing()) {
                // do not show progress for pull-to-refresh
                footerView.showProgress();
                footerView.hideLoadMore();
            }

            // Search radius passed to the news service, fixed at 5.
            int userDistanceRange = 5;
            NewsPage<News> newsPage = newsService.getNewsByLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    page,
                    userDistanceRange);
            appendNews(newsPage);
            Log.d(TAG, "Loaded news.");
        } finally {
            // Runs even when the request throws, so a failed load clears the flag and does not
            // block later loads.
            loading = false;
            if (footerView != null) footerView.hideProgress();
            Log.d(TAG, "Load news finalized.");

            if (isAdded()) {
                stopRefreshing();
            }
        }
    }

    void resetAndLoad() {
        page = 0;
        refreshAdapter();
        loadNews();
    }

    void appendNews(NewsPage<News> newsPage) {
        Log.d(TAG, "appendNews: " + newsPage);
        // A detached fragment drops the page without touching any view.
        if (getContext() == null || !isAdded()) {
            Log.d(TAG, "appendNews: context is null, or fragment is not added");
            return;
        }
        if (newsPage == null || newsPage.getContent() == null) {
            footerView.hideLoadMore();
            return;
        }
        adapter.addAll(newsPage.getContent());
        if (newsPage.isLast()) {
            footerView.hideLoadMore();
        } else {
            footerView.showLoadMore();
        }
        emptyView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
        // page advances only after content was appended, so a null page or a failed request
        // retries the same page next time.
        page++;
    }
}
