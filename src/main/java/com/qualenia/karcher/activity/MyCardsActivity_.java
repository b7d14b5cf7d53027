/*
 * Concrete MyCardsActivity that assigns its services, binds its views and moves each operation to
 * the right thread. onCreate fills the service fields before the base onCreate runs.
 * setContentView then fires onViewChanged, which binds the card views, builds the drawer and
 * starts fetchCards. fetchCards and logout are overridden to run on BackgroundExecutor, and each
 * method that changes views or dialogs is overridden to post a runnable to the UI thread. As a
 * result, blocking base bodies can call those methods from a worker thread.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.rest.dto.TokenizedCard;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class MyCardsActivity_
    extends MyCardsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier, and calls them each time
     * a setContentView overload finishes.
     */
    private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
    /**
     * Filter and receiver for the local SUBSCRIBE_COMPLETE_ACTION broadcast. They are registered
     * at the end of initialize and unregistered in onDestroy.
     */
    private final IntentFilter subscribeFilter = new IntentFilter();
    private final BroadcastReceiver subscribeReceiver = new MyCardsReceiver(this);

    /**
     * Returns a builder for an Intent that targets MyCardsActivity_; openCards in the base class
     * starts it with start().
     */
    public static MyCardsIntentBuilder intent(Context context) {
        return new MyCardsIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so the base onCreate already sees session, dialogs, authService
     * and the other fields assigned.
     */
    private void initialize(Bundle savedInstanceState) {
        session = new UserStore(this);
        // This static call adds this activity to whichever notifier is current, which onCreate has
        // just set to viewDelegate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        errorHandler = MainThreadErrorHandler.create(this);
        // The action must be on the filter before the registration below, or the receiver would
        // match no broadcast.
        subscribeFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        cardsLoader = new PaymentApiImpl(this);
        // Runs only after every service field, including errorHandler and cardsLoader, has been
        // assigned.
        attachErrorHandler();
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeReceiver, subscribeFilter);
    }

    /**
     * Static bridges let package helpers reach the private super methods, which run the
     * base-class bodies rather than these overrides.
     */
    static void callSuperShowLogoutProgress(MyCardsActivity_ activity_) {
        activity_.superShowLogoutProgress();
    }

    static void callSuperShowToast(MyCardsActivity_ activity_, int i) {
        activity_.superShowToast(i);
    }

    static void callSuperShowCards(MyCardsActivity_ activity_, List list) {
        activity_.superShowCards(list);
    }

    static void callSuperDismissLogoutProgress(MyCardsActivity_ activity_) {
        activity_.superDismissLogoutProgress();
    }

    static void callSuperConfirmLogout(MyCardsActivity_ activity_) {
        activity_.superConfirmLogout();
    }

    static void callSuperRestartToLogin(MyCardsActivity_ activity_) {
        activity_.superRestartToLogin();
    }

    static void callSuperShowProgress(MyCardsActivity_ activity_) {
        activity_.superShowProgress();
    }

    static void callSuperHideProgress(MyCardsActivity_ activity_) {
        activity_.superHideProgress();
    }

    static void callSuperLogout(MyCardsActivity_ activity_) {
        activity_.superLogout();
    }

    static void callSuperFetchCards(MyCardsActivity_ activity_) {
        activity_.superFetchCards();
    }

    @Override
    void confirmLogout()
    {
        // Returns as soon as the runnable is posted, with no delay, and the runnable runs later on
        // the UI thread. This lets callers on any thread invoke it.
        UiThreadExecutor.runTask("", new MyCardsLoadRunnable(this), 0L);
    }

    @Override
    void showLogoutProgress()
    {
        UiThreadExecutor.runTask("", new MyCardsUpdateRunnable(this), 0L);
    }

    @Override
    void fetchCards()
    {
        // Hands the work to BackgroundExecutor with an empty id and serial and no delay, so
        // onViewChanged can call this from the UI thread without blocking.
        BackgroundExecutor.execute(new MyCardsLoadTask(this, "", 0L, ""));
    }

    @Override
    void hideProgress()
    {
        UiThreadExecutor.runTask("", new MyCardsFetchRunnable(this), 0L);
    }

    @Override
    void showProgress()
    {
        UiThreadExecutor.runTask("", new MyCardsUpdateTaskRunnable(this), 0L);
    }

    @Override
    void showCards(List<TokenizedCard> tokenisedCards)
    {
        // The list reference is captured by the runnable and read only when the runnable runs on
        // the UI thread.
        UiThreadExecutor.runTask("", new MyCardsListRunnable(this, tokenisedCards), 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    void showToast(int messageId)
    {
        UiThreadExecutor.runTask("", new MyCardsPositionRunnable(this, messageId), 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewDelegate the current notifier so the registration in initialize targets it.
        // The previous notifier is kept so it can be restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewDelegate);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the old notifier is restored; the override below then fires onViewChanged
        // through viewDelegate.
        setContentView(R.layout.activity_my_cards);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so no further subscribe broadcast reaches this
        // activity once destruction begins.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All five views must be bound before setupDrawer, which reads navigationView and toolbar,
        // and before fetchCards.
        navigationView = (NavigationView) hasViews.internalFindViewById(R.id.navigationView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        cardsContainer = (LinearLayout) hasViews.internalFindViewById(R.id.creditCardList);
        emptyView = (LinearLayout) hasViews.internalFindViewById(R.id.noCards);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        setupDrawer();
        // This runs again after every setContentView call, because each overload notifies
        // viewDelegate.
        fetchCards();
    }

    @Override
    void restartToLogin()
    {
        UiThreadExecutor.runTask("", new MyCardsSyncRunnable(this), 0L);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is in place, so internalFindViewById in onViewChanged can
        // find the new views.
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewDelegate.notifyViewChanged((HasViews) this);
    }

    @Override
    void dismissLogoutProgress()
    {
        UiThreadExecutor.runTask("", new MyCardsReloadRunnable(this), 0L);
    }

    @Override
    void logout()
    {
        // Sends logout to a background thread so the work it starts stays off the UI thread.
        BackgroundExecutor.execute(new MyCardsTask(this, "", 0L, ""));
    }

    public static class MyCardsIntentBuilder extends ActivityIntentBuilder<MyCardsIntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        /**
         * Picks a launcher in this order: support fragment, platform fragment, Activity context,
         * and otherwise a plain startActivity. That last case ignores requestCode because a
         * non-Activity context gets no result. The support-fragment branch passes no options
         * bundle.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MyCardsIntentBuilder(Context context) {
            super(context, MyCardsActivity_.class);
        }
    }

    /**
     * Each private method calls the inherited body directly. Calling the unqualified method here
     * would hit the override above and only schedule another task.
     */
    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superShowToast(int p0) {
        super.showToast(p0);
    }

    private void superShowCards(List p0) {
        super.showCards(p0);
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superConfirmLogout() {
        super.confirmLogout();
    }

    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superShowProgress() {
        super.showProgress();
    }

    private void superHideProgress() {
        super.hideProgress();
    }

    private void superLogout() {
        super.logout();
    }

    private void superFetchCards() {
        super.fetchCards();
    }

}
