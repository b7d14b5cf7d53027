/*
 * Hosts the landing, login, registration-step and password-reset fragments in the R.id.frame
 * container and keeps one RegistrationRequest for every registration step. At creation,
 * checkSession picks the API host from the stored email, then either hands over to MainActivity_
 * when a token is stored or sets the registration language. showLanding adds the landing fragment
 * once and opens login at once when goToLogin is set. Later screens are stacked through
 * replaceFragment, and resetToLogin pops a given number of back-stack entries before adding the
 * login fragment.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.net.TestAccountSettings;
import com.qualenia.karcher.util.Language;
import com.qualenia.karcher.util.LocaleManager;

public class LoginRegisterActivity extends BaseActivity {

    private static final String TAG = LoginRegisterActivity.class.getSimpleName();

    /**
     * Stored user data; checkSession reads the saved email and token from it.
     */
    com.qualenia.karcher.net.UserStore preferences;
    com.qualenia.karcher.net.SettingsStore sessionStore;


    public FrameLayout fragmentContainer;


    /**
     * Filled from the shouldGoToLogin launch extra; showLanding acts on it once and then clears
     * it.
     */
    boolean goToLogin;


    TestAccountSettings serverSettings;
    LocaleManager languageProvider;

    /**
     * One instance for the life of the activity: getRegistration returns this same object to every
     * caller, so values set in one step stay for the next until resetRegistration clears them.
     */
    private com.qualenia.karcher.rest.dto.RegistrationRequest registration = new com.qualenia.karcher.rest.dto.RegistrationRequest();

    void showLanding() {
        // A recreated activity gets its fragments back from the restored back stack.
        if (getSupportFragmentManager().findFragmentByTag("LANDING_FRAGMENT_TAG") != null) {
            return;
        }
        // Added without addToBackStack, so the landing fragment stays as the bottom layer under
        // every later screen.
        Fragment landingFragment = com.qualenia.karcher.ui.LandingFragment.builder().build();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, landingFragment, "LANDING_FRAGMENT_TAG");
        transaction.commit();

        // A count of 0 pops nothing and adds login on top of landing. Clearing the flag afterwards
        // stops a later pass from opening login a second time.
        if (goToLogin) {
            resetToLogin(0);
            goToLogin = false;
        }
    }

    void checkSession() {
        // getOr supplies an empty string when no email is stored, so isTestAccount always gets a
        // non-null argument.
        String email = preferences.getEmail().getOr("");
        // test accounts are served by the staging server
        if (serverSettings.isTestAccount(email)) {
            serverSettings.setHost("stagingapi.app.example");
        } else {
            serverSettings.setHost("api.app.example");
        }
        // With a stored token the login flow is skipped: MainActivity_ starts and this activity
        // finishes, with the host chosen above already set.
        if (preferences.getToken().exists()) {
            Log.d(TAG, "checkToken: token exists proceeding to pulsator ...");
            MainActivity_.intentBuilder(this).start();
            finish();
        } else {
            // Reached only when no token is stored; the registration language starts from the
            // app's current language code.
            String languageCode = languageProvider.getLanguage2();
            registration.setRegistrationLanguage(Language.fromCode(languageCode));
        }
    }

    /**
     * Adds the fragment on top of the current one in R.id.frame rather than replacing it, and
     * records the transaction under the tag so that Back removes it and shows the screen below.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Pops backstackMaxCount entries, then adds login. For example, with step 1 and step 2 on the
     * stack, a count of 2 goes back to landing before login is added. popBackStack only queues the
     * pop, so executePendingTransactions runs the pops and the add in order right away.
     */
    public void resetToLogin(int backstackMaxCount) {
        for (int i = 0; i < backstackMaxCount; i++) {
            getSupportFragmentManager().popBackStack();
        }
        Fragment loginFragment = com.qualenia.karcher.ui.LoginFragment2.builder().build();
        replaceFragment(loginFragment, "LOGIN_FRAGMENT_TAG");
        getSupportFragmentManager().executePendingTransactions();
    }

    public com.qualenia.karcher.rest.dto.RegistrationRequest getRegistration() {
        return registration;
    }

    public void showRegisterStep1() {
        Fragment frag = com.qualenia.karcher.ui.RegisterStep1Fragment.builder().build();
        replaceFragment(frag, "REGISTER_STEP_1_TAG");
    }

    public void showRegisterStep2() {
        Fragment frag = com.qualenia.karcher.ui.RegisterStep2Fragment.builder().build();
        replaceFragment(frag, "REGISTER_STEP_2_TAG");
    }

    public void showRegisterStep3() {
        Fragment frag = com.qualenia.karcher.ui.RegisterStep3Fragment.builder().build();
        replaceFragment(frag, "REGISTER_STEP_3_TAG");
    }

    public void showResetPassword() {
        Fragment frag = com.qualenia.karcher.ui.ResetPasswordFragment2.builder().build();
        replaceFragment(frag, "RESET_PASSWORD_TAG");
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Clears the shared request in place, so any holder of the object from getRegistration sees
     * the emptied fields.
     */
    public void resetRegistration() {
        registration.resetFields();
    }


}
