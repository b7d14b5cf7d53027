/*
 * Covers the login and registration flows on LoginRegisterActivity_: sign-in, a wrong password,
 * refresh of an expired token, logout with removal of the push endpoint, three-step registration,
 * the terms language prompt, a taken email and password reset. Static helpers open the login form,
 * type into Input views and click once a view exists. The registration helpers walk steps 1 and 2
 * and then step 3 and are shared by several tests. Outcomes are checked on screen through Screens
 * and on the StandInServer records, UserStore and SettingsStore.
 */
package com.qualenia.karcher.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import androidx.core.view.GravityCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.UserApiClient;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.testing.StandIn;
import com.qualenia.karcher.view.Input;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.StandInServer;
import standin.User;

/** Sign in, token refresh, registration and password reset on the login screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    /**
     * The Robolectric application, used for the stores, strings and API clients.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * shouldGoToLogin(true) opens straight on the login form; reset_password appearing marks the
     * form as shown, so callers can type at once.
     */
    static Activity login() {
        Activity activity = Screens.open(LoginRegisterActivity_.intentBuilder(RuntimeEnvironment.getApplication()).shouldGoToLogin(true).get());
        Screens.await(() -> Screens.find(activity, R.id.reset_password) != null);
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((Input) Screens.find(activity, id)).setText(text);
    }

    /**
     * Views of later steps appear only after a transition, so the click waits for the view instead
     * of failing on null.
     */
    static void click(Activity activity, int id) {
        Screens.await(() -> Screens.find(activity, id) != null);
        Screens.find(activity, id).performClick();
    }

    /**
     * Types both fields and presses login; callers check the outcome with Screens.next or a
     * dialog.
     */
    static void signIn(Activity activity, String email, String password) {
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        click(activity, R.id.login);
    }

    @Test
    public void rightPasswordStoresSessionAndOpensStart() {
        StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        signIn(login(), "ana@mail.example", "Secret123");
        // A correct sign-in starts SplashActivity_ and stores the token, the email and an expiry
        // later than now.
        assertEquals(SplashActivity_.class.getName(), Screens.next().getComponent().getClassName());
        UserStore session = new UserStore(app);
        assertTrue(session.getToken().exists());
        assertEquals("ana@mail.example", session.getEmail().get());
        assertTrue(session.getExpirationTime().get() > System.currentTimeMillis());
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() {
        StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        Activity activity = login();
        signIn(activity, "ana@mail.example", "Wrong1234");
        // The error appears in a dialog, which is fetched before the screen text is searched; the
        // activity must stay open with no stored token.
        Screens.dialog();
        assertTrue(Screens.screen(activity).contains(app.getString(R.string.wrong_password)));
        assertFalse(activity.isFinishing());
        assertFalse(new UserStore(app).getToken().exists());
    }

    @Test
    public void tokenPastExpiryIsRefreshedBeforeNextCall() {
        StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        StandIn.signIn(app, "ana@mail.example");
        UserStore session = new UserStore(app);
        String token = session.getToken().get();
        // An expiry 1000 ms in the past makes the stored token stale, so the next API call must
        // refresh it first: the call still succeeds, the token changes and the new expiry is in
        // the future.
        session.getExpirationTime().put(System.currentTimeMillis() - 1000);
        assertEquals("en", new UserApiClient(app).getAccountDetails().getLanguage());
        assertNotEquals(token, session.getToken().get());
        assertTrue(session.getExpirationTime().get() > System.currentTimeMillis());
    }

    @Test
    public void logoutClearsSessionAndRemovesPushEndpoint() {
        User user = StandIn.fresh().addUser("ana@mail.example", "Secret123", "Ana", "Tester", "HR", "CONSUMER");
        // Writes a push registration entry into the com.google.android.gms.appid preferences so a
        // push token exists at sign-in; the single endpoint awaited below shows it was registered.
        app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|100000000000|*", "{\"token\":\"push-1\",\"appVersion\":\"1\",\"timestamp\":" + System.currentTimeMillis() + "}")
                .commit();
        signIn(login(), "ana@mail.example", "Secret123");
        // Consumes the splash intent from sign-in, so the later Screens.next reads the intent
        // started by logout.
        Screens.next();
        assertTrue(Screens.await(() -> user.endpoints.size() == 1));

        HelpActivity_ screen = Robolectric.buildActivity(HelpActivity_.class).setup().get();
        // The drawer is opened and settled the same way as in DrawerNavigationTest.pick, then
        // logout is confirmed in its dialog.
        screen.drawerLayout.openDrawer(GravityCompat.START, false);
        screen.navigationView.getMenu().performIdentifierAction(R.id.logout, 0);
        for (int i = 0; i < 50 && screen.drawerLayout.isDrawerVisible(GravityCompat.START); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.drawerLayout.computeScroll();
        }
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginRegisterActivity_.class.getName(), Screens.next().getComponent().getClassName());
        // Logout must both remove the registered endpoint on the server and clear the stored
        // token.
        assertTrue(user.endpoints.isEmpty());
        assertFalse(new UserStore(app).getToken().exists());
    }

    /** Picks the first entry of the shown single-choice dialog. */
    private static void choose() {
        ListView list = ((AlertDialog) Screens.dialog()).getListView();
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    /** Opens registration and fills steps 1 and 2; returns the screen at step 2's next click. */
    private Activity registerUpToStep2(String email, String password) {
        Activity activity = Screens.open(LoginRegisterActivity_.intentBuilder(app).get());
        click(activity, R.id.getStarted);
        // Each step's fields exist only after the previous click, so typing waits for that step's
        // first field.
        Screens.await(() -> Screens.find(activity, R.id.firstName) != null);
        type(activity, R.id.firstName, "Ivo");
        type(activity, R.id.lastName, "Novi");
        click(activity, R.id.nextStep);
        Screens.await(() -> Screens.find(activity, R.id.confirmPassword) != null);
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        type(activity, R.id.confirmPassword, password);
        click(activity, R.id.nextStep);
        return activity;
    }

    /** Step 3: the first country, the terms, register. */
    private static void registerStep3(Activity activity) {
        click(activity, R.id.countryButton);
        choose();
        click(activity, R.id.termsCheckbox);
        click(activity, R.id.register);
    }

    @Test
    public void threeStepsCreateUserWhoCanSignIn() {
        StandInServer server = StandIn.fresh();
        Activity activity = registerUpToStep2("ivo@mail.example", "weakpass");
        // weakpass fails the password rule, so step 2 shows invalid_password_err in a dialog; the
        // dialog is dismissed before both password fields are retyped.
        Screens.dialog();
        assertTrue(Screens.screen(activity).contains(app.getString(R.string.invalid_password_err)));
        Screens.dialog().dismiss();
        type(activity, R.id.password, "Secret123");
        type(activity, R.id.confirmPassword, "Secret123");
        click(activity, R.id.nextStep);
        registerStep3(activity);
        ((AlertDialog) Screens.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the final confirmation the server holds the new user with the first name typed in
        // step 1.
        assertTrue(Screens.await(() -> server.user("ivo@mail.example") != null));
        assertEquals("Ivo", server.user("ivo@mail.example").firstName);
        // The new user is marked verified before signing in; the screen returns to login with the
        // email remembered in SettingsStore.
        server.user("ivo@mail.example").verified = true;
        Screens.await(() -> Screens.find(activity, R.id.reset_password) != null);
        assertEquals("ivo@mail.example", new SettingsStore(app).getRememberedEmail().get());
        signIn(activity, "ivo@mail.example", "Secret123");
        assertEquals(SplashActivity_.class.getName(), Screens.next().getComponent().getClassName());
    }

    /**
     * The it qualifier runs under Italian resources; the first tap on the terms link asks for a
     * language, and after the first entry is chosen the second tap opens the terms with locale=cs.
     */
    @Test
    @Config(qualifiers = "it")
    public void termsLinkWithoutALanguageAsksForOneFirst() {
        StandIn.fresh();
        Activity activity = registerUpToStep2("ivo@mail.example", "Secret123");
        click(activity, R.id.countryButton);
        choose();
        click(activity, R.id.termsLink);
        choose();
        click(activity, R.id.termsLink);
        Intent terms = Screens.next();
        assertEquals(TermsActivity_.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url"), terms.getStringExtra("url").endsWith("locale=cs"));
    }

    @Test
    public void takenEmailShowsTheEmailUsedMessage() {
        StandIn.fresh();
        Activity activity = registerUpToStep2("demo1@mail.example", "Secret123");
        registerStep3(activity);
        Screens.dialog();
        assertTrue(Screens.screen(activity).contains(app.getString(R.string.already_registered_email)));
    }

    @Test
    public void resetForKnownEmailReachesServerAndShowsDialog() {
        StandInServer server = StandIn.fresh();
        Activity activity = login();
        click(activity, R.id.reset_password);
        Screens.await(() -> Screens.find(activity, R.id.emailInput) != null);
        type(activity, R.id.emailInput, "demo1@mail.example");
        click(activity, R.id.resetPassword);
        Screens.dialog();
        // The reset is checked on screen by the message naming the address and on the server by a
        // PASSWORD_RESET entry in the user's mails.
        assertTrue(Screens.screen(activity).contains(app.getString(R.string.reset_email_sent, "demo1@mail.example")));
        assertTrue(server.user("demo1@mail.example").mails.contains("PASSWORD_RESET"));
    }
}
