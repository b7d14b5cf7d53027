package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.qualenia.karcher.R;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.service.MessagingService_;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyTokensActivityTest {
    static final String EMAIL = "buyer@mail.example";
    /**
     * JUnit 4 makes a new instance per test method, so this initialiser runs once for each test.
     */
    StandInServer server = StandIn.fresh();
    BuyTokensActivity_ activity;

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition, then idles the main looper for 50 ms of simulated time so posted
        // UI work runs, sleeps 20 ms and checks again. It fails with "timed out" once 30 s of
        // wall-clock time have passed.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Creates the user on the server with a fixed password and name, then signs the app in as that
     * email, so the screen opens signed in.
     */
    void signIn(String country, String... roles) {
        server.addUser(EMAIL, "Passw0rd!", "Ana", "Buyer", country, roles);
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
    }

    /** Opens the screen and picks the first package and the given payment option. */
    void buy(int option) throws InterruptedException {
        activity = Robolectric.setupActivity(BuyTokensActivity_.class);
        // The first package is always index 0. In these tests, option 1 leads to the card invoice
        // for a BY user and to SMS payment for an HR user, and option 0 leads to the invoice with
        // only the new-card button for HR.
        click(item("TOKEN_PACKAGE_LIST", R.id.packageList, 0), R.id.packageItem);
        click(item("PAYMENT_OPTION_LIST", R.id.paymentOptionList, option), R.id.paymentOptionItem);
    }

    View item(String step, int list, int index) throws InterruptedException {
        // Ready once the tagged fragment has a view and the list holds more than index children;
        // for example, index 1 needs at least 2 rows.
        await(() -> view(step, list) != null && ((ViewGroup) view(step, list)).getChildCount() > index);
        return ((ViewGroup) view(step, list)).getChildAt(index);
    }

    View view(String step, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(step);
        // Returns null while the fragment isn't added or its view isn't created, which await
        // treats as not ready yet.
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    static void confirmDialog() {
        // Runs pending main-thread work first, so the dialog opened by the last click exists
        // before its positive button is pressed. It expects a framework AlertDialog.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    String title() {
        TextView title = (TextView) view("PROCESSING", R.id.title);
        // Returns empty until the processing step has a view, so waits on a title keep polling.
        return title == null ? "" : title.getText().toString();
    }

    /** Pays the first package with the user's saved card, on an order the provider accepts, up to the processing step. */
    void payPaidOrderWithSavedCard() throws InterruptedException {
        signIn("BY", "CONSUMER", "SUBSCRIBER");
        // Adds a saved card for the user before the screen opens.
        server.addCard(EMAIL, "REG1", "VISA", "4242");
        buy(1);
        // Exactly one row is expected: the card just added on the server.
        await(() -> view("INVOICE", R.id.creditCardList) != null && ((ViewGroup) view("INVOICE", R.id.creditCardList)).getChildCount() == 1);
        ((CheckBox) view("INVOICE", R.id.termsCheck)).setChecked(true);
        // The order is marked paid before the pay click, so the payment ends in success.
        server.markPaid(server.lastOrderId(EMAIL));
        view("INVOICE", R.id.payButton).performClick();
        confirmDialog();
    }

    @Test
    public void savedCardOnPaidOrderCreditsTokensAndShowsSuccess() throws Exception {
        payPaidOrderWithSavedCard();
        String success = activity.getString(R.string.payment_successful);
        await(() -> success.equals(title()));
        // The server records 5 tokens under key 0 for this user after buying the first package.
        assertEquals(5, (int) server.user(EMAIL).tokens.get(0L));
    }

    @Test
    public void pushConfirmationShowsTheResultOnTheProcessingStepAndStopsTheResends() throws Exception {
        // Counts every local SHOW_BUY_RESULT broadcast. It is an array so the anonymous receiver
        // can change it.
        int[] sent = new int[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                sent[0]++;
            }
        }, new IntentFilter("SHOW_BUY_RESULT"));
        // An instance of the app's messaging service, created apart from the screen, so the push
        // is delivered to it directly.
        MessagingService_ fcm = Robolectric.buildService(MessagingService_.class).create().get();
        Bundle push = new Bundle();
        push.putString("type", "BUY_TOKENS");
        // Wall-clock time at which the push was handed to the service.
        long[] pushed = new long[1];
        // FCM's part: a second after the screen shows "Processing the payment…", the provider's confirmation (the order's
        // status body) reaches the app's messaging service on FCM's own thread
        Thread provider = new Thread(() -> {
            try {
                Thread.sleep(1000);
                // Reads this order's status with the signed-in user's bearer token and puts the
                // raw body in the push's data field.
                URLConnection status = new URL("https://api.backend.example/api/vas/orders/" + server.lastOrderId(EMAIL) + "/status")
                        .openConnection();
                status.setRequestProperty("Authorization", "Bearer " + new UserStore(RuntimeEnvironment.getApplication()).getToken().get());
                push.putString("data", new String(status.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Rethrown unchecked, so a failed fetch ends this thread before any push is sent.
                throw new IllegalStateException(e);
            }
            pushed[0] = System.currentTimeMillis();
            fcm.onMessageReceived(new RemoteMessage(push));
        });
        payPaidOrderWithSavedCard();
        // Started only after the pay step is confirmed, so the one-second delay counts from the
        // processing screen.
        provider.start();

        String success = activity.getString(R.string.payment_successful);
        await(() -> success.equals(title()));
        // shown by the push, not by the screen's own status poll (10 s after paying)
        long shownAfter = System.currentTimeMillis() - pushed[0];
        // Must show within 5 s of the push, well before the 10 s poll.
        assertTrue(shownAfter < 5000);
        // the result was sent at most twice a second until it showed, and no more after
        int shown = sent[0];
        // For example, if it shows after 1200 ms, at most 1 + 1200/500 = 3 broadcasts are allowed.
        assertTrue(shown + " sent in " + shownAfter + " ms", shown <= 1 + shownAfter / 500);
        // Waits another 1.5 s of wall-clock time, during which the count must not grow.
        await(() -> System.currentTimeMillis() - pushed[0] > shownAfter + 1500);
        assertEquals(shown, sent[0]);
    }

    @Test
    public void unpaidNewCardShowsFailureAndRetryReturnsToPackages() throws Exception {
        // An HR user with both roles whose invoice has no saved card, so the wide new-card button
        // shows.
        signIn("HR", "CONSUMER", "SUBSCRIBER");
        buy(0);
        await(() -> view("INVOICE", R.id.newCardButtonWide) != null && view("INVOICE", R.id.newCardButtonWide).isShown());
        ((CheckBox) view("INVOICE", R.id.termsCheck)).setChecked(true);
        view("INVOICE", R.id.newCardButtonWide).performClick();
        confirmDialog();
        await(() -> view("NEW_CARD", R.id.webView) != null);

        // The provider's page, once submitted, loads its completion URL in the app's WebView.
        WebView webView = (WebView) view("NEW_CARD", R.id.webView);
        // The order was never marked paid, so loading its completion URL leads to the
        // transaction_failed title.
        shadowOf(webView).getWebViewClient().onLoadResource(webView,
                "https://api.payments.example/api/vas/orders/" + server.lastOrderId(EMAIL) + "/payment");
        String failed = activity.getString(R.string.transaction_failed);
        await(() -> failed.equals(title()));

        // Continue on a failed payment must leave only the package-list entry on the back stack.
        view("PROCESSING", R.id.continueButton).performClick();
        await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("TOKEN_PACKAGE_LIST", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void cardWithoutSubscriberRoleOffersSubscribing() throws Exception {
        // Without the SUBSCRIBER role, the card option opens the subscribe dialog, and the option
        // list stays added.
        signIn("HR", "CONSUMER");
        buy(0);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("SUBSCRIBE_DIALOG") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PAYMENT_OPTION_LIST"));
    }

    /** Pays by SMS with a new number, saved, up to the code screen. */
    void smsCodeScreen() throws InterruptedException {
        signIn("HR", "CONSUMER");
        buy(1);
        await(() -> view("SMS_PAYMENT", R.id.newNumberButton) != null);
        ((CheckBox) view("SMS_PAYMENT", R.id.termsCheck)).setChecked(true);
        view("SMS_PAYMENT", R.id.newNumberButton).performClick();
        // The new-number dialog is an androidx AlertDialog, unlike the framework one that
        // confirmDialog casts to.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.phoneInput)).setText("641234567");
        ((CheckBox) dialog.findViewById(R.id.saveNumberCheckbox)).setChecked(true);
        // The number is typed without a country prefix, with the save box ticked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> view("SMS_CODE", R.id.smsCodeInput) != null);
    }

    void enterCode(String code) {
        ((TextView) view("SMS_CODE", R.id.smsCodeInput)).setText(code);
        view("SMS_CODE", R.id.submitBtn).performClick();
        confirmDialog();
    }

    @Test
    public void smsWithRightCodeOnPaidOrderSucceedsAndKeepsTheNumber() throws Exception {
        smsCodeScreen();
        long order = server.lastOrderId(EMAIL);
        server.markPaid(order);
        // The right code is read from the server for this order.
        enterCode(server.smsCode(order));

        await(() -> view("SMS_CODE", R.id.successLayout).isShown());
        assertEquals(5, (int) server.user(EMAIL).tokens.get(0L));
        // Stored as 381 followed by the typed 641234567, since saving was ticked.
        assertEquals("381641234567", server.user(EMAIL).phones.get(0).get("number"));
    }

    @Test
    public void wrongSmsCodeShowsItsMessageAndKeepsTheCodeScreen() throws Exception {
        smsCodeScreen();
        String code = server.smsCode(server.lastOrderId(EMAIL));
        // Changes only the first digit (1 becomes 2, anything else becomes 1), so the code is
        // wrong but keeps its length.
        enterCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));

        String message = activity.getString(R.string.error_invalid_otp_code);
        // Waits for a framework AlertDialog whose message is the invalid-OTP string.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // The code layout stays shown, so the user can enter the code again.
        assertTrue(view("SMS_CODE", R.id.smsCodeLayout).isShown());
    }
}
