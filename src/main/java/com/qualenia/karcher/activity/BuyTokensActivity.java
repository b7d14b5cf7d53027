/*
 * Runs a token purchase as a chain of fragments: package list, order creation, payment options,
 * SMS or card invoice, new card or SMS code, then processing. Each step is added to
 * buyPackageFrame and the back stack under its BuyTokensStep name. BackStackListener and
 * onBackPressed read that name back to set the toolbar, drawer, keyboard mode and back behaviour.
 * While paused, transactions are queued and committed in onResume. currentOrderId links order
 * creation, invoice screens and status checks, and notifications for any other order are dropped.
 * resolved and resultShown control how the outcome is broadcast until the result screen reports it
 * shown.
 */
package com.qualenia.karcher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.ui.PaymentFragment2;
import com.qualenia.karcher.ui.PaymentOptionsFragment;
import com.qualenia.karcher.ui.PaymentResultFragment;
import com.qualenia.karcher.ui.ProcessingFragment;
import com.qualenia.karcher.ui.SmsCodeFragment;
import com.qualenia.karcher.ui.SmsPaymentFragment2;
import com.qualenia.karcher.ui.TokenPackageListFragment;
import com.qualenia.karcher.ui.TokenizedCardListFragment;
import com.qualenia.karcher.model.Order;
import com.qualenia.karcher.model.PaymentMethod;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.model.notification.BuyTokensNotification;
import com.qualenia.karcher.model.notification.NotificationStatus;
import com.qualenia.karcher.api.OrderApi;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.net.ErrorHandler;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BuyTokensActivity extends NavigationBaseActivity {
    private static final String TAG2 = BuyTokensActivity.class.getSimpleName();
    OrderApi orderService;
    PaymentApi2 transactionService;
    ErrorHandler errorHandler;
    BackStackListener backStackListener;
    BuyTokensNotification buyTokensNotification;
    /**
     * True between onPause and onResume. While it is set, showFragment queues its transaction, and
     * finishIfNotPaused and returnToPackageList do nothing.
     */
    private boolean paused;
    /**
     * Transactions built while paused, committed in insertion order by onResume.
     */
    private ArrayList<FragmentTransaction> pendingFragmentTransactions = new ArrayList<>();
    /**
     * Set once a final status or a matching confirmation has been accepted; after that
     * checkTransactionStatus returns at once.
     */
    public AtomicBoolean resolved = new AtomicBoolean(false);
    private PaymentResultFragment processingFragment;
    private boolean cardEntryLocked;
    /**
     * Ends the loop in broadcastUntilShown; nothing in this class sets it, so another object must
     * set it to true.
     */
    public volatile boolean resultShown;
    /**
     * Null means no active order. createOrder sets it, and createOrder, returnToPackageList and
     * cancelOrder clear it.
     */
    private Long currentOrderId = null;
    private ProgressDialog progressDialog2;
    private boolean smsLocked = false;


    /**
     * Expects a non-empty back stack: with no entries it asks for index -1.
     */
    private String currentFragmentName() {
        return getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
    }

    @Override
    void setToolbarTitle() {

    }

    /**
     * Only forgets the order locally, and nothing is sent to orderService here. The id is kept
     * unless the back stack holds fewer than 4 entries.
     */
    void cancelOrder() {
        Log.d(TAG2, "cancelOrder: cancel order called");
        // For example, with package list, payment options and invoice on the stack the count is 3
        // and the id is cleared; once a new card step is added the count is 4 and the id is kept.
        if (currentOrderId != null && getSupportFragmentManager().getBackStackEntryCount() < 4) {
            Log.d(TAG2, "cancelOrder: cancel order executed");
            currentOrderId = null;
        }

    }

    void initBackStackListener() {
        backStackListener = new BackStackListener();
    }

    public void finishIfNotPaused() {
        if (paused)
            return;
        finish();
    }

    public void returnToPackageList() {
        if (paused)
            return;
        currentOrderId = null;
        // Flag 0 pops every entry above the package list but leaves the list itself; executing at
        // once makes the list visible before the method returns.
        getSupportFragmentManager().popBackStack(BuyTokensStep.TOKEN_PACKAGE_LIST.name(), 0);
        getSupportFragmentManager().executePendingTransactions();
    }

    void checkTransactionStatus() {
        if (resolved.get()) {
            Log.d(TAG2, "Payment was resolved");
            return;
        }

        Log.d(TAG2, "Checking transaction status.");
        try {
            // Looks up the status for currentOrderId; any exception from here on is handled by the
            // catch below.
            buyTokensNotification = transactionService.getOrderStatus(currentOrderId);
            buyTokensNotification.setContext(this);

            //check if order ids match
            if (!Long.valueOf(buyTokensNotification.getPaymentDetails().getOrder().getOrderId()).equals(currentOrderId)) {
                Log.d(TAG2, "Order Ids don't match.");
                return;
            }

            if (buyTokensNotification.getStatus() == NotificationStatus.PENDING) {
                // Asks again straight away with no delay, and repeats until the status is no
                // longer pending or resolved is set.
                checkTransactionStatus();
                return;
            }

            // Checked again after the lookup so the outcome is not delivered a second time if
            // resolved was set in the meantime, for example by onConfirmationReceived.
            if (resolved.get()) {
                Log.d(TAG2, "Payment already resolved, returning.");
                return;
            }

            Log.d(TAG2, "Status not pending anymore, showing result.");
            resolved.set(true);

            if (!resultShown) {
                Log.d(TAG2, "Result not shown, will notify.");
                broadcastUntilShown(buyTokensNotification);
            }

        } catch (Exception e) {
            Log.e(TAG2, "Checking transaction failed.", e);
            // Any failure, including a lookup error, starts another check in the same way.
            checkTransactionStatus();
        }
    }

    void attachErrorHandler() {
        orderService.setRestErrorHandler(errorHandler);
    }

    public void lockCardEntry() {
        cardEntryLocked = true;
    }

    void createProgressDialog() {
        // Indeterminate and not cancelable, so the user cannot dismiss it while a payment is in
        // progress.
        progressDialog2 = new ProgressDialog(this);
        progressDialog2.setMessage(getString(R.string.please_wait));
        progressDialog2.setTitle(R.string.action_progress_payment);
        progressDialog2.setIndeterminate(true);
        progressDialog2.setCancelable(false);
    }

    void hideProgressDialog() {
        progressDialog2.dismiss();
    }

    public void lockSmsCode() {
        smsLocked = true;
    }

    public void showProcessing() {
        // Shown before polling starts, because checkTransactionStatus only returns once the status
        // is settled or the result has been broadcast.
        processingFragment = ProcessingFragment.builder().build();
        showFragment(processingFragment, BuyTokensStep.PROCESSING.name());
        checkTransactionStatus();
    }

    public void openTerms() {
        String url = String.format("https://api.carservice.example/api/termsAndConditions/document?countryIsoCode=%s&locale=%s#terms-of-payment",
                session.getCountryIsoCode().get(),
                session.getLocale().get());

        TermsActivity_
                .intent(this)
                .withUrl(url)
                .withShowAccept(false)
                .start();
    }

    public void showTokenPackageList() {
        // The listener is registered before the early return, so a recreated activity still
        // updates the toolbar for its restored steps.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        // A recreated activity gets its steps back from the restored back stack.
        if (getSupportFragmentManager().findFragmentByTag(BuyTokensStep.TOKEN_PACKAGE_LIST.name()) != null) {
            return;
        }
        showFragment(TokenPackageListFragment.builder().build(), BuyTokensStep.TOKEN_PACKAGE_LIST.name());
    }

    /**
     * Steps are added, not replaced, so earlier steps stay below the new one. The tag and the back
     * stack name are both str, and currentFragmentName later reads that name back as a
     * BuyTokensStep.
     */
    void showFragment(Fragment fragment, String str) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.buyPackageFrame, fragment, str);
        beginTransaction.addToBackStack(str);
        if (paused) {
            pendingFragmentTransactions.add(beginTransaction);
            return;
        }
        beginTransaction.commit();
        // Running the transaction at once means the back stack listener has already applied the
        // new step's title and modes when this returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    void showPaymentOptions(Order order, TokenPackage tokenPackage) {
        PaymentOptionsFragment.Builder builder = PaymentOptionsFragment.builder();
        builder.order(order);
        builder.tokenPackage(tokenPackage);
        showFragment(builder.build(), BuyTokensStep.PAYMENT_OPTION_LIST.name());
    }

    void showSmsCode(SmsPaymentOption smsPaymentOption, long j, TokenPackage tokenPackage) {
        SmsCodeFragment.Builder builder = SmsCodeFragment.builder();
        builder.smsPaymentOption(smsPaymentOption);
        builder.orderId(Long.valueOf(j));
        builder.tokenPackage(tokenPackage);
        showFragment(builder.build(), BuyTokensStep.SMS_CODE.name());
    }


    /**
     * Any previous order id is dropped before the new order is requested. If createOrder on the
     * service throws, the id stays null and showInvoice later shows an error toast.
     */
    void createOrder(TokenPackage tokenPackage) {
        if (this.currentOrderId != null) {
            this.currentOrderId = null;
        }

        Order order = this.orderService.createOrder(tokenPackage.getId());

        Log.d(TAG2, "createOrder: token package id : " + tokenPackage.getId());
        Log.d(TAG2, "createOrder: order : " + order.toString());
        currentOrderId = order.getOrderId();
        showPaymentOptions(order, tokenPackage);

    }

    /**
     * Guards against reaching an invoice before createOrder has stored an order id.
     */
    public void showInvoice(TokenPackage tokenPackage, PaymentOption paymentOption) {
        if (currentOrderId == null) {
            Log.d(TAG2, "showInvoice: Slow down with the clicking, currentOrderId is null ");
            Toast.makeText(this, R.string.action_top_up_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Fragment fragment;
        BuyTokensStep buyTokensStep;
        // Chooses the step: SMS from the one provider matched by name gets SMS_PAYMENT, card (CC)
        // gets the tokenized card list as INVOICE, and anything else, including SMS from other
        // providers, shows an error and adds no step.
        if (paymentOption.getMethod() == PaymentMethod.SMS && paymentOption.getProvider().name().equals("MTS")) {
            SmsPaymentFragment2.Builder builder = SmsPaymentFragment2.builder();
            builder.withOrderId(currentOrderId);
            builder.withTokenPackage(tokenPackage);
            builder.withPaymentOption(paymentOption);
            fragment = builder.build();
            buyTokensStep = BuyTokensStep.SMS_PAYMENT;
        } else if (paymentOption.getMethod() == PaymentMethod.CC) {
            TokenizedCardListFragment.TokenizedCardListBuilder builder2 = TokenizedCardListFragment.builder();
            builder2.setOrderId(currentOrderId);
            builder2.setTokenPackage(tokenPackage);
            builder2.setPaymentOption(paymentOption);
            fragment = builder2.build();
            buyTokensStep = BuyTokensStep.INVOICE;
        } else {
            dialogs.showErrorOnce(R.string.unsupported_payment_method);
            return;
        }
        showFragment(fragment, buyTokensStep.name());
    }

    void onConfirmationReceived(BuyTokensNotification buyTokensNotification) {

        Log.d(TAG2, "confirmationReceived: got BuyTokensNotification ........");

        //check if order ids match
        if (!Long.valueOf(buyTokensNotification.getPaymentDetails().getOrder().getOrderId()).equals(currentOrderId)) {
            Log.d(TAG2, "confirmationReceived: order ids dont match returning ..");
            return;
        }

        Log.d(TAG2, "confirmationReceived: " + buyTokensNotification);

        // resolved is set only after broadcastUntilShown returns, that is after resultShown turns
        // true or the wait is interrupted.
        broadcastUntilShown(buyTokensNotification);
        resolved.set(true);
    }

    public void showNewCard(String str, PaymentOption paymentOption) {
        PaymentFragment2.Builder builder = PaymentFragment2.builder();
        builder.setPaymentPage(str);
        builder.setPaymentOption(paymentOption);
        // Calling longValue needs an active order; a null currentOrderId throws here.
        builder.setCurrentOrderId(currentOrderId.longValue());
        showFragment(builder.build(), BuyTokensStep.NEW_CARD.name());
    }

    public void buyPackage(TokenPackage tokenPackage) {
        createOrder(tokenPackage);
    }

    void broadcastResult(BuyTokensNotification buyTokensNotification) {
        Intent intent = new Intent("SHOW_BUY_RESULT");
        // The result screen receives this through the "SHOW_BUY_RESULT" action, with the
        // notification wrapped by Parceler under "confirmation".
        intent.putExtra("confirmation", Parcels.wrap(buyTokensNotification));
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    // Keeps broadcasting the result, twice a second, until the result screen reports it as shown.
    void broadcastUntilShown(BuyTokensNotification buyTokensNotification) {
        while (!resultShown) {
            broadcastResult(buyTokensNotification);
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt stops the broadcasts even if the result was never shown.
                return;
            }
        }
    }

    @Override
    int getNavigationId() {
        return -1;
    }

    /**
     * Names double as back stack entry names and fragment tags; a titleRes of -1 hides the
     * toolbar.
     */
    enum BuyTokensStep {
        TOKEN_PACKAGE_LIST(R.string.package_),
        PAYMENT_OPTION_LIST(R.string.payment),
        INVOICE(R.string.invoice),
        NEW_CARD(R.string.new_card),
        SMS_PAYMENT(R.string.invoice),
        SMS_CODE(R.string.invoice),
        PROCESSING(-1),
        TERMS(-1);

        final int titleRes;

        BuyTokensStep(int i) {
            titleRes = i;
        }
    }

    class BackStackListener implements FragmentManager.OnBackStackChangedListener {

        BackStackListener() {
        }

        @Override
        public void onBackStackChanged() {
            // valueOf throws if the top entry's name is not a BuyTokensStep name.
            BuyTokensStep buyTokensStep = BuyTokensStep.valueOf(currentFragmentName());
            Log.d(BuyTokensActivity.TAG2, "Current fragment: " + buyTokensStep);
            // The drawer stays locked only while processing, so a payment in progress cannot be
            // left through navigation.
            if (buyTokensStep == BuyTokensStep.PROCESSING) {
                lockDrawer();
            } else {
                unlockDrawer();
            }
            int i = buyTokensStep.titleRes;
            if (i == -1) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setTitle(i);
                toolbar.setVisibility(View.VISIBLE);
            }
            if (buyTokensStep == BuyTokensStep.SMS_CODE) {
                // The SMS code step uses soft input mode 16 and every other step uses 48.
                getWindow().setSoftInputMode(16);
            } else {
                getWindow().setSoftInputMode(48);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {
            // PROCESSING allows leaving only once the result is shown. The package list closes the
            // activity. A locked SMS code step closes it too, and an unlocked one falls through to
            // the card check. So with cardEntryLocked set, back on an unlocked SMS code step does
            // nothing. Other steps pop one entry.
            switch (BuyTokensStep.valueOf(currentFragmentName())) {
                case PROCESSING:
                    if (processingFragment.isResultShown()) {
                        processingFragment.broadcastOutcome();
                    } else {
                        Toast.makeText(this, R.string.not_allowed, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case TOKEN_PACKAGE_LIST:
                    finish();
                    break;
                case SMS_CODE:
                    if (smsLocked) {
                        finish();
                        break;
                    }
                    // falls through
                case NEW_CARD:
                    if (cardEntryLocked) {
                        break;
                    }
                    // falls through
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super so the back stack can still be counted.
        cancelOrder();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Commits in the order the transactions were queued; executing once afterwards applies
        // them all, and clearing keeps any from being committed again.
        for (FragmentTransaction a : pendingFragmentTransactions) {
            a.commit();
        }
        getSupportFragmentManager().executePendingTransactions();
        pendingFragmentTransactions.clear();
    }
}
