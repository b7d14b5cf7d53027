/*
 * Concrete card-list payment fragment, wired by hand in the AndroidAnnotations style: it reads its
 * arguments, creates its services, binds its views and moves PaymentMethodFragment steps onto
 * other threads. The lifecycle order matters. onCreate registers this fragment with a private
 * notifier, onCreateView keeps the root view, and onViewCreated fires onViewChanged, which finds
 * the views, attaches the click listeners and starts loading cards. Each overridden step posts a
 * task to BackgroundExecutor or UiThreadExecutor instead of running inline. Instances come from
 * TokenizedCardListBuilder, whose argument keys match the ones read back.
 */
package com.qualenia.karcher.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.rest.dto.TokenizedCard;
import com.qualenia.karcher.api.PaymentApiImpl;
import com.qualenia.karcher.api.net.MainThreadErrorHandler;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.util.DialogPresenter;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

import java.util.List;

/**
 * The fragment that shows a list of registered cards and makes possible selection of one or
 * addition of a new one.
 *
 */
public final class TokenizedCardListFragment extends PaymentMethodFragment implements HasViews, OnViewChangedListener {
  /**
   * Null before onCreateView and after onDestroyView, so internalFindViewById returns null at
   * those times.
   */
  private View rootView;
  /**
   * Private notifier that holds this fragment's registration from onCreate and is fired from
   * onViewCreated.
   */
  private final OnViewChangedNotifier fragmentDelegate = new OnViewChangedNotifier();

