/*
 * Drives the login form. readInputs collects the email and password, attemptLogin validates both,
 * and only then does sendLoginRequest sign in. A sign-in whose roles grant no access is refused.
 * Otherwise the user is bound and the email is remembered, and then either the terms dialog is
 * shown with resendPending set, or the push token and language are updated before the splash
 * screen opens and the activity finishes. onTermsResult repeats the whole login once terms are
 * accepted while a login is pending. HTTP 401, HTTP 403, network failures and other exceptions
 * each get their own dialog or toast.
 */
package com.qualenia.karcher.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.LoginRegisterActivity;
import com.qualenia.karcher.activity.SplashActivity_;
import com.qualenia.karcher.activity.TermsActivity_;
import com.qualenia.karcher.api.AuthApi;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.net.DemoData;
import com.qualenia.karcher.api.net.PushTokenManager;
import com.qualenia.karcher.api.net.TestAccountSettings;
import com.qualenia.karcher.api.net.UserPresenter;
import com.qualenia.karcher.net.SettingsStore;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDto;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.LocaleManager;
import com.qualenia.karcher.view.Input;

import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

import java.util.List;
import java.util.regex.Pattern;

/**
 * A simple {@link Fragment} subclass.
 */

public class LoginFragment extends Fragment {

    /**
     * Also used as the log tag by ResendClickListener.
     */
    static final String TAG = "LoginFragment";
    /**
     * Used to check passwords, not emails: at least 8 characters, no whitespace, and at least one
     * digit, one lowercase letter and one uppercase letter. For example, "Abcdefg1" matches, while
     * "abcdefg1" fails for lack of an uppercase letter.
     */
    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^(?=.*[0-9])(?=.*\\p{Ll})(?=.*\\p{Lu})(?=\\S+$).{8,}$");

    DialogHelper dialogHelper;
    SettingsStore settingsStore;
    TestAccountSettings testAccountSettings;
    AuthApi authApi;
    PaymentApi paymentApi;
    /**
     * Set by readInputs. sendLoginRequest reads it for the test-account and demo checks, and
     * ResendClickListener reads it as the resend target.
     */
    String email;

    UserPresenter userPresenter;
    UserStore userStore;
    PushTokenManager pushTokenManager;
    LocaleManager localeManager;

    Input emailInput;
    Input passwordInput;
    Button loginButton;
    TextView resetPasswordLink;

    private ProgressDialog progressDialog;
    /**
     * True only after a sign-in has stopped at the terms dialog. onTermsResult repeats the login
     * only while this is set.
     */
    private boolean resendPending;
    private LoginRegisterActivity activity;

