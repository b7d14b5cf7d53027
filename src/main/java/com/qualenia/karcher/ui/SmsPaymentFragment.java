/*
 * Runs the SMS payment step of a token purchase. It shows the invoice for a token package, lists
 * saved phone numbers and, once the terms box is ticked, asks for a number and starts the SMS
 * payment. showTokenDetails fills the screen and then loads the saved numbers. payClicked opens
 * the phone dialog only when the terms box is ticked, and that box's state is persisted in
 * UserStore. submitPhoneNumber calls the payment API and, on success, broadcasts
 * SHOW_SMS_CODE_FRAGMENT with the option, order id and package. Other screens are reached through
 * local broadcasts rather than direct navigation.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.PhoneNumberApi;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.PhoneNumberItemView;
import com.qualenia.karcher.view.PhoneNumberItemView_;
import com.qualenia.karcher.view.dialog.PhoneNumberInput;
import com.qualenia.karcher.view.dialog.PhoneNumberInput_;

import org.parceler.Parcels;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

import java.util.List;
import java.util.Locale;

public class SmsPaymentFragment extends Fragment {
  static final String TAG = "SmsPaymentFragment";
  TextView invoiceText;
  TextView tokenAmountText;
  TextView validityText;
  TextView priceText;
  TextView methodText;
  TextView issuerText;
  StateProgressBar progressBar;
  LinearLayout numbersList;
  CheckBox termsCheck;
  LinearLayout addNumberWrapper;
  PhoneNumberApi phoneNumberStore;
  DialogHelper messenger;
  UserStore settings;
  TokenPackage tokenPackage;
  PaymentOption paymentOption;
  Long orderId;
  PaymentApi2 smsService;
  /**
   * Created lazily by showProgressDialog and then reused; it stays null until the first
   * submission.
   */
  private ProgressDialog progressDialog;

  /**
   * The dialog can't be cancelled, so it closes only through OK or Cancel. The OK listener
   * receives the input view so it can read the entered number, and focus is requested only after
   * the dialog is shown.
   */
  private void showPhoneNumberDialog() {
    PhoneNumberInput input = PhoneNumberInput_.build(getActivity());
    Builder builder = new Builder(getActivity() , R.style.dialogTheme);
    builder.setMessage(R.string.phone_number_dialog_text);
    builder.setCancelable(false);
    builder.setView(input);
    builder.setPositiveButton(R.string.ok, new PhoneInputDialogListener(this , input));
    builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
    builder.show();
    input.requestInputFocus();
  }

  final void showTermsError() {
    messenger.showOkDialog(R.string.must_accept_terms);
  }

  private PhoneNumberItemView createPhoneNumberView(PhoneNumber number) {
    PhoneNumberItemView view = PhoneNumberItemView_.build(getContext()).bind(number , false);
    view.setOnClickListener(new PhoneNumberClickListener(this , number));
    return view;
  }

  /**
   * Unlike showOkDialog, this dialog is non-cancelable, and its OK button is handled by
   * DialogFinishListener.
   */
  private void showMessageWithOk(int messageId) {
    messenger.showNonCancelableDialog(messageId , R.string.ok , new DialogFinishListener(this));
  }

  /**
   * A failure while loading numbers is only logged, and the list keeps whatever rows it already
   * had.
   */
  void fetchSavedNumbers() {
    try {
      showSavedNumbers(phoneNumberStore.getPhoneNumbers());
    } catch (Exception e) {
      Log.e(TAG , "fetchSavedNumbers: " , e);
    }
  }

  /**
   * Does nothing when no dialog has been created yet.
   */
  void hideProgress() {
    if (progressDialog == null) {
      return;
    }
    progressDialog.dismiss();
  }

  void showTokenDetails() {
    // The double amount is truncated to an int for both the plural choice and the printed number.
    // For example, 10.0 prints 10 and 2.5 prints 2.
    double amount = tokenPackage.getTokens().getAmount();
    tokenAmountText.setText(getResources().getQuantityString(R.plurals.token_amount, (int) amount ,
        (int) amount));
    validityText.setText(getResources()
        .getQuantityString(R.plurals.validity_period, tokenPackage.getValidity() ,
            tokenPackage.getValidity()));
    priceText.setText(getString(R.string.money_amount ,
        tokenPackage.getPrice().getAmount() ,
        tokenPackage.getPrice().getCodeSymbol()));
    methodText.setText(paymentOption.getMethod().getNameResource());
    invoiceText.setText(getString(R.string.your_invoice) + " " + orderId);
    issuerText.setText(paymentOption.getIssuer());
    // The terms box starts from the stored acceptance, which defaults to false when nothing has
    // been saved.
    termsCheck.setChecked(settings.getAcceptedPaymentTerms().getOr(false));
    fetchSavedNumbers();
  }

  void payClicked() {
    if (termsCheck.isChecked()) {
      showPhoneNumberDialog();
    } else {
      showTermsError();
    }
  }

  void showStateDescriptions() {
    String[] descriptions = {
        getString(R.string.package_), getString(R.string.payment),
        getString(R.string.invoice)
    };
    progressBar.setStateDescriptionData(descriptions);
  }

  /**
   * The first call creates an indeterminate dialog with an empty title, and later calls show that
   * same instance again.
   */
  void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog =
          ProgressDialog.show(getContext() , "" , getString(R.string.please_wait) , true);
    } else {
      progressDialog.show();
    }
  }

  void termsClicked() {
    Intent intent = new Intent("SHOW_TERMS_ACTION");
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }

  /**
   * Persists every toggle, so the next showTokenDetails restores the same checked state.
   */
  void termsCheckChanged(CheckBox box , boolean state) {
    settings.getAcceptedPaymentTerms().put(state);
  }

  void openSmsCodeFragment(SmsPaymentOption option) {
    Intent intent = new Intent("SHOW_SMS_CODE_FRAGMENT");
    intent.putExtra("smsPaymentOption" , Parcels.wrap(option));
    intent.putExtra("orderId" , orderId);
    intent.putExtra("tokenPackage" , Parcels.wrap(tokenPackage));
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }

  /**
   * Steps in order: show progress, build the option, resolve the locale, start the SMS payment and
   * broadcast the SMS code screen. The locale is the stored setting, or else the device language
   * code such as "en". The code screen opens only if initSmsPayment returns without throwing.
   */
  void submitPhoneNumber(String number , final boolean saveNumber) {
    try {
      showProgressDialog();
      SmsPaymentOption option = SmsPaymentOption.create(paymentOption , number , saveNumber);
      String localeString =
          settings.getLocale().getOr(Locale.getDefault().getLanguage());
      smsService.initSmsPayment(orderId , localeString , option);
      openSmsCodeFragment(option);
      hideProgress();
      return;
    } catch (ResourceAccessException he) {
      Log.e(TAG , "submitPhoneNumber: " , he);
      hideProgress();
      messenger.showOkDialog(R.string.no_connection);
      return;
    } catch (HttpStatusCodeException restError) {
      hideProgress();
      // The response body is matched against known error codes. For example, "ERROR_SENDING_SMS"
      // shows a dismissible dialog and returns, while the order, count, blacklist and network
      // codes use showMessageWithOk. Any other body leaves the switch and reaches the generic
      // message at the end.
      String error = restError.getResponseBodyAsString();
      switch (error) {
        case "ERROR_SENDING_SMS":
          messenger.showOkDialog(R.string.error_sending_sms);
          return;
        case "EXCEEDED_NUMBER_INPUT_COUNT_FOR_ORDER":
          showMessageWithOk(R.string.error_sms_count_exceeded);
          return;
        case "ERROR_UPDATING_EXECUTED_ORDER":
          showMessageWithOk(R.string.error_order_executed);
          return;
        case "ERROR_USER_BLACK_LISTED":
          showMessageWithOk(R.string.error_user_blacklisted);
          return;
        case "ERROR_NUMBER_NOT_IN_NETWORK":
          showMessageWithOk(R.string.error_mts_not_in_network);
          return;
      }
    } catch (Exception e) {
      Log.e(TAG , "submitPhoneNumber: " , e);
      hideProgress();
    }
    // Reached only by unmatched HTTP error bodies and by other exceptions, never after a success
    // or a matched code.
    messenger.showOkDialog(R.string.error_initiate_sms_purchase);
  }

  void showSavedNumbers(List<PhoneNumber> numbers) {
    // Clearing first makes repeated calls replace the rows rather than append them. The add-number
    // wrapper is hidden when the list is empty.
    numbersList.removeAllViews();
    for (PhoneNumber number : numbers) {
      PhoneNumberItemView view = createPhoneNumberView(number);
      numbersList.addView(view);
    }
    addNumberWrapper.setVisibility(numbers.isEmpty() ? View.GONE : View.VISIBLE);
  }
}
