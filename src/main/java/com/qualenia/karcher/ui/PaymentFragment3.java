/*
 * Shows the payment options for an order and sends the picked one on toward an invoice, with a
 * subscription step for some users. loadPaymentOptions fetches options by order id and adds one
 * PaymentOptionView per option to container, all sharing one click listener. A click records the
 * selected option; if the user lacks the SUBSCRIBER role and picked CC, refreshTokenAndSubscribe
 * renews the session and account type, broadcasts SUBSCRIBE_COMPLETE_ACTION and then runs
 * proceedWithSelectedOption, which is called directly otherwise. That method opens the subscribe
 * dialog under the same condition, or else broadcasts SHOW_INVOICE_ACTION with the parcelled
 * package and option, as onDialogResult also does on RESULT_OK.
 */
package com.qualenia.karcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.AuthApi;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.api.net.UserPresenter;
import com.qualenia.karcher.model.Order;
import com.qualenia.karcher.model.PaymentMethod;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.rest.dto.UserRole;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.PaymentOptionView;
import com.qualenia.karcher.view.PaymentOptionView_;
import com.qualenia.karcher.view.SubscribeRequiredDialog;

import org.parceler.Parcels;
import org.springframework.web.client.ResourceAccessException;

import java.util.List;

public class PaymentFragment3 extends Fragment {

    private static final String TAG = "PaymentFragment3";

    LinearLayout container;

    StateProgressBar stateProgressBar;

    ProgressBar progressBar;

    DialogHelper dialogs;

    PaymentApi2 paymentService;

    AuthApi tokenService;

    PaymentApi userInfoService;

    ErrorHandler errorHandler;

    UserPresenter userSession;

    Order order;

    TokenPackage tokenPackage;

    /**
     * One listener instance is shared by every option view, so it finds the picked option by
     * scanning container rather than by using the clicked view.
     */
    private PaymentOptionClickListener optionClickListener = new PaymentOptionClickListener();
    /**
     * Last picked option; null until a click finds a selected view, and it keeps its old value
     * when a later click finds none.
     */
    private PaymentOption selectedOption;

    private class PaymentOptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            PaymentOptionView selectedView = findSelectedOption();
            if (selectedView == null) return;

            selectedOption = selectedView.getPaymentOption();

            // Must follow the assignment above, since the check reads selectedOption.
            if (isCreditCardSubscriber()) {
                refreshTokenAndSubscribe();
                return;
            }

            proceedWithSelectedOption();
        }
    }

    void loadPaymentOptions() {
        try {
            // Any exception is logged and the content is still shown, just without options, so the
            // progress bar is not left visible.
            List<PaymentOption> options = paymentService.getPaymentMethods(order.getOrderId());

            showContent();
            for (PaymentOption option : options) {
                addPaymentOptionView(option);
            }
        } catch (Exception ex) {
            Log.e(TAG, "fetchPaymentOptions: ", ex);
            showContent();
        }
    }

    void addPaymentOptionView(PaymentOption option) {
        // Views are built only while the fragment is attached; an option arriving after detach is
        // dropped.
        if (getContext() == null || !isAdded()) {
            Log.d(TAG, "showPaymentOption: get context is null or fragment is not added, cancelling showing items ..");
            return;
        }
        PaymentOptionView optionView = PaymentOptionView_.build(getContext()).bind(option, container);

        optionView.addClickListener(optionClickListener);

        container.addView(optionView);
    }

    void setStateDescriptions() {
        String[] progressSteps = {
                getString(R.string.package_),
                getString(R.string.payment),
                getString(R.string.invoice)
        };
        stateProgressBar.setStateDescriptionData(progressSteps);
    }

    void showProgress(){
        // Both views are null until bound, and then the toggle does nothing.
        if (progressBar != null && container != null) {
            container.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    void showContent(){
        if (progressBar != null && container != null) {
            container.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    PaymentOptionView findSelectedOption() {
        PaymentOptionView selectedOption = null;
        // Scans children in order, skipping non-option views, and returns the first selected one,
        // or null when none is selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof PaymentOptionView) {
                PaymentOptionView opt = (PaymentOptionView) childAt;
                if (opt.isOptionSelected()) {
                    selectedOption = opt;
                    break;
                }
            }
        }
        return selectedOption;
    }

    void submitSelectedOption() {
        if (findSelectedOption() == null) {
            return;
        }

        // Deselects only the first selected view; the lookup runs again here instead of reusing
        // the result above.
        findSelectedOption().deselect();
    }

    void proceedWithSelectedOption() {
        PaymentOptionView selectedOption = findSelectedOption();
        if (selectedOption == null) {
            return;
        }
        this.selectedOption = selectedOption.getPaymentOption();

        // Also reached at the end of refreshTokenAndSubscribe, so this check then runs again on
        // the session updated there.
        if (isCreditCardSubscriber()) {
            showSubscribeDialog();
            return;
        }

        showInvoice();
    }

    private boolean isCreditCardSubscriber() {
        return !userSession.hasRole(UserRole.SUBSCRIBER) && selectedOption.getMethod() == PaymentMethod.CC;
    }

    private void showSubscribeDialog() {
        SubscribeRequiredDialog dialog = SubscribeRequiredDialog.newInstance(this, 7);
        dialog.show(getActivity().getSupportFragmentManager(), "SUBSCRIBE_DIALOG");
    }

    /**
     * Order matters: the refresh response is bound before account details are fetched, and the
     * user type is bound before proceedWithSelectedOption re-checks the role. Connection failures
     * show connection_error, anything else unknown_error, and every path restores the content
     * view.
     */
    void refreshTokenAndSubscribe(){
        try {
            showProgress();
            SignInResponse refreshResponse = tokenService.refreshToken(userSession.getRefreshToken());
            userSession.bindLoginResponse(refreshResponse);

            AccountDetails accountDetails = userInfoService.getAccountDetails();
            userSession.bindUserType(accountDetails.getUserType());

            Intent onCompleteIntent = new Intent("SUBSCRIBE_COMPLETE_ACTION");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(onCompleteIntent);

            showContent();
            proceedWithSelectedOption();
        } catch (ResourceAccessException ce) {
            Log.e(TAG, "forceTokenRefresh: ", ce);
            showContent();
            dialogs.showOkDialog(R.string.connection_error);
        } catch (Exception e) {
            Log.e(TAG, "forceTokenRefresh: ", e);
            showContent();
            dialogs.showOkDialog(R.string.unknown_error);
        }
    }

    private void showInvoice() {
        // Nothing is sent until both tokenPackage and a selected option are set.
        if (tokenPackage == null || selectedOption == null) {
            return;
        }

        Intent intent = new Intent("SHOW_INVOICE_ACTION");
        intent.putExtra("tokenPackage", Parcels.wrap(tokenPackage));
        intent.putExtra("paymentOption", Parcels.wrap(selectedOption));
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    void attachErrorHandler() {
        paymentService.setRestErrorHandler(errorHandler);
    }

    void onDialogResult(int resultCode) {
        // Any result other than RESULT_OK sends no invoice broadcast.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        showInvoice();
    }
}
