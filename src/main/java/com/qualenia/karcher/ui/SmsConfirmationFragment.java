/*
 * SMS-confirmed token purchase screen: it shows package and operator details, asks the user to
 * confirm, then sends the one-time code the user typed. confirmSms opens the confirmation dialog,
 * and confirmCode calls paymentService.confirmSmsPayment for the checkout while progressDialog is
 * shown. Success locks the activity's SMS code and swaps the confirm layout for the success
 * layout. Failures map the server's response body to an error text: some dialogs leave the screen
 * open for another try, others finish the activity.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BuyTokensActivity;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.model.SmsConfirmation;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogHelper;

import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

import java.util.Locale;

public class SmsConfirmationFragment extends Fragment
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    private static final String TAG = "SmsConfirmationFragment";
    Long checkoutId;
    SmsPaymentOption paymentOption;
    TokenPackage tokenPackage;
    LinearLayout confirmLayout;
    LinearLayout successLayout;
    TextView tokensView;
    TextView validityView;
    TextView priceView;
    TextView methodView;
    TextView invoiceView;
    TextView issuerView;
    EditText codeInput;
    TextView successText;
    UserStore userService;
    DialogHelper dialogs;
    PaymentApi2 paymentService;
    /**
     * Created by the first showProgress and reused afterwards; while it is null, dismissProgress
     * does nothing.
     */
    private ProgressDialog progressDialog;

    private String tokenAmountText()
    //------------------------------------------------------------------------------------------------------------------------------------------------
    {
        // Truncates the double token amount to int (5.5 gives 5); that int both selects the plural
        // form and is printed.
        int tokenCount = (int)tokenPackage.getTokens().getAmount();
        return getResources().getQuantityString(R.plurals.buy_confirmation_token_amount,tokenCount, tokenCount);
    }

    private String validityText()
    //------------------------------------------------------------------------------------------------------------------------------------------------
    {
        int dayCount = tokenPackage.getValidity();
        return getResources().getQuantityString(R.plurals.buy_confirmation_validity,dayCount, dayCount);
    }

    final void hideKeyboard()
    //-----------------------------------------------------------------------------------------------------------------------------------------------
    {
        // Uses the window token of the focused view; with nothing focused, the keyboard is left as
        // it is.
        View view = getActivity().getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null)
        {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The two layouts are toggled together, so only one is visible at a time.
     */
    private void showConfirmView()
    //----------------------------------------------------------------------------------------------------------------------------------------------
    {
        confirmLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    private void showSuccess()
    //------------------------------------------------------------------
    {
        // The formatted package price is placed into the success message before the view switches
        // to the success layout.
        String amount    = tokenPackage.getPrice().getFormattedMoney();
        successText.setText(getString(R.string.mts_success_message,amount));
        confirmLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    private void showErrorDialog(int resId)
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        // Its OK button finishes the activity through DismissFinishListener, which ends the SMS
        // flow.
        dialogs.showNonCancelableDialog(resId, R.string.ok, new DismissFinishListener(this));
    }

    void dismissProgress()
    //----------------------------------------------------------------------------------------------------------------------------------------
    {
        if (progressDialog == null) return;
        progressDialog.dismiss();
    }

    void showPaymentDetails()
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        double tokenCount = tokenPackage.getTokens().getAmount();
        tokensView.setText(getResources().getQuantityString(R.plurals.token_amount, (int) tokenCount, (int) tokenCount));
        validityView.setText(getResources().getQuantityString(R.plurals.validity_period,tokenPackage.getValidity(),tokenPackage.getValidity()));
        priceView.setText(getString(R.string.money_amount,tokenPackage.getPrice().getAmount(),tokenPackage.getPrice().getCodeSymbol()));
        methodView.setText(paymentOption.getMethod().getNameResource());
        invoiceView.setText(getString(R.string.your_invoice) + " " + checkoutId);
        issuerView.setText(paymentOption.getIssuer());
        // Ends on the confirm layout, so the success layout stays hidden until finishPurchase.
        showConfirmView();
    }

    /**
     * Locks the SMS code on the host activity before showing success; the cast requires
     * BuyTokensActivity as the host.
     */
    void finishPurchase()
    //------------------------------------------------------------------------------------------------------------------------------------------
    {
        ((BuyTokensActivity) getActivity()).lockSmsCode();
        showSuccess();
    }

    void showProgress()
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        // The first call creates an indeterminate dialog with an empty title; later calls show the
        // same instance again.
        if (progressDialog == null)
        {
            progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.please_wait), true);
        }
        else
        {
            progressDialog.show();
        }
    }

    void confirmSms()
    //----------------------------------------------------------------------------------------------------------------------------------------
    {
        // The fourth argument is the operator phone number with a leading plus sign.
        String confirmationText =
            getString(R.string.confirm_sms_payment,
                tokenAmountText(), // number of tokens
                validityText(), // number of days
                tokenPackage.getPrice().getFormattedMoney(), // price
                "+" + paymentOption.getPhoneNumber());
        // Confirming the dialog is handled by a ResetPasswordClickListener bound to this fragment.
        dialogs.showMessageWithCancel(confirmationText, R.string.ok, new ResetPasswordClickListener(this));
    }

    /**
     * Hands control to the activity's back handling, whereas closeScreen finishes the activity
     * outright.
     */
    void goBack()
    //-------------------------------------------------------------------------------------------------------------------------------------------
    {
        getActivity().onBackPressed();
    }

    /**
     * Sends the code with the stored locale, or the device language if none is stored; every
     * outcome dismisses the progress dialog before anything else is shown.
     */
    void confirmCode(String code)
    //-----------------------------------------------------------------------------------------------------------------------------------------------
    {
        try
        {
            showProgress();
            String language = userService.getLocale().getOr(Locale.getDefault().getLanguage());
            SmsConfirmation confirmation = new SmsConfirmation(code);
            paymentService.confirmSmsPayment(checkoutId, language, confirmation);
            // Reached only when confirmSmsPayment returns without throwing.
            dismissProgress();
            finishPurchase();
        }
        catch (ResourceAccessException networkErr)
        {
            // The request did not reach the server, so a no-connection notice is shown and the
            // screen stays open for a retry.
            Log.e(TAG, "confirmCode: ", networkErr);
            dismissProgress();
            dialogs.showOkDialog(R.string.no_connection);
        }
        catch (HttpStatusCodeException serverError)
        {
            Log.e(TAG, "confirmCode: " + serverError.getResponseBodyAsString());
            dismissProgress();
            // Default text; the ERROR_USER_BLACKLISTED and ERROR_USER_CHARGING_NOT_ALLOWED cases
            // leave it unchanged and show it.
            int resId = R.string.error_user_blacklisted;
            // The raw response body is matched as an exact string; any other body, empty ones
            // included, falls to the default case.
            switch (serverError.getResponseBodyAsString())
            {
            case "ORDER_ALREADY_EXECUTED":
                resId = R.string.error_order_executed;
                showErrorDialog(resId);
                return;
            case "EXCEEDED_OTP_CODE_INPUT_COUNT_FOR_ORDER":
                resId = R.string.error_sms_count_exceeded;
                showErrorDialog(resId);
                return;
            // Wrong or expired codes use a plain OK dialog, so the user can enter another code on
            // the same screen.
            case "INVALID_OTP_CODE_FOR_ORDER":
                resId = R.string.error_invalid_otp_code;
                dialogs.showOkDialog(resId);
                return;
            case "OTP_CODE_INPUT_TIME_EXCEEDED":
                resId = R.string.error_otp_code_expired;
                dialogs.showOkDialog(resId);
                return;
            case "ERROR_COMMIT_CHARGING":
                resId = R.string.error_commit_charging;
                showErrorDialog(resId);
                return;

            case "ERROR_USER_BLACKLISTED":
                showErrorDialog(resId);
                return;

            case "ERROR_USER_LIMIT_EXCEEDED":
                resId = R.string.error_mts_limit_exceeded;
                showErrorDialog(resId);
                return;

            case "ERROR_USER_INSUFFICIENT_FUNDS":
                resId = R.string.error_mts_insufficient_funds;
                showErrorDialog(resId);
                return;

            case "ERROR_SERVICE_UNAVAILABLE":
                resId = R.string.error_mts_service_unavailable;
                showErrorDialog(resId);
                return;

            case "ERROR_USER_COMMIT_CHARGING":
                resId = R.string.error_mts_user_commit_charging;
                showErrorDialog(resId);
                return;

            case "ERROR_USER_CHARGING_NOT_ALLOWED":
                showErrorDialog(resId);
                return;

            default:
                // Unrecognised server codes end the flow in the same way as the known fatal ones.
                showErrorDialog(R.string.error_confirming_sms_code);
                return;
            }

        }
        catch (Exception any)
        {
            // Any other exception shows a generic error in a plain dialog and keeps the screen
            // open.
            Log.e(TAG, "confirmCode: ", any);
            dismissProgress();
            dialogs.showOkDialog(R.string.error_confirming_sms_code);
        }
    }

    void closeScreen()
    //--------------------------------------------------------------------------------------------------------------------------------------------
    {
        getActivity().finish();
    }
}
