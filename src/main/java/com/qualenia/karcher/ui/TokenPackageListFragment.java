/*
 * Subclass of PackageListFragment that injects the dialog presenter, locale helper, error handler
 * and package API client, binds the list views and moves each base action onto the proper thread.
 * UI actions (empty message, list, loading, a single package, payment options) post a runnable to
 * the UI thread. The static callSuper bridges with their private super calls let code outside the
 * class reach the base methods this class overrides. fetchPackages and onPackageSelected run their
 * base versions on a background executor. The notifier swapped in during onCreate is fired from
 * onViewCreated, whose onViewChanged binds the views and starts the fetch.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.TokenPackageApiClient;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.util.AppLocaleManager;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TokenPackageListFragment extends PackageListFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private View contentView_;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The base class dependencies are assigned before super.onCreate. attachErrorHandler runs
     * last, so it sees all four of them set.
     */
    private void initServices(Bundle savedInstanceState) {
        // Registration goes to lifecycleHelper, because onCreate has made it the current notifier
        // before this runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userSession = DialogPresenter.create(getActivity());
        languageHelper = AppLocaleManager.create(getActivity());
        errorHandler = MainThreadErrorHandler.create(getActivity());
        packageRepository = new TokenPackageApiClient(getActivity());
        attachErrorHandler();
    }

    /**
     * Each bridge hands the fragment to a private method that calls the base version directly,
     * skipping the UI-thread override below.
     */
    static void callSuperHideEmptyMessage(TokenPackageListFragment fragment) {
        fragment.superHideEmptyMessage();
    }

    static void callSuperShowPackageList(TokenPackageListFragment fragment) {
        fragment.superShowPackageList();
    }

    static void callSuperShowEmptyMessage(TokenPackageListFragment fragment) {
        fragment.superShowEmptyMessage();
    }

    static void callSuperShowLoading(TokenPackageListFragment fragment) {
        fragment.superShowLoading();
    }

    static void callSuperShowPackage(TokenPackageListFragment fragment, TokenPackage tokenPackage) {
        fragment.superShowPackage(tokenPackage);
    }

    static void callSuperOpenPaymentOptions(TokenPackageListFragment fragment, TokenPackage tokenPackage) {
        fragment.superOpenPaymentOptions(tokenPackage);
    }

    private void superHideEmptyMessage() {
        super.hideEmptyMessage();
    }

    private void superShowPackageList() {
        super.showPackageList();
    }

    private void superShowEmptyMessage() {
        super.showEmptyMessage();
    }

    private void superShowLoading() {
        super.showLoading();
    }

    private void superShowPackage(TokenPackage tokenPackage) {
        super.showPackage(tokenPackage);
    }

    private void superOpenPaymentOptions(TokenPackage tokenPackage) {
        super.openPaymentOptions(tokenPackage);
    }

    @Override
    void hideEmptyMessage() {
        // Each UI override only posts a task with an empty id and zero delay, so the base
        // behaviour runs on the UI thread even when triggered from the background fetch.
        UiThreadExecutor.runTask("", new ReloadDataRunnable(this), 0L);
    }

    @Override
    void showPackageList() {
        UiThreadExecutor.runTask("", new TokenSyncRunnable(this), 0L);
    }

    @Override
    void showEmptyMessage() {
        UiThreadExecutor.runTask("", new ReloadRunnable(this), 0L);
    }

    @Override
    void showLoading() {
        UiThreadExecutor.runTask("", new TokenRefreshRunnable(this), 0L);
    }

    @Override
    void onPackageSelected(final TokenPackage tokenPackage) {
        // Selection handling runs the base method on a background thread; any throwable is passed
        // to the default uncaught handler for the current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenPackageListFragment.super.onPackageSelected(tokenPackage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showPackage(TokenPackage tokenPackage) {
        UiThreadExecutor.runTask("", new TokenPackageRunnable(this, tokenPackage), 0L);
    }

    @Override
    void openPaymentOptions(TokenPackage tokenPackage) {
        UiThreadExecutor.runTask("", new TokenPackageUpdateRunnable(this, tokenPackage), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier after super.onCreate keeps view-change listeners
        // registered later from landing on this fragment's helper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's own layout is inflated only if the base returned no view.
        if (null == contentView_) {
            contentView_ = inflater.inflate(R.layout.fragment_token_package_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are cleared so a destroyed view hierarchy is not held until the next
        // onCreateView.
        contentView_ = null;
        packageList = null;
        stateProgressBar = null;
        progressBar = null;
        emptyView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before setProgressStateBarData and fetchPackages run, and a new fetch
        // starts each time the view is created again; a missing id leaves its field null.
        packageList = (LinearLayout) hasViews.internalFindViewById(R.id.packageList);
        stateProgressBar = (StateProgressBar) hasViews.internalFindViewById(R.id.stateProgressBar);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        emptyView = (TextView) hasViews.internalFindViewById(R.id.emptyPackageList);
        setProgressStateBarData();
        fetchPackages();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier after super.onViewCreated calls onViewChanged with this fragment as
        // the view source, looking views up through internalFindViewById.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    void fetchPackages() {
        // The base fetch runs on a background thread with the same uncaught-exception routing as
        // package selection.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TokenPackageListFragment.super.fetchPackages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class Builder extends FragmentBuilder<Builder, PackageListFragment> {
        @Override
        public PackageListFragment build() {
            // Returns this subclass typed as PackageListFragment, with the builder's arguments set
            // on it.
            TokenPackageListFragment fragment = new TokenPackageListFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
