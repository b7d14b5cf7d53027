/*
 * Concrete PaymentResultFragment that binds the processing layout's views, listens for local
 * "SHOW_BUY_RESULT" broadcasts and moves the base class's steps onto other threads. showFailure,
 * showProgress, showResult and displayResult post runnables to the UI thread, and
 * onConfirmationReceived posts a BuyTokensTask to the background executor, which calls
 * callSuperOnConfirmationReceived. onCreate registers the receiver and onDestroy unregisters it.
 * View fields are bound in onViewChanged after onViewCreated and cleared in onDestroyView.
 */
package com.qualenia.karcher.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.notification.BuyTokensNotification;
import com.qualenia.karcher.model.notification.Notification2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class ProcessingFragment extends PaymentResultFragment implements HasViews, OnViewChangedListener {

    private android.view.View rootView_;

    /**
     * Gathers the listeners registered during onCreate; onViewCreated notifies it, so
     * onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier viewInjector_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // internalFindViewById returns null until onCreateView has set rootView_, and for ids the
        // layout lacks, so any of these fields may be null.
        progressCircle = (com.github.jorgecastilloprz.FABProgressCircle) hasViews.internalFindViewById(R.id.progressBarCircle);
        actionFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) hasViews.internalFindViewById(R.id.progressBarFAB);
        descriptionText = (android.widget.TextView) hasViews.internalFindViewById(R.id.description);
        titleText = (android.widget.TextView) hasViews.internalFindViewById(R.id.title);
        primaryButton = (android.widget.Button) hasViews.internalFindViewById(R.id.continueButton);
        cardInfoWrapper = (android.widget.LinearLayout) hasViews.internalFindViewById(R.id.details);
        cardInfoText = (android.widget.TextView) hasViews.internalFindViewById(R.id.cardInfo);
        bankAuthText = (android.widget.TextView) hasViews.internalFindViewById(R.id.auth);
        transactionText = (android.widget.TextView) hasViews.internalFindViewById(R.id.order);
        secondaryButton = (android.widget.Button) hasViews.internalFindViewById(R.id.finishButton);
        selectServiceButton = (android.widget.Button) hasViews.internalFindViewById(R.id.insertMore);
        // The click listener is attached only when the lookup found the button.
        if (selectServiceButton!= null) {
            selectServiceButton.setOnClickListener(new RetryClickListener2(this));
        }
        // Runs right after binding, so showProcessing can use the fields set above.
        showProcessing();
    }

    public static class ProcessingFragmentBuilder extends FragmentBuilder<ProcessingFragmentBuilder, PaymentResultFragment> {

        /**
         * Builds a ProcessingFragment rather than the base type, carrying the builder's arguments.
         */
        @Override
        public PaymentResultFragment build() {
            ProcessingFragment fragment_ = new ProcessingFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The view injector is the current notifier only while onCreate runs, so the registration
        // in initEventsAndFilters lands on it; the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewInjector_);
        // Must come before registerReceiver below, because it adds the action that resultFilter
        // matches.
        initEventsAndFilters(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Uses getActivity(), so the fragment must be attached; the receiver stays registered
        // until onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(resultReceiver, resultFilter);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewCreated(final android.view.View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector_.notifyViewChanged((HasViews) this);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater_, android.view.ViewGroup container_, Bundle savedInstanceState_) {
        // A view from the base class is kept; otherwise fragment_processing is inflated without
        // attaching it to the container.
        rootView_ = super.onCreateView(inflater_, container_, savedInstanceState_);
        if (rootView_ == null) {
            rootView_ = inflater_.inflate(R.layout.fragment_processing, container_, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView_ makes internalFindViewById return null and drops the destroyed view
        // hierarchy along with the fields below.
        rootView_ = null;
        progressCircle = null;
        actionFab = null;
        descriptionText = null;
        titleText = null;
        primaryButton = null;
        cardInfoWrapper = null;
        cardInfoText = null;
        bankAuthText = null;
        transactionText = null;
        secondaryButton = null;
        selectServiceButton = null;
    }

    public static com.qualenia.karcher.ui.ProcessingFragment.ProcessingFragmentBuilder builder() {
        return new ProcessingFragment.ProcessingFragmentBuilder();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return rootView_ == null ? null : ((T) rootView_.findViewById(id));
    }

    /**
     * Gets its action in initEventsAndFilters before onCreate registers the receiver.
     */
    private final android.content.IntentFilter resultFilter = new IntentFilter();

    private final BroadcastReceiver resultReceiver = new ConfirmationReceiver(this);

    private void initEventsAndFilters(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        resultFilter.addAction("SHOW_BUY_RESULT");
    }

    @Override
    void showFailure() {
        // Posted to the UI thread with an empty id and no delay; the runnable receives this
        // fragment.
        UiThreadExecutor.runTask("", new RefreshDataRunnable(this), 0L);
    }

    @Override
    void showProgress() {
        UiThreadExecutor.runTask("", new LoadDataRunnable(this), 0L);
    }

    @Override
    public void showResult() {
        UiThreadExecutor.runTask("", new BalanceLoadRunnable(this), 0L);
    }

    @Override
    void onConfirmationReceived(final BuyTokensNotification notification) {
        // Moves base onConfirmationReceived off the calling thread; the task reaches it through
        // callSuperOnConfirmationReceived.
        BackgroundExecutor.execute(new BuyTokensTask(this, "", 0L, "", notification));
    }

    @Override
    public void displayResult(final Notification2 notification) {
        UiThreadExecutor.runTask("", new NotificationRunnable(this, notification), 0L);
    }

    // Entry points for the dispatched tasks, which run the base class implementations.
    static void callSuperShowProgress(ProcessingFragment fragment) {
        // Static entry points let other classes in the package reach the super calls, which only
        // this instance can make through the private bridges below.
        fragment.superShowProgress();
    }

    static void callSuperOnConfirmationReceived(ProcessingFragment fragment, BuyTokensNotification notification) {
        fragment.superOnConfirmationReceived(notification);
    }

    static void callSuperDisplayResult(ProcessingFragment fragment, Notification2 notification) {
        fragment.superDisplayResult(notification);
    }

    static void callSuperShowResult(ProcessingFragment fragment) {
        fragment.superShowResult();
    }

    static void callSuperShowFailure(ProcessingFragment fragment) {
        fragment.superShowFailure();
    }

    /**
     * Private bridges that call the PaymentResultFragment implementation, bypassing this class's
     * thread-dispatching overrides.
     */
    private void superShowProgress() {
        super.showProgress();
    }

    private void superOnConfirmationReceived(BuyTokensNotification notification) {
        super.onConfirmationReceived(notification);
    }

    private void superDisplayResult(Notification2 notification) {
        super.displayResult(notification);
    }

    private void superShowResult() {
        super.showResult();
    }

    private void superShowFailure() {
        super.showFailure();
    }

}
