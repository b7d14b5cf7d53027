/*
 * Wires the SMS payment screen for SmsPaymentFragment. onCreate reads the token package, payment
 * option and order id from the arguments and creates the user store, presenter and API objects.
 * Once the view exists, onViewChanged binds views and listeners and fills in the details.
 * fetchSavedNumbers and submitPhoneNumber are handed to BackgroundExecutor, while progress, the
 * saved-number list and opening the SMS-code screen are posted to the UI thread. The callSuper*
 * statics and private super* methods run the base implementations directly, bypassing these
 * overrides.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.PhoneNumberApiImpl;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.PhoneNumber;
import com.qualenia.karcher.model.SmsPaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class SmsPaymentFragment2 extends SmsPaymentFragment
    implements HasViews, OnViewChangedListener {
  /**
   * Per-instance notifier. onCreate installs it so the registration in initialize targets this
   * fragment alone.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  private View rootView;

  public static Builder builder() {
    return new Builder();
  }

  // Entry points for the task classes to run the superclass implementations.
  static void callSuperShowProgressDialog(SmsPaymentFragment2 fragment) {
    fragment.superShowProgressDialog();
  }

  static void callSuperOpenSmsCodeFragment(SmsPaymentFragment2 fragment, SmsPaymentOption option) {
    fragment.superOpenSmsCodeFragment(option);
  }

  static void callSuperSubmitPhoneNumber(SmsPaymentFragment2 fragment, String phoneNumber, boolean rememberNumber) {
    fragment.superSubmitPhoneNumber(phoneNumber, rememberNumber);
  }

  static void callSuperShowSavedNumbers(SmsPaymentFragment2 fragment, List phoneNumbers) {
    fragment.superShowSavedNumbers(phoneNumbers);
  }

  static void callSuperHideProgress(SmsPaymentFragment2 fragment) {
    fragment.superHideProgress();
  }

  static void callSuperFetchSavedNumbers(SmsPaymentFragment2 fragment) {
    fragment.superFetchSavedNumbers();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup may return null when no view exists or the layout lacks the id. These fields are
    // set only here and cleared in onDestroyView.
    progressBar = hasViews.internalFindViewById(R.id.stateProgressBar);
    invoiceText = hasViews.internalFindViewById(R.id.invoice_title);
    issuerText = hasViews.internalFindViewById(R.id.companyName);
    validityText = hasViews.internalFindViewById(R.id.validity);
    priceText = hasViews.internalFindViewById(R.id.moneyAmount);
    tokenAmountText = hasViews.internalFindViewById(R.id.tokenAmount);
    methodText = hasViews.internalFindViewById(R.id.paymentMethod);
    numbersList = hasViews.internalFindViewById(R.id.phoneNumberList);
    termsCheck = hasViews.internalFindViewById(R.id.termsCheck);
    addNumberWrapper = hasViews.internalFindViewById(R.id.phoneListWrapper);

    // The new-number button gets a PayClickListener and the terms view a TermsClickListener.
    // Either one is skipped when its view is absent.
    final View addNumberButton = hasViews.internalFindViewById(R.id.newNumberButton);
    final View termsButton = hasViews.internalFindViewById(R.id.terms);

    if (addNumberButton != null) {
      addNumberButton.setOnClickListener(new PayClickListener(this));
    }
    if (termsButton != null) {
      termsButton.setOnClickListener(new TermsClickListener(this));
    }

    // Reads the field bound above, so when termsCheck is missing no checked-change listener is
    // attached.
    CompoundButton checkBox = termsCheck;
    if (checkBox != null) {
      checkBox.setOnCheckedChangeListener(new CheckedChangeListener2(this));
    }

    // Called after every field and listener is in place, and again whenever the view is recreated.
    showStateDescriptions();
    showTokenDetails();
  }

  /**
   * Each key is read only when present, so a missing key leaves the field as it was. The keys must
   * match the Builder's with* methods.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if(args.containsKey("tokenPackage")) {
        tokenPackage = org.parceler.Parcels.unwrap(args.getParcelable("tokenPackage"));
      }
      if(args.containsKey("paymentOption")) {
        paymentOption = org.parceler.Parcels.unwrap(args.getParcelable("paymentOption"));
      }
      if(args.containsKey("orderId")) {
        // Read with getSerializable because withOrderId stores the Long that way. A null stored
        // there comes back as null.
        orderId = (java.lang.Long) args.getSerializable("orderId");
      }
    }
  }

  /**
   * Runs inside onCreate before super.onCreate, so the dependencies and arguments exist when the
   * base onCreate runs.
   */
  private void initialize(Bundle savedInstanceState) {
    settings = new UserStore(getActivity());
    // Registers with the current notifier, which onCreate has set to viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
    messenger = DialogPresenter.create(getActivity());
    smsService = new PaymentApiImpl(getActivity());
    phoneNumberStore = new PhoneNumberApiImpl(getActivity());
  }

  @Override
  void fetchSavedNumbers() {
    // Loading runs off the UI thread through SmsPaymentCancelTask, with empty identifiers and a
    // zero start time.
    BackgroundExecutor.execute(new SmsPaymentCancelTask(this, "", 0L, ""));
  }

  @Override
  void showProgressDialog() {
    // Posted to the UI thread with no delay. hideProgress, openSmsCodeFragment and
    // showSavedNumbers follow the same pattern.
    UiThreadExecutor.runTask("", new FacilityReloadRunnable(this), 0L);
  }

  @Override
  void hideProgress() {
    UiThreadExecutor.runTask("", new SmsPaymentCancelRunnable(this), 0L);
  }

  @Override
  void openSmsCodeFragment(SmsPaymentOption option) {
    UiThreadExecutor.runTask("", new SmsOptionRunnable(this, option), 0L);
  }

  @Override
  void submitPhoneNumber(String phoneNumber, boolean rememberNumber) {
    // The task carries the phone number and the remember flag to the background thread.
    BackgroundExecutor.execute(new SmsPaymentFlaggedTask(this, "", 0L, "", phoneNumber, rememberNumber));
  }

  @Override
  void showSavedNumbers(List<PhoneNumber> phoneNumbers) {
    UiThreadExecutor.runTask("", new ListUpdateRunnable(this, phoneNumbers), 0L);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // rootView is null outside the created view's lifetime, which is why onViewChanged checks each
    // lookup.
    View view = rootView;
    if (view == null) {
      return null;
    }
    return view.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in viewHelper around initialize and the base onCreate, then restores the previous
    // notifier.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates fragment_sms_payment only when the base class returns no view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_sms_payment, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears every view reference bound in onViewChanged, so a recreated view is bound afresh.
    rootView = null;
    progressBar = null;
    invoiceText = null;
    issuerText = null;
    validityText = null;
    priceText = null;
    tokenAmountText = null;
    methodText = null;
    numbersList = null;
    termsCheck = null;
    addNumberWrapper = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment once rootView is set.
    viewHelper.notifyViewChanged(this);
  }

  /**
   * Builds a new {@link SmsPaymentFragment2} with its arguments.
   */
  public static class Builder extends FragmentBuilder<Builder, SmsPaymentFragment> {

    public SmsPaymentFragment build() {
      // The arguments gathered by the with* methods become the fragment's arguments, for
      // readArguments to use in onCreate.
      SmsPaymentFragment fragment_ = new SmsPaymentFragment2();
      fragment_.setArguments(args);
      return fragment_;
    }

    public SmsPaymentFragment2.Builder withPaymentOption(PaymentOption paymentOption) {
      // Wrapped with Parceler, matching the Parcels.unwrap in readArguments.
      args.putParcelable("paymentOption", org.parceler.Parcels.wrap(paymentOption));
      return this;
    }

    public SmsPaymentFragment2.Builder withTokenPackage(TokenPackage tokenPackage) {
      args.putParcelable("tokenPackage", org.parceler.Parcels.wrap(tokenPackage));
      return this;
    }

    public SmsPaymentFragment2.Builder withOrderId(Long orderId) {
      // Stored as a Serializable rather than wrapped with Parceler, matching the getSerializable
      // read.
      args.putSerializable("orderId", orderId);
      return this;
    }
  }

  /**
   * Calls the base method directly. Calling the override would only schedule another task, and the
   * same holds for each super* method below.
   */
  private void superShowProgressDialog() {
    super.showProgressDialog();
  }

  private void superOpenSmsCodeFragment(SmsPaymentOption option) {
    super.openSmsCodeFragment(option);
  }

  private void superSubmitPhoneNumber(String phoneNumber, boolean rememberNumber) {
    super.submitPhoneNumber(phoneNumber, rememberNumber);
  }

  private void superShowSavedNumbers(List phoneNumbers) {
    super.showSavedNumbers(phoneNumbers);
  }

  private void superHideProgress() {
    super.hideProgress();
  }

  private void superFetchSavedNumbers() {
    super.fetchSavedNumbers();
  }
}
