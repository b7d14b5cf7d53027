/*
 * Collects a billing form, checks its required fields and sends the resulting AccountDetails
 * through PaymentApi.initiatePayment. onSubmitClicked validates the fields and builds the address,
 * an optional company and the language. subscribe then calls the API on the calling thread, binds
 * the SignInResponse and user type into UserPresenter, and broadcasts SUBSCRIBE_COMPLETE_ACTION
 * locally. accountType drives both the visibility of the business fields and which UserType is
 * bound. All view and service fields must be assigned before these methods run.
 */
package com.qualenia.karcher.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputEditText;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApi;
import com.qualenia.karcher.api.net.UserPresenter;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.AccountDetails;
import com.qualenia.karcher.rest.dto.BillingAddress;
import com.qualenia.karcher.rest.dto.CompanyDto;
import com.qualenia.karcher.rest.dto.SignInResponse;
import com.qualenia.karcher.rest.dto.UserType;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.util.NewsSourceFilter;

public class SubscribeFormFragment extends Fragment {
  private static final String TAG = "SubscribeFormFragment";

  PaymentApi subscriptionService;
  DialogHelper settings;
  LinearLayout businessFieldsWrapper;
  TextInputEditText confirmEmailInput;
  TextInputEditText postalCodeInput;
  TextInputEditText streetInput;

  TextInputEditText cityInput;
  TextInputEditText companyNameInput;
  TextInputEditText firstNameInput;
  TextInputEditText lastNameInput;
  TextInputEditText registrationNumberInput;
  TextInputEditText vatNumberInput;
  TextInputEditText emailInput;
  UserStore languageProvider;
  UserPresenter accountManager;

  /**
   * 10 binds a private account and 11 a business account. Any other value binds no UserType but
   * still shows the business fields.
   */
  int accountType;

  private void setAccountType() {
    if(accountType == 10) {
      accountManager.bindUserType(UserType.PRIVATE);
    }
    if(accountType == 11) {
      accountManager.bindUserType(UserType.BUSINESS);
    }
  }

  private void submitSubscription() {
    // Only 11 adds the company fields to validation and sends a company.
    boolean isAccountTypeBusiness = accountType == 11;

    // Every field is validated without short-circuiting, so all empty fields get their error at
    // once. The last invalid field in this order keeps focus, because each one requests it.
    boolean confirmEmailValid = validateField(confirmEmailInput);

    boolean postalCodeValid = validateField(postalCodeInput);
    boolean lastNameValid = validateField(lastNameInput);
    boolean firstNameValid = validateField(firstNameInput);
    boolean streetValid = validateField(streetInput);

    boolean companyNameValid = true;
    boolean vatNumberValid = true;
    boolean registrationNumberValid = true;

    if (isAccountTypeBusiness) {
      registrationNumberValid = validateField(registrationNumberInput);
      vatNumberValid = validateField(vatNumberInput);
      companyNameValid = validateField(companyNameInput);
    }

    if (companyNameValid
        && vatNumberValid
        && registrationNumberValid
        && streetValid
        && firstNameValid
        && lastNameValid
        && confirmEmailValid
        && postalCodeValid
        ) {

      // City and email are read as entered, since they are not among the checked fields.
      String firstName = firstNameInput.getText().toString();
      String lastName = lastNameInput.getText().toString();
      String email = emailInput.getText().toString();
      String street = streetInput.getText().toString();
      String city = cityInput.getText().toString();
      String postalCode = postalCodeInput.getText().toString();

      // The company fields are read for every account type, but the company is sent only for
      // business accounts.
      String companyName = companyNameInput.getText().toString();
      String vatNumber = vatNumberInput.getText().toString();
      String registrationNumber = registrationNumberInput.getText().toString();

      String confirmEmail = confirmEmailInput.getText().toString();

      String language = languageProvider.getLocale().getOr("en");

      BillingAddress billingAddress = new BillingAddress(firstName, lastName, email, street, city, postalCode);
      CompanyDto company = new CompanyDto(companyName, registrationNumber, vatNumber);

      AccountDetails subscriptionData = new AccountDetails(billingAddress, isAccountTypeBusiness ? company : null, language, confirmEmail, language, NewsSourceFilter.ALL);

      subscribe(subscriptionData);
    } else {
      // Invalid input is only logged here. The user sees the per-field errors set in
      // validateField.
      Log.e(TAG, "Error has occurred");
    }
  }

  private boolean validateField(TextInputEditText field) {
    // Trims the text and writes it back. For example, "  Lyon " becomes "Lyon", and a field of
    // only spaces becomes empty and fails.
    String text = field.getText().toString().trim();

    field.setText(text);
    if (field.getText().toString().isEmpty()) {
      field.requestFocus();
      field.setError(getString(R.string.must_not_be_empty));
      return false;
    }
    return true;
  }

  void updateBusinessVisibility() {
    // Only 10 hides the business fields; 11 or any other value shows them.
    businessFieldsWrapper.setVisibility(accountType == 10 ? View.GONE : View.VISIBLE);
  }

  void onSubmitClicked() {
    submitSubscription();
  }

  void clearErrorOnFocus(TextInputEditText view, boolean hasFocus) {
    // Clears the error only when the field gains focus. Losing focus leaves the error in place.
    if (!hasFocus) {
      return;
    }

    view.setError(null);
  }

  void subscribe(AccountDetails subscriptionData) {
    try {
      // If this throws, nothing is bound and no broadcast is sent.
      SignInResponse response = subscriptionService.initiatePayment(subscriptionData);
      accountManager.bindLoginResponse(response);
      setAccountType();
      // The broadcast goes out only after the response and the user type have both been bound.
      sendSubscribeComplete();

    } catch (Exception e) {
      // Any exception from the call or from the bindings ends here with a generic toast.
      Log.e(TAG, "subscribe: ", e);
      showToast(R.string.unknown_error);
    }
  }

  void showToast(int message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  void sendSubscribeComplete() {
    Intent intent = new Intent("SUBSCRIBE_COMPLETE_ACTION");
    // Sent through LocalBroadcastManager, so only receivers registered in this app's process for
    // this action get it.
    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
  }
}
