/*
 * Campaign list screen built on TokenListFragment, which holds the loading and display logic; this
 * class supplies services, the layout and threading around it. In onCreate, with its own view
 * notifier installed, it creates the error handler, adapter, dialogs and company repository and
 * registers a local broadcast receiver for RECYCLER_EMPTY that stays registered until onDestroy.
 * After the view exists, onViewChanged binds the recycler, empty view, progress bar and swipe
 * layout, then calls setupViews. Loading is queued on the BackgroundExecutor and each empty-view,
 * loading or list update is posted to the main thread through UiThreadExecutor. The private super*
 * methods run the superclass versions of those calls.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.CampaignSublistAdapterImpl;
import com.qualenia.karcher.api.CompanyApiImpl;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.rest.dto.LoyaltyCampaign;
import com.qualenia.karcher.util.DialogPresenter;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CampaignsFragment extends TokenListFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Gets the RECYCLER_EMPTY action in initServices, which runs before onCreate registers the
     * receiver with this filter.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only between
     * those two calls.
     */
    private final BroadcastReceiver campaignsReceiver = new ForegroundReceiver(this);
    /**
     * Holds the layout returned from onCreateView until onDestroyView; internalFindViewById
     * returns null while it is null.
     */
    private View rootView;
    /**
     * Per-instance notifier that receives the listener registered in initServices and later fires
     * onViewChanged for this fragment.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    // Entry points for the posted tasks to run the inherited implementations.
    static void callSuperShowEmptyView(CampaignsFragment fragment) {
        fragment.superShowEmptyView();
    }

    static void callSuperShowCompanies(CampaignsFragment fragment, List companies) {
        fragment.superShowCompanies(companies);
    }

    static void callSuperHideEmptyView(CampaignsFragment fragment) {
        fragment.superHideEmptyView();
    }

    /**
     * Arguments set on the returned builder become the fragment's arguments in build().
     */
    public static CampaignsFragment.Builder builder() {
        return new CampaignsFragment.Builder();
    }

    static void callSuperHideLoading(CampaignsFragment fragment) {
        fragment.superHideLoading();
    }

    static void callSuperLoadCompanies(CampaignsFragment fragment) {
        fragment.superLoadCompanies();
    }

    /**
     * Must run while viewBinder is the current notifier, so that registerOnViewChangedListener
     * attaches this fragment to viewBinder rather than to the notifier that was current before
     * onCreate. attachErrorHandler is called last, after errorHandler and tokenRepository have
     * been assigned.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHandler = MainThreadErrorHandler.create(getActivity());
        companyAdapter = CampaignSublistAdapterImpl.create(getActivity());
        messageDialogs = DialogPresenter.create(getActivity());
        // The receiver matches only broadcasts that carry this action.
        intentFilter.addAction("RECYCLER_EMPTY");
        tokenRepository = new CompanyApiImpl(getActivity());
        attachErrorHandler();
    }

    @Override
    void loadCompanies() {
        // The load is queued on the BackgroundExecutor instead of running on the calling thread.
        BackgroundExecutor.execute(new CheckoutRetryTask(this, "", 0L, ""));
    }

    @Override
    void hideEmptyView() {
        // Posted to the main thread with no delay, so the request can come from the background
        // loading thread while the view change itself happens on the UI thread.
        UiThreadExecutor.runTask("", new RefreshMenuRunnable(this), 0L);
    }

    @Override
    void hideLoading() {
        // Same main-thread posting as hideEmptyView, for hiding the progress state.
        UiThreadExecutor.runTask("", new RestoreRunnable(this), 0L);
    }

    @Override
    void showEmptyView() {
        // Same main-thread posting, for showing the empty view.
        UiThreadExecutor.runTask("", new RefreshRunnable3(this), 0L);
    }

    @Override
    void showCompanies(List<LoyaltyCampaign> companies) {
        // The list reference is handed to the runnable and read when the runnable runs on the main
        // thread.
        UiThreadExecutor.runTask("", new ListUpdateRunnable2(this, companies), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView; the cast is unchecked, so a
        // type mismatch surfaces only where the caller assigns the result.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewBinder as the current notifier for the registration in initServices; the
        // previous notifier is put back once onCreate finishes.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Services are in place before super.onCreate runs.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered after initServices, so the filter already contains RECYCLER_EMPTY.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(campaignsReceiver, intentFilter);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept; fragment_campaigns is inflated only when the
        // superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_campaigns, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing the registration done in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(campaignsReceiver);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after the superclass has destroyed the view keeps the fragment from
        // holding a dead hierarchy; onViewChanged assigns them again for the next view.
        rootView = null;
        recyclerView = null;
        emptyView = null;
        progressBar = null;
        refreshLayout = null;

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if the layout lacks that id; setupViews runs only after all four
        // fields are assigned.
        recyclerView = hasViews.internalFindViewById(R.id.campaignsRecycler);
        emptyView = hasViews.internalFindViewById(R.id.emptyView);
        progressBar = hasViews.internalFindViewById(R.id.progressBar);
        refreshLayout = hasViews.internalFindViewById(R.id.swipe);
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the new view, then triggers onViewChanged on this
        // fragment to bind fields and call setupViews.
        viewBinder.notifyViewChanged(this);
    }

    /**
     * Builds a CampaignsFragment with the arguments collected by the inherited FragmentBuilder,
     * returned as its TokenListFragment base type.
     */
    public static class Builder extends FragmentBuilder<CampaignsFragment.Builder, TokenListFragment> {
        public TokenListFragment build() {
            CampaignsFragment fragment = new CampaignsFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private void superShowEmptyView() {
        super.showEmptyView();
    }

    private void superShowCompanies(List companies) {
        super.showCompanies(companies);
    }

    private void superHideEmptyView() {
        super.hideEmptyView();
    }

    private void superHideLoading() {
        super.hideLoading();
    }

    /**
     * Reached only through callSuperLoadCompanies, because this class's own loadCompanies override
     * only queues a task.
     */
    private void superLoadCompanies() {
        super.loadCompanies();
    }
}
