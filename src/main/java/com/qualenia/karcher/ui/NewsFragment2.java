/*
 * Concrete news fragment that builds the superclass's collaborators, binds its views and chooses
 * the thread for each superclass step. Adapter refresh, refresh stop, reload and page append are
 * posted to UiThreadExecutor. Loading, reset-and-load and location handling go to
 * BackgroundExecutor. The static callSuper accessors and private super methods give those task
 * classes a way back to the NewsFragment implementations. onCreate sets up the store, error
 * handler, adapter and service, fills two intent filters and registers two local broadcast
 * receivers, which onDestroy unregisters. View references are found in onViewChanged and dropped
 * in onDestroyView.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.ItemListAdapterImpl;
import com.qualenia.karcher.api.NewsApiImpl;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.News;
import com.qualenia.karcher.model.NewsPage;
import com.qualenia.karcher.net.SettingsStore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFragment2 extends NewsFragment implements HasViews,
    OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  /**
   * Gets its only action in injectViews, which runs before onCreate registers newsReceiver with
   * it.
   */
  private final IntentFilter refreshFilter = new IntentFilter();

  /**
   * Registered in onCreate and unregistered in onDestroy, so it lives as long as the fragment
   * instance rather than its view.
   */
  private final BroadcastReceiver newsReceiver = new RefreshReceiver(this);

  private final IntentFilter locationFilter = new IntentFilter();

  /**
   * Paired with locationFilter and registered and unregistered at the same points as newsReceiver.
   */
  private final BroadcastReceiver locationReceiver = new LocationReceiver(this);

  private View rootView;

  public NewsFragment2() {
  }

  // Static accessors let the separate task classes reach the superclass implementations.
  static void callSuperReloadIfReady(NewsFragment2 fragment) {
    fragment.superReloadIfReady();
  }

  static void callSuperOnLocationChanged(NewsFragment2 fragment, Location location) {
    fragment.superOnLocationChanged(location);
  }

  static void callSuperAppendNews(NewsFragment2 fragment, NewsPage nextPage) {
    fragment.superAppendNews(nextPage);
  }

  static void callSuperRefreshAdapter(NewsFragment2 fragment) {
    fragment.superRefreshAdapter();
  }

  static void callSuperStopRefreshing(NewsFragment2 fragment) {
    fragment.superStopRefreshing();
  }

  static void callSuperResetAndLoad(NewsFragment2 fragment) {
    fragment.superResetAndLoad();
  }

  static void callSuperLoadNews(NewsFragment2 fragment) {
    fragment.superLoadNews();
  }

  @Override
  void refreshAdapter() {
    // Posted with an empty id and no delay, so the refresh can be requested from any thread and
    // still runs on the main thread.
    UiThreadExecutor.runTask("", new ProfileRefreshTask(this), 0L);
  }

  @Override
  void stopRefreshing() {
    UiThreadExecutor.runTask("", new NewsCompletionTask(this), 0L);
  }

  @Override
  void reloadIfReady() {
    UiThreadExecutor.runTask("", new ReloadIfReadyRunnable(this), 0L);
  }

  @Override
  void loadNews() {
    // Hands the load to a BackgroundExecutor thread with no delay, so the caller's thread is not
    // blocked.
    BackgroundExecutor.execute(new NewsRetryTask(this, "", 0L, ""));
  }

  @Override
  void resetAndLoad() {
    BackgroundExecutor.execute(new NewsInitialTask(this, "", 0L, ""));
  }

  @Override
  void onLocationChanged(Location location) {
    // The Location is captured in the task, so the background thread handles the value passed to
    // this call.
    BackgroundExecutor.execute(new LocationReceivedTask(this, "", 0L, "", location));
  }

  @Override
  void appendNews(NewsPage<News> nextPage) {
    UiThreadExecutor.runTask("", new SubscriptionTask(this, nextPage), 0L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    injectViews(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Registration must follow injectViews, because that is where both filters receive their
    // actions.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(newsReceiver, refreshFilter);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver, locationFilter);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_news, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    // Unregistered here rather than in onDestroyView, to match the registration in onCreate.
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newsReceiver);
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.rootView = null;
    // Dropped along with rootView so the superclass keeps no views from a destroyed hierarchy.
    // onViewChanged sets them again for the next view.
    this.newsList = null;
    this.swipeRefresh = null;
    this.emptyView = null;
  }

  @Override
  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    newsList = (ListView) hasViews.internalFindViewById(R.id.newsList);
    swipeRefresh = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.pullToRefresh);
    emptyView = (TextView) hasViews.internalFindViewById(R.id.emptyNewsView);
    // setupList runs after all three lookups, so it sees the current views. Any of them is null if
    // the layout lacks that id.
    setupList();
  }

  private void injectViews(Bundle savedInstanceState) {
    // Store, query, adapter and service are created before attachErrorHandler, which is called last and can
    // use them.
    this.itemStore = new SettingsStore(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.errorHandler = MainThreadErrorHandler.create(getActivity());
    this.adapter = ItemListAdapterImpl.create(getActivity());
    // These action strings must match the ones used by whatever sends these local broadcasts, or
    // the receivers never fire.
    refreshFilter.addAction("LOAD MORE NEWS");
    locationFilter.addAction("LOCATION_RECEIVED");
    this.newsService = new NewsApiImpl(getActivity());
    attachErrorHandler();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  /**
   * Get the builder for this fragment.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Declared to build a NewsFragment, but it always creates a NewsFragment2 carrying the builder's
   * arguments.
   */
  public static class Builder extends FragmentBuilder<Builder, NewsFragment> {
    @Override
    public NewsFragment build() {
      NewsFragment2 fragment = new NewsFragment2();
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * Calls the NewsFragment version directly. Calling the overridden reloadIfReady here would only
   * post another task instead of doing the work.
   */
  private void superReloadIfReady() {
    super.reloadIfReady();
  }

  private void superOnLocationChanged(Location location) {
    super.onLocationChanged(location);
  }

  private void superAppendNews(NewsPage nextPage) {
    super.appendNews(nextPage);
  }

  private void superRefreshAdapter() {
    super.refreshAdapter();
  }

  private void superStopRefreshing() {
    super.stopRefreshing();
  }

  private void superResetAndLoad() {
    super.resetAndLoad();
  }

  private void superLoadNews() {
    super.loadNews();
  }
}
