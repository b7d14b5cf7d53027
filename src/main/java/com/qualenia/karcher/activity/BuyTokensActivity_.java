/*
 * Wires the token-purchase screen to its services and sends each of its steps to the right thread.
 * onCreate fills the collaborator fields and registers ten local broadcast receivers before the
 * parent's onCreate runs. It then sets the layout, which drives onViewChanged to bind the toolbar
 * and drawer and to queue the package list. Every step overridden from createOrder down either
 * posts a runnable to the main thread through UiThreadExecutor or hands a task to
 * BackgroundExecutor, and the static callSuper helpers give those objects a way back to the parent
 * behaviour. Builder launches this screen, and onDestroy unregisters all ten receivers.
 */
package com.qualenia.karcher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.model.Order;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.model.notification.BuyTokensNotification;
import com.qualenia.karcher.api.OrderApiImpl;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.net.BackgroundTokenUpdater;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.api.net.SharedTestAccountSettings;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyTokensActivity_ extends BuyTokensActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: a listener registered while it is installed as the current notifier
     * is called back each time one of the setContentView overrides runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Each filter is paired with the receiver declared right after it. The filters hold no actions
     * until init_ adds them, and the pairs are registered only in init_.
     */
    private final IntentFilter subscribeCompleteFilter_ = new IntentFilter();
    private final BroadcastReceiver subscribeCompleteReceiver_ = new BuyTokensUserTypeReceiver(this);
    private final IntentFilter paymentOptionsFilter_ = new IntentFilter();
    private final BroadcastReceiver paymentOptionsReceiver_ = new BuyTokensBuyPackageReceiver(this);
    private final IntentFilter invoiceFilter_ = new IntentFilter();
    private final BroadcastReceiver invoiceReceiver_ = new BuyTokensInvoiceReceiver(this);
    private final IntentFilter smsCodeFilter_ = new IntentFilter();
    private final BroadcastReceiver smsCodeReceiver_ = new SmsCodeReceiver(this);
    private final IntentFilter newCreditCardFilter_ = new IntentFilter();
    private final BroadcastReceiver newCreditCardReceiver_ = new PaymentOptionReceiver(this);
    private final IntentFilter processingFilter_ = new IntentFilter();
    private final BroadcastReceiver processingReceiver_ = new ProcessingReceiver(this);
    private final IntentFilter termsFilter_ = new IntentFilter();
    private final BroadcastReceiver termsReceiver_ = new BuyTokensTermsReceiver(this);
    private final IntentFilter purchaseConfirmationFilter_ = new IntentFilter();
    private final BroadcastReceiver purchaseConfirmationReceiver_ = new BuyTokensConfirmationReceiver(this);
    /**
     * The pairing goes by field: ON_CONTINUE_ACTION reaches BuyTokensFinishReceiver and
     * ON_RETRY_ACTION reaches BuyTokensContinueReceiver, whatever the class names suggest.
     */
    private final IntentFilter continueFilter_ = new IntentFilter();
    private final BroadcastReceiver continueReceiver_ = new BuyTokensFinishReceiver(this);
    private final IntentFilter retryFilter_ = new IntentFilter();
    private final BroadcastReceiver retryReceiver_ = new BuyTokensContinueReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier so that registerOnViewChangedListener inside init_
        // attaches to it rather than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the session, services and receivers already exist if
        // the parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back once setup is done, so later registrations elsewhere do
        // not land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so view binding happens only after the parent's
        // onCreate has finished.
        setContentView(R.layout.activity_buy_tokens);
    }

    private void init_(Bundle savedInstanceState) {
        // The collaborators are built from this activity as their Context, and each new instance
        // of the screen gets its own set.
        session = new UserStore(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dialogs = DialogPresenter.create(this);
        authService = BackgroundTokenUpdater.create(this);
        serverSettings = SharedTestAccountSettings.getInstance(this);
        errorHandler = MainThreadErrorHandler.create(this);
        subscribeCompleteFilter_.addAction("SUBSCRIBE_COMPLETE_ACTION");
        paymentOptionsFilter_.addAction("SHOW_PAYMENT_OPTIONS_ACTION");
        invoiceFilter_.addAction("SHOW_INVOICE_ACTION");
        smsCodeFilter_.addAction("SHOW_SMS_CODE_FRAGMENT");
        newCreditCardFilter_.addAction("SHOW_NEW_CREDIT_CARD_ACTION");
        processingFilter_.addAction("SHOW_PROCESSING_FRAGMENT_ACTION");
        termsFilter_.addAction("SHOW_TERMS_ACTION");
        // Unlike the other actions this one is a lowercase phrase with a space; a sender must use
        // exactly this string or the confirmation receiver never fires.
        purchaseConfirmationFilter_.addAction("purchase confirmation");
        continueFilter_.addAction("ON_CONTINUE_ACTION");
        retryFilter_.addAction("ON_RETRY_ACTION");
        orderService = new OrderApiImpl(this);
        transactionService = new PaymentApiImpl(this);
        // Called after errorHandler, orderService and transactionService are assigned, so it runs
        // with all three already set.
        attachErrorHandler();
        initBackStackListener();
        // LocalBroadcastManager delivers only broadcasts sent inside this app process, on the main
        // thread. Each receiver stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeCompleteReceiver_, subscribeCompleteFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(paymentOptionsReceiver_, paymentOptionsFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(invoiceReceiver_, invoiceFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(smsCodeReceiver_, smsCodeFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(newCreditCardReceiver_, newCreditCardFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(processingReceiver_, processingFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(termsReceiver_, termsFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(purchaseConfirmationReceiver_, purchaseConfirmationFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(continueReceiver_, continueFilter_);
        LocalBroadcastManager.getInstance(this).registerReceiver(retryReceiver_, retryFilter_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the content is in place, so each of the three overloads reruns
        // onViewChanged; setting content a second time binds the views again and repeats the
        // drawer and package-list setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no receiver can call into the activity while
        // it is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeCompleteReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentOptionsReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(invoiceReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsCodeReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newCreditCardReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(processingReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(termsReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(purchaseConfirmationReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(continueReceiver_);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(retryReceiver_);
        super.onDestroy();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups go through internalFindViewById and return null if the layout lacks the id,
        // which would leave navigationView or toolbar null for setupDrawer.
        navigationView = hasViews.internalFindViewById(R.id.navigationView);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        setupDrawer();
        // This is the posting override, so the package list is queued on the main thread and shown
        // after onViewChanged returns rather than during it.
        showTokenPackageList();
        createProgressDialog();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong type fails with ClassCastException where the
        // caller assigns the result, not here.
        return ((T) findViewById(id));
    }

    /**
     * Creates a Builder whose intent targets this class, so the intent-building and start helpers
     * come from ActivityIntentBuilder.
     */
    public static BuyTokensActivity_.Builder builder(Context context) {
        return new BuyTokensActivity_.Builder(context);
    }

    @Override
    void createOrder(TokenPackage tokenPackage) {
        // Returns at once; the order is created on a BackgroundExecutor thread, so the caller must
        // not expect its result when this call returns.
        BackgroundExecutor.execute(new BuyTokensCreateOrderTask(this, "", 0L, "", tokenPackage));
    }

    @Override
    public void showProcessing() {
        // runTask posts to the main thread's queue, so even a call made on the UI thread returns
        // before the processing screen is shown.
        UiThreadExecutor.runTask("", new BuyTokensShowProcessingRunnable(this), 0L);
    }

    @Override
    void showToast(int stringId) {
        UiThreadExecutor.runTask("", new BuyTokensToastRunnable(this, stringId), 0L);
    }

    @Override
    void checkTransactionStatus() {
        // Unlike the other tasks, this one is built with the id TRANSACTION_STATUS_POLL and 10000L
        // instead of an empty id and 0L.
        BackgroundExecutor.execute(new BuyTokensStatusPollTask(this, "TRANSACTION_STATUS_POLL", 10000L, ""));
    }

    @Override
    public void showInvoice(TokenPackage tokenPackage, PaymentOption option) {
        UiThreadExecutor.runTask("", new BuyTokensInvoiceRunnable(this, tokenPackage, option), 0L);
    }

    @Override
    public void buyPackage(TokenPackage tokenPackage) {
        UiThreadExecutor.runTask("", new BuyTokensBuyPackageRunnable(this, tokenPackage), 0L);
    }

    @Override
    void showLogoutProgress() {
        UiThreadExecutor.runTask("", new BuyTokensLogoutProgressRunnable(this), 0L);
    }

    @Override
    void hideProgressDialog() {
        UiThreadExecutor.runTask("", new BuyTokensHideProgressRunnable(this), 0L);
    }

    @Override
    void broadcastUntilShown(BuyTokensNotification notification) {
        // Handed to a background task like the order calls, so the caller is not blocked while the
        // notification is broadcast.
        BackgroundExecutor.execute(new BuyTokensBroadcastResultTask(this, "", 0L, "", notification));
    }

    @Override
    void restartToLogin() {
        UiThreadExecutor.runTask("", new BuyTokensRestartToLoginRunnable(this), 0L);
    }

    @Override
    void logout() {
        BackgroundExecutor.execute(new BuyTokensLogoutTask(this, "", 0L, ""));
    }

    @Override
    void dismissLogoutProgress() {
        UiThreadExecutor.runTask("", new BuyTokensDismissLogoutProgressRunnable(this), 0L);
    }

    @Override
    public void finishIfNotPaused() {
        UiThreadExecutor.runTask("", new BuyTokensFinishRunnable(this), 0L);
    }

    @Override
    void showFragment(Fragment fragment, String tag) {
        // The fragment and tag travel inside the runnable, so the fragment transaction happens on
        // the main thread after this call returns.
        UiThreadExecutor.runTask("", new BuyTokensShowFragmentRunnable(this, fragment, tag), 0L);
    }

    @Override
    public void returnToPackageList() {
        UiThreadExecutor.runTask("", new BuyTokensPackageListRunnable(this), 0L);
    }

    @Override
    public void showNewCard(String token, PaymentOption option) {
        UiThreadExecutor.runTask("", new BuyTokensNewCardRunnable(this, token, option), 0L);
    }

    @Override
    void onConfirmationReceived(BuyTokensNotification notification) {
        // The notification goes to a background task instead of running on the thread that calls
        // this method.
        BackgroundExecutor.execute(new BuyTokensConfirmationTask(this, "", 0L, "", notification));
    }

    @Override
    public void showTokenPackageList() {
        UiThreadExecutor.runTask("", new BuyTokensShowPackagesRunnable(this), 0L);
    }

    @Override
    void showPaymentOptions(Order order, TokenPackage tokenPackage) {
        UiThreadExecutor.runTask("", new BuyTokensPaymentOptionsRunnable(this, order, tokenPackage), 0L);
    }

    @Override
    void cancelOrder() {
        // Cancelling runs on a background thread; no result comes back through this call.
        BackgroundExecutor.execute(new BuyTokensCancelOrderTask(this, "", 0L, ""));
    }

    @Override
    void showSmsCode(SmsPaymentOption paymentOption, long noOfTokens, TokenPackage tokenPackage) {
        // All three arguments are captured as given, so changing the payment option or package
        // after this call affects what the SMS step later shows.
        UiThreadExecutor.runTask("", new BuyTokensSmsCodeRunnable(this, paymentOption, noOfTokens, tokenPackage), 0L);
    }

    // Entry points for the runnables and tasks of this package to reach the original implementations.
    static void callSuperHideProgressDialog(BuyTokensActivity_ activity) {
        activity.superHideProgressDialog();
    }

    /**
     * Each helper calls a private method of the same activity, which is allowed here because the
     * helper belongs to this class.
     */
    static void callSuperShowToast(BuyTokensActivity_ activity, int stringId) {
        activity.superShowToast(stringId);
    }

    static void callSuperShowFragment(BuyTokensActivity_ activity, Fragment fragment, String tag) {
        activity.superShowFragment(fragment, tag);
    }

    static void callSuperShowPaymentOptions(BuyTokensActivity_ activity, Order order, TokenPackage tokenPackage) {
        activity.superShowPaymentOptions(order, tokenPackage);
    }

    static void callSuperShowSmsCode(BuyTokensActivity_ activity, SmsPaymentOption paymentOption, long noOfTokens, TokenPackage tokenPackage) {
        activity.superShowSmsCode(paymentOption, noOfTokens, tokenPackage);
    }

    static void callSuperCreateOrder(BuyTokensActivity_ activity, TokenPackage tokenPackage) {
        activity.superCreateOrder(tokenPackage);
    }

    static void callSuperShowInvoice(BuyTokensActivity_ activity, TokenPackage tokenPackage, PaymentOption option) {
        activity.superShowInvoice(tokenPackage, option);
    }

    static void callSuperOnConfirmationReceived(BuyTokensActivity_ activity, BuyTokensNotification notification) {
        activity.superOnConfirmationReceived(notification);
    }

    static void callSuperShowNewCard(BuyTokensActivity_ activity, String token, PaymentOption option) {
        activity.superShowNewCard(token, option);
    }

    static void callSuperRestartToLogin(BuyTokensActivity_ activity) {
        activity.superRestartToLogin();
    }

    static void callSuperBuyPackage(BuyTokensActivity_ activity, TokenPackage tokenPackage) {
        activity.superBuyPackage(tokenPackage);
    }

    static void callSuperBroadcastUntilShown(BuyTokensActivity_ activity, BuyTokensNotification notification) {
        activity.superBroadcastUntilShown(notification);
    }

    static void callSuperShowProcessing(BuyTokensActivity_ activity) {
        activity.superShowProcessing();
    }

    static void callSuperFinishIfNotPaused(BuyTokensActivity_ activity) {
        activity.superFinishIfNotPaused();
    }

    static void callSuperReturnToPackageList(BuyTokensActivity_ activity) {
        activity.superReturnToPackageList();
    }

    static void callSuperCancelOrder(BuyTokensActivity_ activity) {
        activity.superCancelOrder();
    }

    static void callSuperCheckTransactionStatus(BuyTokensActivity_ activity) {
        activity.superCheckTransactionStatus();
    }

    static void callSuperShowLogoutProgress(BuyTokensActivity_ activity) {
        activity.superShowLogoutProgress();
    }

    static void callSuperLogout(BuyTokensActivity_ activity) {
        activity.superLogout();
    }

    static void callSuperDismissLogoutProgress(BuyTokensActivity_ activity) {
        activity.superDismissLogoutProgress();
    }

    static void callSuperShowTokenPackageList(BuyTokensActivity_ activity) {
        activity.superShowTokenPackageList();
    }

    /**
     * Builds the intent for this screen and chooses how to start it in startForResult.
     */
    public static class Builder
        extends ActivityIntentBuilder<BuyTokensActivity_.Builder>
    {

        /**
         * When set, these decide which component launches the activity and therefore which one
         * receives the result.
         */
        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public Builder(Context context) {
            super(context, BuyTokensActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: the support fragment first, then the platform fragment, then the
            // context; the first match starts the activity.
            if (fragmentSupport_ != null) {
                // This branch does not pass lastOptions, so any start options set on the builder
                // are dropped here.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // An Activity context receives the result in its own onActivityResult
                        // under requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and a plain start is done.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter wraps the same context as the start.
            return new PostActivityStarter(context);
        }

    }

    /**
     * super.hideProgressDialog skips this class's posting override. Calling hideProgressDialog()
     * here instead would post another runnable rather than running the parent's logic, and every
     * super helper below follows the same rule.
     */
    private void superHideProgressDialog() {
        super.hideProgressDialog();
    }

    private void superShowToast(int stringId) {
        super.showToast(stringId);
    }

    private void superShowFragment(Fragment fragment, String tag) {
        super.showFragment(fragment, tag);
    }

    private void superShowPaymentOptions(Order order, TokenPackage tokenPackage) {
        super.showPaymentOptions(order, tokenPackage);
    }

    private void superShowSmsCode(SmsPaymentOption paymentOption, long noOfTokens, TokenPackage tokenPackage) {
        super.showSmsCode(paymentOption, noOfTokens, tokenPackage);
    }

    private void superCreateOrder(TokenPackage tokenPackage) {
        super.createOrder(tokenPackage);
    }

    private void superShowInvoice(TokenPackage tokenPackage, PaymentOption option) {
        super.showInvoice(tokenPackage, option);
    }

    private void superOnConfirmationReceived(BuyTokensNotification notification) {
        super.onConfirmationReceived(notification);
    }

    private void superShowNewCard(String token, PaymentOption option) {
        super.showNewCard(token, option);
    }

    private void superRestartToLogin() {
        super.restartToLogin();
    }

    private void superBuyPackage(TokenPackage tokenPackage) {
        super.buyPackage(tokenPackage);
    }

    private void superBroadcastUntilShown(BuyTokensNotification notification) {
        super.broadcastUntilShown(notification);
    }

    private void superShowProcessing() {
        super.showProcessing();
    }

    private void superFinishIfNotPaused() {
        super.finishIfNotPaused();
    }

    private void superReturnToPackageList() {
        super.returnToPackageList();
    }

    private void superCancelOrder() {
        super.cancelOrder();
    }

    private void superCheckTransactionStatus() {
        super.checkTransactionStatus();
    }

    private void superShowLogoutProgress() {
        super.showLogoutProgress();
    }

    private void superLogout() {
        super.logout();
    }

    private void superDismissLogoutProgress() {
        super.dismissLogoutProgress();
    }

    private void superShowTokenPackageList() {
        super.showTokenPackageList();
    }

}
