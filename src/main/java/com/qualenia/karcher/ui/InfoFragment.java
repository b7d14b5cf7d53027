/*
 * Concrete facility-list fragment that builds its own dependencies, binds its views by id and
 * moves each overridden step onto the right thread. Data work (balance, facilities, location
 * handling) is wrapped in tasks run by BackgroundExecutor, while screen updates are wrapped in
 * runnables posted to the main thread by UiThreadExecutor with no delay. Each static callSuper
 * method leads to a private method that invokes the FacilityListFragment version, keeping the
 * threaded override apart from the base behaviour. Two local broadcast receivers, for
 * LOCATION_RECEIVED and REFRESH_ACTION, are registered in onCreate and unregistered in onDestroy.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.BalanceApiClient;
import com.qualenia.karcher.api.WashFacilityApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.rest.dto.CompleteBalanceDto;
import com.qualenia.karcher.util.DialogPresenter;
import com.qualenia.karcher.view.MainHeaderView;
import com.qualenia.karcher.view.MainRecyclerContainer;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class InfoFragment extends FacilityListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    /**
     * Made the current notifier during onCreate, so this fragment's listener registers on it and
     * is later fired from onViewCreated.
     */
    private final OnViewChangedNotifier viewState = new OnViewChangedNotifier();
    /**
     * Its action is added in initDependencies, before onCreate registers the receiver with it.
     */
    private final IntentFilter locationFilter = new IntentFilter();
    /**
     * The receivers are kept in fields so the very instances registered in onCreate can be
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver locationReceiver = new LocationReceiver3(this);
    private final IntentFilter refreshFilter = new IntentFilter();
    private final BroadcastReceiver refreshReceiver = new PaymentStatusReceiver(this);

    public InfoFragment() {
    }

    // Static accessors let the task and runnable classes reach the superclass implementations.
    static void callSuperHideEmptyMessage(InfoFragment fragment) {
        fragment.superHideEmptyMessage();
    }

    static void callSuperShowError(InfoFragment fragment, int message) {
        fragment.superShowError(message);
    }

    static void callSuperRefreshDistances(InfoFragment fragment, Location location) {
        fragment.superRefreshDistances(location);
    }

    static void callSuperShowTokenAmounts(InfoFragment fragment, CompleteBalanceDto balance) {
        fragment.superShowTokenAmounts(balance);
    }

    static void callSuperShowFacilities(InfoFragment fragment, List facilities, Location location) {
        fragment.superShowFacilities(facilities, location);
    }

    static void callSuperShowProgress(InfoFragment fragment) {
        fragment.superShowProgress();
    }

    static void callSuperOnLocationReceived(InfoFragment fragment, Location location) {
        fragment.superOnLocationReceived(location);
    }

    public static Builder builder() {
        return new Builder();
    }

    static void callSuperShowContent(InfoFragment fragment) {
        fragment.superShowContent();
    }

    static void callSuperLoadBalance(InfoFragment fragment) {
        fragment.superLoadBalance();
    }

    static void callSuperFetchFacilities(InfoFragment fragment) {
        fragment.superFetchFacilities();
    }

    /**
     * Runs inside onCreate while viewState is the current notifier, so
     * registerOnViewChangedListener attaches this fragment to viewState. attachErrorHandler is
     * called last, after the error handler, dialog helper and both API clients are assigned.
     */
    private void initDependencies(Bundle savedInstanceState) {
        this.dataStore = new SettingsStore(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        this.errorHandler = MainThreadErrorHandler.create(this.getActivity());
        this.helper = DialogPresenter.create(this.getActivity());
        this.locationFilter.addAction("LOCATION_RECEIVED");
        this.refreshFilter.addAction("REFRESH_ACTION");
        this.balanceRepository = new BalanceApiClient(this.getActivity());
        this.facilityRepository = new WashFacilityApiClient(this.getActivity());
        this.attachErrorHandler();
    }

    @Override
    void loadBalance() {
        // Balance loading is handed to BackgroundExecutor so it runs off the main thread.
        BackgroundExecutor.execute(new InfoRefreshTask(this, "", 0L, ""));
    }

    @Override
    void hideEmptyMessage() {
        // UI updates are posted to the main thread with an empty id and no delay; the show and
        // refresh overrides below follow the same pattern.
        UiThreadExecutor.runTask("", new IRefreshRunnable(this), 0L);
    }

    @Override
    void showContent() {
        UiThreadExecutor.runTask("", new NearbyWashesRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new NearbyWashesCacheRunnable(this), 0L);
    }

    @Override
    void onLocationReceived(Location location) {
        // The received location travels with the task to the background thread.
        BackgroundExecutor.execute(new LocationTask(this, "", 0L, "", location));
    }

    @Override
    void showTokenAmounts(CompleteBalanceDto balance) {
        UiThreadExecutor.runTask("", new BalanceUpdateRunnable(this, balance), 0L);
    }

    @Override
    void showFacilities(List<WashFacility> facilities, Location location) {
        UiThreadExecutor.runTask("", new LocationListRunnable(this, facilities, location), 0L);
    }

    @Override
    void refreshDistances(Location location) {
        UiThreadExecutor.runTask("", new LocationRunnable(this, location), 0L);
    }

    @Override
    void showError(int message) {
        UiThreadExecutor.runTask("", new ShowErrorRunnable(this, message), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so binding only finds views while the
        // root view exists.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back at the end so
        // the swap only lasts through this method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewState);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; each registration here is matched by one unregistration
        // in onDestroy.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.locationReceiver, this.locationFilter);
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.refreshReceiver, this.refreshFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // fragment_info is inflated only when the superclass supplies no view.
            this.rootView = inflater.inflate(R.layout.fragment_info, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.locationReceiver);
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped because the fragment can outlive its view; onViewChanged
        // assigns them again when a new view is created.
        this.rootView = null;
        this.headerView = null;
        this.recyclerContainer = null;
        this.progressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves the matching field null.
        this.headerView = (MainHeaderView)hasViews.internalFindViewById(R.id.mainHeader);
        this.recyclerContainer = (MainRecyclerContainer)hasViews.internalFindViewById(R.id.recyclerContainer);
        this.progressBar = (ProgressBar)hasViews.internalFindViewById(R.id.recyclerProgress);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that rootView is stored, so internalFindViewById can reach the
        // children.
        this.viewState.notifyViewChanged((HasViews)this);
    }

    @Override
    void fetchFacilities() {
        // Fetching facilities also runs on BackgroundExecutor.
        BackgroundExecutor.execute(new InfoReloadTask(this, "", 0L, ""));
    }

    /**
     * build gives the FragmentBuilder's args bundle to the new fragment as its arguments; this
     * builder adds no arguments of its own.
     */
    public static class Builder extends FragmentBuilder<Builder, FacilityListFragment> {
        public Builder() {
        }

        public FacilityListFragment build() {
            InfoFragment fragment = new InfoFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }

    /**
     * Private bridges to the FacilityListFragment versions, reached only through the static
     * callSuper methods.
     */
    private void superHideEmptyMessage() {
        super.hideEmptyMessage();
    }

    private void superShowError(int message) {
        super.showError(message);
    }

    private void superRefreshDistances(Location location) {
        super.refreshDistances(location);
    }

    private void superShowTokenAmounts(CompleteBalanceDto balance) {
        super.showTokenAmounts(balance);
    }

    private void superShowFacilities(List facilities, Location location) {
        super.showFacilities(facilities, location);
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superOnLocationReceived(Location location) {
        super.onLocationReceived(location);
    }

    private void superShowContent() {
        super.showContent();
    }

    private void superLoadBalance() {
        super.loadBalance();
    }

    private void superFetchFacilities() {
        super.fetchFacilities();
    }
}