  /**
   * Gets the arguments passed to the fragment by parcelering them.
   */
  private void termsAccepted() {
    // Each key is optional, and a missing key leaves the inherited field as it was. The builder
    // stores orderId as a Serializable, so it is read back the same way and cast to Long.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("tokenPackage")) {
        tokenPackage = Parcels.unwrap(args.getParcelable("tokenPackage"));
      }
      if (args.containsKey("paymentOption")) {
        paymentOption = Parcels.unwrap(args.getParcelable("paymentOption"));
      }
      if (args.containsKey("orderId")) {
        checkoutId = (Long) args.getSerializable("orderId");
      }
    }
  }

  // Entry points that let the posted tasks run the base class implementations.
  static void callSuperShowAddCardButton(TokenizedCardListFragment fragment) {
    fragment.superShowAddCardButton();
  }

  static void callSuperInitPayment(TokenizedCardListFragment fragment , long cardId , String cvv) {
    fragment.superInitPayment(cardId , cvv);
  }

  static void callSuperStartNewCardPayment(TokenizedCardListFragment fragment , String cvv) {
    fragment.superStartNewCardPayment(cvv);
  }

  static void callSuperShowCards(TokenizedCardListFragment fragment , List<TokenizedCard> items) {
    fragment.superShowCards(items);
  }

  static void callSuperShowCardsSection(TokenizedCardListFragment fragment) {
    fragment.superShowCardsSection();
  }

  /**
   * The builder for building the fragment.
   *
   * @return The builder
   *
   */
  public static TokenizedCardListBuilder builder() {
    return new TokenizedCardListBuilder();
  }

  static void callSuperShowLoading(TokenizedCardListFragment fragment) {
    fragment.superShowLoading();
  }

  static void callSuperDismissProgress(TokenizedCardListFragment fragment) {
    fragment.superDismissProgress();
  }

  static void callSuperLoadCards(TokenizedCardListFragment fragment) {
    fragment.superLoadCards();
  }

  static void callSuperRequestCheckout(TokenizedCardListFragment fragment) {
    fragment.superRequestCheckout();
  }

  /**
   * Triggers the stepped initialization of the Fragment.
   *
   * @param savedInstanceState
   *            The instance data
   */
  private void initialize(Bundle savedInstanceState) {
    userService = new UserStore(getActivity());
    // Registers with whichever notifier is current. onCreate has swapped in fragmentDelegate, so
    // the notify call in onViewCreated reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    termsAccepted();
    cardService = MainThreadErrorHandler.create(getActivity());
    dialogs = DialogPresenter.create(getActivity());
    paymentService = new PaymentApiImpl(getActivity());
    cancelCardRemoval();
  }

  @Override
  void requestCheckout() {
    // Returns at once and hands the work to RetryTask on the background executor.
    BackgroundExecutor.execute(new RetryTask(this , "" , 0l , ""));
  }

  @Override
  void dismissProgress() {
    // Posts to the UI thread through UiThreadExecutor with zero delay, so callers on background
    // threads can use it.
    UiThreadExecutor.runTask("" , new PhoneListRefreshRunnable(this) , 0l);
  }

  @Override
  void showAddCardButton() {
    UiThreadExecutor.runTask("" , new PhoneListLoadRunnable(this) , 0l);
  }

  @Override
  void showCardsSection() {
    UiThreadExecutor.runTask("" , new ReloadRunnable2(this) , 0l);
  }

  @Override
  void showLoading() {
    UiThreadExecutor.runTask("" , new ShowLoadingRunnable(this) , 0l);
  }

  @Override
  void initPayment(long cardId , String cvv) {
    // FetchTask receives cardId and cvv and runs on the background executor, and the call returns
    // immediately.
    BackgroundExecutor.execute(new FetchTask(this , "" , 0l , "" , cardId , cvv));
  }

  @Override
  void showCards(List<TokenizedCard> items) {
    UiThreadExecutor.runTask("" , new PhoneListUpdateRunnable(this , items) , 0l);
  }

  @Override
  void startNewCardPayment(String cvv) {
    // The cvv is handed to NewCardPaymentTask on the background executor rather than processed
    // inline.
    BackgroundExecutor.execute(new NewCardPaymentTask(this , "" , 0l , "" , cvv));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to the caller's expected view type; a wrong type shows up as a
    // ClassCastException at the call site.
    return rootView == null ? null: (T) rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // initialize and super.onCreate both run while fragmentDelegate is the current notifier. The
    // previous notifier is put back afterwards, so later registrations elsewhere are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(fragmentDelegate);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {
    // A view supplied by the base class takes precedence. Otherwise the card list layout is
    // inflated without attaching, because the fragment manager adds it to the container.
    rootView = super.onCreateView(inflater , container , savedInstanceState);
    if (rootView == null) {
      rootView =
          inflater.inflate(R.layout.fragment_tokenized_card_list , container , false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // Dropping every bound view releases the destroyed hierarchy. Lookups then return null until
    // onCreateView runs again.
    super.onDestroyView();
    this.rootView = null;
    this.tokensView = null;
    this.invoiceView = null;
    this.issuerView = null;
    this.validityView = null;
    this.priceView = null;
    this.cardsLayout = null;
    this.stateProgressBar = null;
    this.methodView = null;
    this.addCardLayout = null;
    this.payButton = null;
    this.addCardButton = null;
    this.newCardButton = null;
    this.termsLayout = null;
    this.termsCheckBox = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when an id is missing from the layout, which is why each listener is
    // attached only after a null check.
    tokensView = (TextView) hasViews.internalFindViewById(R.id.tokenAmount);
    invoiceView = (TextView) hasViews.internalFindViewById(R.id.invoice_title);
    issuerView = (TextView) hasViews.internalFindViewById(R.id.companyName);
    validityView = (TextView) hasViews.internalFindViewById(R.id.validity);
    priceView = (TextView) hasViews.internalFindViewById(R.id.moneyAmount);
    cardsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.creditCardList);
    stateProgressBar =
        (StateProgressBar) hasViews.internalFindViewById(R.id.stateProgressBar);
    methodView = (TextView) hasViews.internalFindViewById(R.id.paymentMethod);
    addCardLayout =
        (LinearLayout) hasViews.internalFindViewById(R.id.creditCardListWrapper);
    payButton = (Button) hasViews.internalFindViewById(R.id.newCardButton);
    addCardButton = (Button) hasViews.internalFindViewById(R.id.payButton);
    newCardButton = (Button) hasViews.internalFindViewById(R.id.newCardButtonWide);
    termsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.twoButtonWrapper);
    termsCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.termsCheck);
    View termsView = hasViews.internalFindViewById(R.id.terms);
    {
      if (addCardButton != null) {
        addCardButton.setOnClickListener(new AddCardClickListener(this));
      }
    }
    {
      if (payButton != null) {
        payButton.setOnClickListener(new CardListRetryListener(this));
      }
    }
    {
      if (newCardButton != null) {
        newCardButton.setOnClickListener(new DetailClickListener(this));
      }
    }
    if (termsView != null) {
      termsView.setOnClickListener(new ButtonClickListener(this));
    }
    if (termsCheckBox != null) {
      termsCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }
    {
      // Every time the view is bound, this shows progress and starts loading cards. It then labels
      // the steps and fills in the payment details.
      showProgress();
      loadCards();
    }
    setStateLabels();
    showPaymentDetails();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged once the view exists; the cast is needed because notifyViewChanged takes
    // a HasViews.
    fragmentDelegate.notifyViewChanged((HasViews) this);
  }

  @Override
  void loadCards() {
    // Hands card loading to ReloadTask2 on the background executor, and the call returns
    // immediately.
    BackgroundExecutor.execute(new ReloadTask2(this , "" , 0l , ""));
  }

  /**
   * A builder for building a fragment.
   *
   */
  public static class TokenizedCardListBuilder
      extends FragmentBuilder<TokenizedCardListBuilder , PaymentMethodFragment> {
    /**
     * These keys must match the ones read in termsAccepted. Packages and options are wrapped with
     * Parceler, and the order id is stored as a Serializable.
     */
    public TokenizedCardListBuilder setPaymentOption(PaymentOption paymentOption) {
      args.putParcelable("paymentOption" , Parcels.wrap(paymentOption));
      return this;
    }

    public TokenizedCardListBuilder setTokenPackage(TokenPackage tokenPackage) {
      args.putParcelable("tokenPackage" , Parcels.wrap(tokenPackage));
      return this;
    }

    public TokenizedCardListBuilder setOrderId(Long orderId) {
      args.putSerializable("orderId" , orderId);
      return this;
    }

    @Override
    public PaymentMethodFragment build() {
      // The arguments collected by the builder become the fragment's arguments, which are read
      // back during onCreate.
      TokenizedCardListFragment fragment = new TokenizedCardListFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * Another class can't call super on this fragment, so these private helpers expose the base
   * versions through the static callSuper methods.
   */
  private void superShowAddCardButton() {
    super.showAddCardButton();
  }

  private void superInitPayment(long cardId , String cvv) {
    super.initPayment(cardId , cvv);
  }

  private void superStartNewCardPayment(String cvv) {
    super.startNewCardPayment(cvv);
  }

  private void superShowCards(List<TokenizedCard> items) {
    super.showCards(items);
  }

  private void superShowCardsSection() {
    super.showCardsSection();
  }

  private void superShowLoading() {
    super.showLoading();
  }

  private void superDismissProgress() {
    super.dismissProgress();
  }

  private void superLoadCards() {
    super.loadCards();
  }

  private void superRequestCheckout() {
    super.requestCheckout();
  }
}
