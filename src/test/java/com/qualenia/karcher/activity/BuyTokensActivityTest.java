package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BuyTokensActivityTest {
    static final String EMAIL = "buyer@mail.example";
    StandInServer server = StandIn.fresh();
    BuyTokensActivity_ activity;

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    void signIn(String country, String... roles) {
        server.addUser(EMAIL, "Passw0rd!", "Ana", "Buyer", country, roles);
        StandIn.signIn(RuntimeEnvironment.getApplication(), EMAIL);
    }

    /** Opens the screen and picks the first package and the given payment option. */
    void buy(int option) throws InterruptedException {
        activity = Robolectric.setupActivity(BuyTokensActivity_.class);
        click(item("TOKEN_PACKAGE_LIST", R.id.packageList, 0), R.id.packageItem);
        click(item("PAYMENT_OPTION_LIST", R.id.paymentOptionList, option), R.id.paymentOptionItem);
    }

    View item(String step, int list, int index) throws InterruptedException {
        await(() -> view(step, list) != null && ((ViewGroup) view(step, list)).getChildCount() > index);
        return ((ViewGroup) view(step, list)).getChildAt(index);
    }

    View view(String step, int id) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(step);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(id);
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    static void confirmDialog() {
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    String title() {
        TextView title = (TextView) view("PROCESSING", R.id.title);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void savedCardOnPaidOrderCreditsTokensAndShowsSuccess() throws Exception {
        signIn("BY", "CONSUMER", "SUBSCRIBER");
        server.addCard(EMAIL, "REG1", "VISA", "4242");
        buy(1);
        await(() -> view("INVOICE", R.id.creditCardList) != null && ((ViewGroup) view("INVOICE", R.id.creditCardList)).getChildCount() == 1);
        ((CheckBox) view("INVOICE", R.id.termsCheck)).setChecked(true);
        server.markPaid(server.lastOrderId(EMAIL));
        view("INVOICE", R.id.payButton).performClick();
        confirmDialog();

        String success = activity.getString(R.string.payment_successful);
        await(() -> success.equals(title()));
        assertEquals(5, (int) server.user(EMAIL).tokens.get(0L));
    }

    @Test
    public void unpaidNewCardShowsFailureAndRetryReturnsToPackages() throws Exception {
        signIn("HR", "CONSUMER", "SUBSCRIBER");
        buy(0);
        await(() -> view("INVOICE", R.id.newCardButtonWide) != null && view("INVOICE", R.id.newCardButtonWide).isShown());
        ((CheckBox) view("INVOICE", R.id.termsCheck)).setChecked(true);
        view("INVOICE", R.id.newCardButtonWide).performClick();
        confirmDialog();
        await(() -> view("NEW_CARD", R.id.webView) != null);

        // The provider's page, once submitted, loads its completion URL in the app's WebView.
        WebView webView = (WebView) view("NEW_CARD", R.id.webView);
        shadowOf(webView).getWebViewClient().onLoadResource(webView,
                "https://api.payments.example/api/vas/orders/" + server.lastOrderId(EMAIL) + "/payment");
        String failed = activity.getString(R.string.transaction_failed);
        await(() -> failed.equals(title()));

        view("PROCESSING", R.id.continueButton).performClick();
        await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        assertEquals("TOKEN_PACKAGE_LIST", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void cardWithoutSubscriberRoleOffersSubscribing() throws Exception {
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
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.phoneInput)).setText("641234567");
        ((CheckBox) dialog.findViewById(R.id.saveNumberCheckbox)).setChecked(true);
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
        enterCode(server.smsCode(order));

        await(() -> view("SMS_CODE", R.id.successLayout).isShown());
        assertEquals(5, (int) server.user(EMAIL).tokens.get(0L));
        assertEquals("381641234567", server.user(EMAIL).phones.get(0).get("number"));
    }

    @Test
    public void wrongSmsCodeShowsItsMessageAndKeepsTheCodeScreen() throws Exception {
        smsCodeScreen();
        String code = server.smsCode(server.lastOrderId(EMAIL));
        enterCode((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));

        String message = activity.getString(R.string.error_invalid_otp_code);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        assertTrue(view("SMS_CODE", R.id.smsCodeLayout).isShown());
    }
}
