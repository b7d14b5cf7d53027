/*
 * Extends WashActivity to set up its services, the washFacility extra, seven local broadcast
 * receivers and its views, and to hand many of its methods to executors. Each rerouted override
 * only wraps its arguments in a task or runnable and returns; some go to UiThreadExecutor with no
 * delay, the rest to BackgroundExecutor. The real bodies stay in WashActivity and are reached
 * through the static callSuper bridges and private super forwarders below. Setup order is fixed:
 * onCreate runs initialize before super.onCreate, then setContentView triggers onViewChanged,
 * which binds views and shows the first screen.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.notification.Notification2;
import com.qualenia.karcher.api.BalanceApiClient;
import com.qualenia.karcher.api.SessionRestClient;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.CachedBalanceService;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class WashActivity_ extends WashActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Swapped in as the current notifier during onCreate, so the static
     * registerOnViewChangedListener call in initialize lands here; each setContentView overload
     * then calls notifyViewChanged on it, which leads to onViewChanged.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Each filter gets exactly one action in initialize; its paired receiver is built with this
     * activity and forwards matching local broadcasts to it.
     */
    private final IntentFilter subscribeCompleteFilter = new IntentFilter();
    private final BroadcastReceiver subscribeCompleteReceiver = new WashUserTypeReceiver(this);
    /**
     * This pair and the next two are registered only between onResume and onPause; the other four
     * pairs stay registered from initialize until onDestroy.
     */
    private final IntentFilter goToStep1Filter = new IntentFilter();
    private final BroadcastReceiver goToStep1Receiver = new WashFacilityReceiver(this);
    private final IntentFilter serviceBoxFilter = new IntentFilter();
    private final BroadcastReceiver serviceBoxReceiver = new WashBoxReceiver(this);
    private final IntentFilter activateFilter = new IntentFilter();
    private final BroadcastReceiver activateReceiver = new WashBoxActivatedReceiver(this);
    private final IntentFilter continueFilter = new IntentFilter();
    private final BroadcastReceiver continueReceiver = new WashContinueReceiver(this);
    private final IntentFilter retryFilter = new IntentFilter();
    private final BroadcastReceiver retryReceiver = new WashRetryReceiver(this);
    private final IntentFilter virtualChangerFilter = new IntentFilter();
    private final BroadcastReceiver virtualChangerReceiver = new WashVirtualChangerReceiver(this);

    /**
     * Unwraps the parcelled WashFacility extra from the current intent into facility. With no
     * extras or no washFacility key, facility keeps its previous value. Runs from initialize and
     * again whenever setIntent supplies a new intent.
     */
    private void getCurrentStep()
    {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("washFacility"))
            facility = (WashFacility)Parcels.unwrap(bundle.getParcelable("washFacility"));
    }

    /**
     * The returned builder targets WashActivity_, and its washFacility setter stores the extra
     * under the same key getCurrentStep reads.
     */
    public static WashActivityBuilder createBuilder(Context context)
    {
        return new WashActivityBuilder(context);
    }

    /**
     * Runs from onCreate before super.onCreate, so every service field, facility and all filter
     * actions are set before the superclass onCreate body runs.
     */
    private void initialize(Bundle bundle)
    {
        session = new UserStore(this);
        // Registers with whichever notifier is current; onCreate has swapped in viewNotifier just
        // before, so that is where this listener ends up.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        balanceManager = CachedBalanceService.create(this);
        errorHandler = MainThreadErrorHandler.create(this);
        notifier = DialogPresenter.create(this);
        getCurrentStep();
        // Each action string must match the sender's exactly; a broadcast with any other action
        // reaches none of these receivers.
        subscribeCompleteFilter.addAction("SUBSCRIBE_COMPLETE_ACTION");
        goToStep1Filter.addAction("GO_TO_STEP_1_ACTION");
        serviceBoxFilter.addAction("Service box clicked");
        activateFilter.addAction("ACTIVATE_ACTION");
        continueFilter.addAction("ON_CONTINUE_ACTION");
        retryFilter.addAction("ON_RETRY_ACTION");
        virtualChangerFilter.addAction("SHOW_VIRTUAL_CHANGER");
        tokenService = new BalanceApiClient(this);
        boxService = new SessionRestClient(this);
        registerListeners();
        // These four stay registered for the activity's whole life and are removed in onDestroy;
        // the remaining three pairs are handled in onResume and onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeCompleteReceiver, subscribeCompleteFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(continueReceiver, continueFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(retryReceiver, retryFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(virtualChangerReceiver, virtualChangerFilter);
    }

    // Bridges that let the posted tasks run the superclass implementations.
    static void callSuperShowLogoutProgress(WashActivity_ activity_)
    {
        activity_.superShowLogoutProgress();
    }

    static void callSuperShowToast(WashActivity_ activity_, int resId)
    {
        activity_.superShowToast(resId);
    }

    static void callSuperActivateUnit(WashActivity_ activity_, long boxId, int tokenAmount)
    {
        activity_.superActivateUnit(boxId, tokenAmount);
    }

    static void callSuperShowFragment(WashActivity_ activity_, Fragment fragment, String s)
    {
        activity_.superShowFragment(fragment, s);
    }

    static void callSuperLockRemoteSession(WashActivity_ activity_, WashBox box)
    {
        activity_.superLockRemoteSession(box);
    }

    static void callSuperShowWashStep1(WashActivity_ activity_, WashFacility washFacility)
    {
        activity_.superShowWashStep1(washFacility);
    }

    static void callSuperDeliverNotification(WashActivity_ activity_, Notification2 notification)
    {
        activity_.superDeliverNotification(notification);
    }

    static void callSuperCheckInsertTokenStatus(WashActivity_ activity_, String refId, int tokenAmount, long status)
    {
        activity_.superCheckInsertTokenStatus(refId, tokenAmount, status);
    }

    static void callSuperDismissProgress(WashActivity_ activity_)
    {
        activity_.superDismissProgress();
    }

    static void callSuperShowWashStep2(WashActivity_ activity_, WashBox washBox)
    {
        activity_.superShowWashStep2(washBox);
    }

    static void callSuperShowInstructions(WashActivity_ activity_, WashFacility washFacility)
    {
        activity_.superShowInstructions(washFacility);
    }

    static void callSuperGoToSecondStep(WashActivity_ activity_)
    {
        activity_.superGoToSecondStep();
    }

    static void callSuperRestartToLogin(WashActivity_ activity_)
    {
        activity_.superRestartToLogin();
    }

    static void callSuperDismissLogoutProgress(WashActivity_ activity_)
    {
        activity_.superDismissLogoutProgress();
    }

    static void callSuperShowProcessing(WashActivity_ activity_)
    {
        activity_.superShowProcessing();
    }

    static void callSuperLogout(WashActivity_ activity_)
    {
        activity_.superLogout();
    }

    static void callSuperRefreshBalance(WashActivity_ activity_)
    {
        activity_.superRefreshBalance();
    }

    static void callSuperConfirmLogout(WashActivity_ activity_)
    {
        activity_.superConfirmLogout();
    }

    static void callSuperShowProgress(WashActivity_ activity_)
    {
        activity_.superShowProgress();
    }

    static void callSuperReloadActivity(WashActivity_ activity_)
    {
        activity_.superReloadActivity();
    }

    /**
     * Returns at once; the activation is queued on BackgroundExecutor with an empty id and serial
     * and no delay.
     */
    @Override
    public void activateUnit(long boxId, int tokenAmount)
    {
        BackgroundExecutor.execute(new WashActivateUnitTask(this, "", 0L, "", boxId, tokenAmount));
    }

    /**
     * Posts to UiThreadExecutor with no delay, so callers on any thread get the superclass body
     * run on the UI thread.
     */
    @Override
    void confirmLogout()
    {
        UiThreadExecutor.runTask("", new WashConfirmLogoutRunnable(this), 0L);
    }

    @Override
    void dismissLogoutProgress()
    {
        UiThreadExecutor.runTask("", new WashDismissLogoutProgressRunnable(this), 0L);
    }

    @Override
    public void dismissProgress()
    {
        UiThreadExecutor.runTask("", new WashDismissProgressRunnable(this), 0L);
    }

    @Override
    public void checkInsertTokenStatus(String refId, int tokenAmount, long status)
    {
        // Unlike the other background tasks here, this one has the id STATUS_CHECK and a 500 ms
        // delay, so the check starts half a second after the call; a non-empty id is what
        // BackgroundExecutor uses to find queued tasks, for example to cancel them.
        BackgroundExecutor.execute(new WashCheckInsertTokenStatusTask(this, "STATUS_CHECK", 500L, "", refId, tokenAmount, status));
    }

    @Override
    public void deliverNotification(Notification2 notification)
    {
        UiThreadExecutor.runTask("", new WashDeliverNotificationRunnable(this, notification), 0L);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface; it is a plain findViewById
     * on this activity.
     */
    @Override
    public <T extends View> T internalFindViewById(int viewId)
    {
        return findViewById(viewId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The superclass sees every result first, including code 1, before onBuyTokensResult runs.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 goes to onBuyTokensResult. Results for any other code are handled by the
        // superclass alone.
        if(requestCode == 1)
            onBuyTokensResult(resultCode);
    }

    /**
     * Order matters: the swap makes initialize register this activity with viewNotifier,
     * super.onCreate then runs with every field ready, the previous notifier is restored, and
     * setContentView last inflates the layout and fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_wash);
    }

    /**
     * Unregisters exactly the four receivers registered in initialize, before super.onDestroy
     * runs.
     */
    @Override
    public void onDestroy()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeCompleteReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(continueReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(retryReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(virtualChangerReceiver);
        super.onDestroy();
    }

    /**
     * Undoes onResume's registrations, so step-1, service-box and activate broadcasts are not
     * delivered while the activity is paused.
     */
    @Override
    public void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(goToStep1Receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceBoxReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activateReceiver);
        super.onPause();
    }

    /**
     * Registers after super.onResume; paired with onPause, each of these three receivers is
     * registered at most once at a time.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(goToStep1Receiver, goToStep1Filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceBoxReceiver, serviceBoxFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(activateReceiver, activateFilter);
    }

    /**
     * Reached through viewNotifier after every setContentView call; the three view fields are
     * assigned before setupDrawer and showInitialScreen run, so they are set when those methods
     * run.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        navigationView = (NavigationView)hasviews.internalFindViewById(R.id.navigationView);
        toolbar = (Toolbar)hasviews.internalFindViewById(R.id.toolbar);
        frameLayout = (FrameLayout)hasviews.internalFindViewById(R.id.frame);
        setupDrawer();
        showInitialScreen();
    }

    @Override
    void refreshBalance()
    {
        BackgroundExecutor.execute(new WashRefreshBalanceTask(this, "", 0L, ""));
    }

    @Override
    void reloadActivity()
    {
        UiThreadExecutor.runTask("", new WashReloadActivityRunnable(this), 0L);
    }

    @Override
    void restartToLogin()
    {
        UiThreadExecutor.runTask("", new WashRestartToLoginRunnable(this), 0L);
    }

    /**
     * All three overloads notify only after the superclass has set the content, so onViewChanged
     * finds the new views.
     */
    @Override
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the facility extra from the new intent; an intent without it leaves facility
     * unchanged.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        getCurrentStep();
    }

    @Override
    void showFragment(Fragment fragment, String s)
    {
        UiThreadExecutor.runTask("", new WashShowFragmentRunnable(this, fragment, s), 0L);
    }

    @Override
    public void showProcessing()
    {
        UiThreadExecutor.runTask("", new WashShowProcessingRunnable(this), 0L);
    }

    @Override
    void showProgress()
    {
        UiThreadExecutor.runTask("", new WashShowProgressRunnable(this), 0L);
    }

    @Override
    void showLogoutProgress()
    {
        UiThreadExecutor.runTask("", new WashShowLogoutProgressRunnable(this), 0L);
    }

    @Override
    void goToSecondStep()
    {
        UiThreadExecutor.runTask("", new WashGoToSecondStepRunnable(this), 0L);
    }

    @Override
    void showToast(int resId)
    {
        UiThreadExecutor.runTask("", new WashToastRunnable(this, resId), 0L);
    }

    @Override
    void logout()
    {
        BackgroundExecutor.execute(new WashLogoutTask(this, "", 0L, ""));
    }

    @Override
    void lockRemoteSession(WashBox box)
    {
        BackgroundExecutor.execute(new WashLockRemoteSessionTask(this, "", 0L, "", box));
    }

    @Override
    public void showWashStep1(WashFacility washFacility)
    {
        UiThreadExecutor.runTask("", new WashShowWashStep1Runnable(this, washFacility), 0L);
    }

    @Override
    public void showInstructions(WashFacility washFacility)
    {
        UiThreadExecutor.runTask("", new WashShowInstructionsRunnable(this, washFacility), 0L);
    }

    @Override
    void showWashStep2(WashBox washBox)
    {
        UiThreadExecutor.runTask("", new WashShowWashStep2Runnable(this, washBox), 0L);
    }

    /**
     * Intent builder for WashActivity_; the only extra it adds itself is the parcelled facility.
     */
    public static class WashActivityBuilder extends ActivityIntentBuilder<WashActivityBuilder> {

        private android.app.Fragment platformFragment;
        private Fragment supportFragment;

        public WashActivityBuilder washFacility(WashFacility washFacility)
        {
            super.extra("washFacility", Parcels.wrap(washFacility));
            return this;
        }

        /**
         * Picks the launcher in order: support fragment, platform fragment, an Activity context
         * via ActivityCompat, else plain startActivity, which delivers no result. For example, an
         * application context reaches the last branch and onActivityResult never fires. The
         * support fragment branch does not pass lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            Object obj = supportFragment;
            if(obj != null)
            {
                ((Fragment) (obj)).startActivityForResult(intent, requestCode);
            } else
            {
                obj = platformFragment;
                if(obj != null)
                    ((android.app.Fragment) (obj)).startActivityForResult(intent, requestCode, lastOptions);
                else
                if(context instanceof Activity)
                    ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
                else
                    context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Passes WashActivity_ as the target class, so the built intent starts this subclass
         * rather than WashActivity.
         */
        public WashActivityBuilder(Context context)
        {
            super(context, com.qualenia.karcher.activity.WashActivity_.class);
        }
    }

    /**
     * These private calls reach the superclass bodies from the static bridges, since the
     * overrides above would only post the work again.
     */
    private void superShowLogoutProgress()
    {
        super.showLogoutProgress();
    }

    private void superShowToast(int resId)
    {
        super.showToast(resId);
    }

    private void superActivateUnit(long boxId, int tokenAmount)
    {
        super.activateUnit(boxId, tokenAmount);
    }

    private void superShowFragment(Fragment fragment, String s)
    {
        super.showFragment(fragment, s);
    }

    private void superLockRemoteSession(WashBox box)
    {
        super.lockRemoteSession(box);
    }

    private void superShowWashStep1(WashFacility washFacility)
    {
        super.showWashStep1(washFacility);
    }

    private void superDeliverNotification(Notification2 notification)
    {
        super.deliverNotification(notification);
    }

    private void superCheckInsertTokenStatus(String refId, int tokenAmount, long status)
    {
        super.checkInsertTokenStatus(refId, tokenAmount, status);
    }

    private void superDismissProgress()
    {
        super.dismissProgress();
    }

    private void superShowWashStep2(WashBox washBox)
    {
        super.showWashStep2(washBox);
    }

    private void superShowInstructions(WashFacility washFacility)
    {
        super.showInstructions(washFacility);
    }

    private void superGoToSecondStep()
    {
        super.goToSecondStep();
    }

    private void superRestartToLogin()
    {
        super.restartToLogin();
    }

    private void superDismissLogoutProgress()
    {
        super.dismissLogoutProgress();
    }

    private void superShowProcessing()
    {
        super.showProcessing();
    }

    private void superLogout()
    {
        super.logout();
    }

    private void superRefreshBalance()
    {
        super.refreshBalance();
    }

    private void superConfirmLogout()
    {
        super.confirmLogout();
    }

    private void superShowProgress()
    {
        super.showProgress();
    }

    private void superReloadActivity()
    {
        super.reloadActivity();
    }
}