    /**
     * Must run before showProgress, hideProgress, goBack or openRegister, because those use
     * progressDialog and activity, which are assigned here. The email field is prefilled only when
     * a remembered email is stored.
     */
    void onViewReady() {
        activity = (LoginRegisterActivity) getActivity();
        progressDialog = new ProgressDialog(getContext(), R.style.dialogTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setTitle(R.string.login_progress_title);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        final String remember = settingsStore.getRememberedEmail().getOr(null);
        if (remember != null) {
            emailInput.setText(remember);
        }
    }

    void openSplashAndFinish() {
        SplashActivity_.intentBuilder(this).start();
        getActivity().finish();
    }

    public void goBack(){
        activity.showResetPassword();
    }

    void showProgress() {
        progressDialog.show();
    }

    void hideProgress() {
        progressDialog.dismiss();
    }

    void openRegister() {
        activity.showRegisterStep1();
    }

    void forgotPassword() {
        goBack();
    }

    /**
     * The email is stored in the field before the DTO is built, because sendLoginRequest and the
     * resend dialog read the field rather than the DTO.
     */
    void readInputs() {
        email = emailInput.getValue();
        String password = passwordInput.getValue();
        AccountDto accountDto = new AccountDto(email, password);
        attemptLogin(accountDto);
    }

    void showToast(int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the URL template with the country ISO code and locale from userStore, in that order,
     * then opens the terms screen with its accept button shown.
     */
    void openTermsForResult() {
        Log.d(TAG, "Starting terms activity for result.");

        final String urlFormat = "https://api.service.example/api/termsAndConditions/document?countryIsoCode=%s&locale=%s";
        final String countryCode = userStore.getCountryIsoCode().get();
        final String locale = userStore.getLocale().get();
        final String url = String.format(urlFormat, countryCode, locale);

        TermsActivity_.intent(this)
                .withShowAccept(true)
                .withUrl(url)
                .startForResult(53);
    }

    void sendLoginRequest(AccountDto accountDto) {
        try {
            showProgress();
            // The email chooses the API host before any request is sent, so a test account signs
            // in against the other host.
            if (testAccountSettings.isTestAccount(email)) {
                testAccountSettings.setHost("stagingapi.service.example");
            } else {
                testAccountSettings.setHost("api.service.example");
            }

            // The demo flag is stored before the sign-in call, so it is set even if that call
            // fails.
            final boolean isDemo = DemoData.isDemoAccount(email);
            userStore.isDemo().put(isDemo);

            final SignInResponse estResponse = authApi.signIn(accountDto);
            final List<UserRole> roles = estResponse.getRoles();

            // For example, roles [OTHER] are refused here before any user data is bound, while
            // [OTHER, any other role] passes.
            if (!hasAccessRole(roles)) {
                hideProgress();
                dialogHelper.showOkDialog(R.string.you_dont_have_access);
                return; //unable to access app
            }

            userPresenter.bindLoginResponse(estResponse);
            settingsStore.getRememberedEmail().put(estResponse.getUser().getEmail());
            // Reset before the terms check so that a pending flag left from an earlier attempt
            // cannot trigger a retry.
            resendPending = false;
            // Roles containing ACCEPT_TERMS_AND_CONDITIONS stop the login here, after the user has
            // already been bound; onTermsResult replays the login after acceptance.
            if (!hasNoTermsToAccept(roles)) {
                hideProgress();
                resendPending = true;
                dialogHelper.showTermsDialog();
                return;
            }
            pushTokenManager.updateToken();

            // A null or empty language in the account details leaves both the stored locale and
            // the app language unchanged.
            final String language = paymentApi.getAccountDetails().getLanguage();
            if (language != null && !language.isEmpty()) {
                userStore.getLocale().put(language);
                localeManager.setLanguage(language);
            }

            hideProgress();
            openSplashAndFinish();
            Log.d(TAG, "sendLoginRequest: success !!");
            return;
        } catch (HttpStatusCodeException respEx) {
            // 401 shows the wrong-password dialog, 403 offers to resend the verification mail, and
            // any other status gets a generic toast. These branches, like the network branch, fall
            // through to the hideProgress at the end.
            switch (respEx.getStatusCode()) {
                case UNAUTHORIZED:
                    dialogHelper.showOkDialog(R.string.wrong_password);
                    break;
                case FORBIDDEN:
                    dialogHelper.showPositiveDialog(
                            R.string.must_verify,
                            R.string.resend, new ResendClickListener(this));
                    break;
                default:
                    showToast(R.string.unknown_error);
            }
            Log.e(TAG, "sendLoginRequest: ", respEx);
        } catch (ResourceAccessException nwEx) {
            Log.e(TAG, "sendLoginRequest: ", nwEx);
            dialogHelper.showOkDialog(R.string.no_connection);
        } catch (Exception e) {
            Log.e(TAG, "sendLoginRequest: ", e);
            hideProgress();
            showToast(R.string.unknown_error);
            return;
        }
        hideProgress();
    }

    void attemptLogin(AccountDto accountDto) {
        // Both checks always run, password first, so a bad email and a bad password show two
        // dialogs in turn. A null input fails without any dialog.
        final boolean passwordValid = isPasswordValid(passwordInput);
        final boolean emailValid = isEmailValid(emailInput);

        if (emailValid && passwordValid) {
            sendLoginRequest(accountDto);
        }
    }

    private boolean isPasswordValid(Input passwordInput) {
        if (passwordInput == null) {
            return false;
        }
        final boolean isValid = EMAIL_PATTERN.matcher(passwordInput.getValue()).matches();
        if (!isValid) {
            dialogHelper.showOkDialog(R.string.invalid_password_err);
        }
        return isValid;
    }

    private boolean isEmailValid(Input emailInput) {
        if (emailInput == null) {
            return false;
        }
        final boolean isValid = Patterns.EMAIL_ADDRESS.matcher(emailInput.getValue()).matches();
        if (!isValid) {
            dialogHelper.showOkDialog(R.string.invalid_email_error);
        }
        return isValid;
    }

    /**
     * Returns true as soon as any role differs from OTHER. An empty list gives false.
     */
    private boolean hasAccessRole(List<UserRole> roles) {
        for (UserRole userRole : roles) {
            if (userRole != UserRole.OTHER) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as ACCEPT_TERMS_AND_CONDITIONS is found. An empty list gives true.
     */
    private boolean hasNoTermsToAccept(List<UserRole> roles) {
        for (UserRole userRole : roles) {
            if (userRole == UserRole.ACCEPT_TERMS_AND_CONDITIONS) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the bound user in every case. With RESULT_OK and a pending login, it re-reads the
     * form and signs in again, so the inputs must still hold the same values.
     */
    void onTermsResult(int responseCode) {
        userPresenter.clear();
        if (responseCode == Activity.RESULT_OK && resendPending) {
            readInputs();
        }
    }

    void showLinkSent(String email) {
        dialogHelper.showMessage(getString(R.string.link_sent, email));
    }

    /**
     * Network failures get the no-connection dialog, and any other exception prints its stack
     * trace and shows a toast. Only a successful send shows the message naming the email.
     */
    void resendLink(String email) {
        try {
            authApi.sendVerificationMail(email);
            showLinkSent(email);
        } catch (ResourceAccessException nwEx) {
            Log.d(TAG, "sendLoginRequest: no network ..");
            dialogHelper.showOkDialog(R.string.no_connection);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.unknown_error);
        }
    }
}
