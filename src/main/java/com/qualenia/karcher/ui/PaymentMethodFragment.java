/*
 * Payment method step of a token purchase: it shows package details, the user's saved cards and a
 * terms checkbox, and starts the payment. A purchase runs from confirmNewCard or confirmWithCard,
 * which first check the stored terms acceptance. Each opens a confirmation dialog whose listener
 * calls requestCheckout, startNewCardPayment or initPayment. These call paymentService around the
 * shared progressDialog, then send a local broadcast (SHOW_NEW_CREDIT_CARD_ACTION or
 * SHOW_PROCESSING_FRAGMENT_ACTION) so a receiver can switch screens. showProgress must create the
 * dialog before showLoading can display it.
 */
package com.qualenia.karcher.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BuyTokensActivity;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.TokenPackage;
import com.qualenia.karcher.net.UserStore;
import com.qualenia.karcher.rest.dto.TokenizedCard;
import com.qualenia.karcher.rest.dto.TokenizedCardRequest;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.CreditCardItem;
import com.qualenia.karcher.view.CreditCardItem_;

import org.parceler.Parcels;

import java.util.List;
import java.util.Locale;

public class PaymentMethodFragment extends Fragment
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    private static final String TAG = "PaymentMethodFragment";
    /**
     * Boxed, so it can be null; confirmWithCard stops while it is null, and it is unboxed when
     * CardPaymentConfirmListener passes it to initPayment.
     */
    Long                                      checkoutId;
    PaymentOption     paymentOption;
    TokenPackage       tokenPackage;
    LinearLayout cardsLayout;
    TextView tokensView;
    TextView validityView;
    TextView priceView;
    TextView invoiceView;
    TextView issuerView;
    TextView methodView;
    LinearLayout termsLayout;
    StateProgressBar stateProgressBar;
    LinearLayout addCardLayout;
    CheckBox termsCheckBox;
    Button payButton;
    Button addCardButton;
    Button newCardButton;
    UserStore userService;
    PaymentApi2 paymentService;
    DialogHelper dialogs;
    ErrorHandler cardService;
    /**
     * Created only by showProgress; until then showLoading and dismissProgress do nothing.
     */
    ProgressDialog progressDialog;

    /**
     * Shows a warning if the payment terms have not been accepted.
     *
     * @return true if the user accepted the terms earlier
     */
    private boolean termsAccepted()
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        // Reads the stored acceptance flag, which onTermsChanged writes on every checkbox change,
        // so the check matches the box without reading the view.
        if (!userService.getAcceptedPaymentTerms().get())
        {
            dialogs.showOkDialog(R.string.must_accept_payment_terms);
            return false;
        }
        return true;
    }

    private void selectFirstCard()
    //-----------------------------------------------------------------------------------------------------------------------------------------
    {
        // Only the first child is considered: if it is not a CreditCardItem, nothing is selected,
        // even when later children are cards.
        if (cardsLayout.getChildCount() == 0)
        {
            return;
        }
        if (cardsLayout.getChildAt(0) instanceof CreditCardItem)
        {
            ((CreditCardItem) cardsLayout.getChildAt(0)).select();
        }
    }

    private String tokenAmountText()
    //-----------------------------------------------------------------------------------------------------------------------------------------
    {
        // The double token amount is truncated to int (10.7 becomes 10), and that int both picks
        // the plural form and fills the text.
        int tokenCount = (int)tokenPackage.getTokens().getAmount();
        return getResources().getQuantityString(R.plurals.buy_confirmation_token_amount,tokenCount, tokenCount);
    }

    private String validityText()
    //-------------------------------------------------------------------------------------------------------------------------------------
    {
        // The same int is used to choose the plural form and as the printed number; for example,
        // 30 selects the form for 30.
        int dayCount = tokenPackage.getValidity();
        return getResources().getQuantityString(R.plurals.buy_confirmation_validity,dayCount, dayCount);
    }

    private void addCard(TokenizedCard data)
    //-----------------------------------------------------------------------------------------------------------------------------
    {
        CreditCardItem item = CreditCardItem_.create(getContext()).bind(data, cardsLayout);
        cardsLayout.addView(item);
    }

    /**
     * Asks paymentService for a checkout page URL, using the stored locale or, when none is
     * stored, the device language, and hands the URL over through a local broadcast.
     */
    void requestCheckout()
    //-------------------------------------------------------------------------------------------------------------------------
    {
        Log.d(TAG, "getCheckoutId: >> " + paymentOption);
        showLoading();
        String pageUrl =
            paymentService.getCheckoutPage(checkoutId, userService.getLocale()
                .getOr(Locale.getDefault()
                    .getLanguage()), paymentOption);
        dismissProgress();
        // A null URL ends the flow with no broadcast; the progress dialog is already dismissed by
        // then.
        if (pageUrl == null)
            return;
        // Receivers read the URL under paymentPage and the option under paymentOption; the option
        // is wrapped with Parceler, so it has to be read back with Parcels.unwrap.
        Intent request = new Intent("SHOW_NEW_CREDIT_CARD_ACTION");
        request.putExtra("paymentPage", pageUrl);
        request.putExtra("paymentOption", Parcels.wrap(paymentOption));
        LocalBroadcastManager.getInstance(getContext())
            .sendBroadcast(request);
    }

    /**
     * Scans cards in layout order and returns the first selected one, or null when none is
     * selected or the layout holds no cards.
     */
    CreditCardItem selectedCard()
    //---------------------------------------------------------------------------------------------------------------------------
    {
        for (int i = 0; i < cardsLayout.getChildCount(); i++)
        {
            View child = cardsLayout.getChildAt(i);
            if (child instanceof CreditCardItem && child.isSelected())
            {
                return (CreditCardItem) child;
            }
        }
        return null;
    }

    void dismissProgress()
    //--------------------------------------------------------------------------------------------------------------------------------------------
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Fills the summary views from tokenPackage, paymentOption and checkoutId; the checkbox starts
     * from the stored terms flag and is unchecked when nothing is stored.
     */
    void showPaymentDetails()
    //--------------------------------------------------------------------------------------------------------------------------------------
    {
        double tokenCount = tokenPackage.getTokens().getAmount();
        tokensView.setText(getResources().getQuantityString(R.plurals.token_amount, (int) tokenCount, (int) tokenCount));
        validityView.setText(getResources().getQuantityString(R.plurals.validity_period,tokenPackage.getValidity(),tokenPackage.getValidity()));
        // Formats the raw price amount with its currency symbol through the money_amount string.
        priceView.setText(getString(R.string.money_amount,tokenPackage.getPrice().getAmount(),tokenPackage.getPrice().getCodeSymbol()));
        methodView.setText(paymentOption.getMethod().getNameResource());
        termsCheckBox.setChecked(userService.getAcceptedPaymentTerms()
            .getOr(false));
        invoiceView.setText(getString(R.string.your_invoice) + " " + checkoutId);
        issuerView.setText(paymentOption.getIssuer());
    }

    /**
     * Builds a new dialog through DialogHelper on each call and replaces the previous reference.
     */
    void showProgress()
    //------------------------------------------------------------------------------------------------------------------------------------------
    {
        progressDialog = dialogs.createProgressDialog(R.string.please_wait);
    }

    void cancelCardRemoval()
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        paymentService.setRestErrorHandler(cardService);
    }

    void showAddCardButton()
    //-------------------------------------------------------------------------------------------------------------------------------
    {
        // Does nothing once the fragment is no longer attached to its activity.
        if (!isAdded()) return;
        newCardButton.setVisibility(View.VISIBLE);
    }

    void showCardsSection()
    //----------------------------------------------------------------------------------------------------------------------------
    {
        if (!isAdded()) return;
        addCardLayout.setVisibility(View.VISIBLE);
        termsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * New-card path: after the terms check, the confirmation text is built from token count,
     * validity and formatted price. Confirming it reaches requestCheckout through
     * TermsConfirmListener.
     */
    void confirmNewCard()
    //-------------------------------------------------------------------------------------------------------------------------
    {
        if (!termsAccepted())
            return;
        String price = tokenPackage.getPrice().getFormattedMoney();
        String numberOfDays = validityText();
        String confirmationText = getString(R.string.buy_confirmation_new_card, tokenAmountText(), numberOfDays, price);
        dialogs.showMessageWithCancel(confirmationText, R.string.yes, new TermsConfirmListener(this));
    }

    /**
     * Runs the same flow as confirmNewCard.
     */
    void confirmNewCardPayment()
    //-----------------------------------------------------------------------------------------------------------------------------------------
    {
        confirmNewCard();
    }

    void confirmWithCard()
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        if (!termsAccepted())
            return;
        final CreditCardItem selectedItem = selectedCard();
        // A saved-card payment needs both a selected card and a checkout id. Without either, the
        // user gets a reload hint instead of a dialog.
        if (selectedItem == null || checkoutId == null)
        {
            Toast.makeText(getContext(), R.string.reload_screen, Toast.LENGTH_SHORT)
                .show();
            return;
        }
        String price = tokenPackage.getPrice().getFormattedMoney();
        String numberOfDays = validityText();
        String confirmationText = getString(R.string.buy_confirmation, tokenAmountText(), numberOfDays, price);
        // The selected card is handed to the listener now, so a later change of selection does not
        // affect this payment.
        dialogs.showMessageWithCancel(confirmationText, R.string.yes, new CardPaymentConfirmListener(this, selectedItem));
    }

    void setStateLabels()
    //------------------------------------------------------------------------------------------------------------------------------------------
    {
        // One label per step, in step order: package, payment, invoice.
        String[] descriptionData = {
                getString(R.string.package_), getString(R.string.payment), getString(R.string.invoice)
        };
        stateProgressBar.setStateDescriptionData(descriptionData);
    }

    void showLoading()
    //--------------------------------------------------------------------------------------------------------------------------------------------
    {
        // Reuses the dialog made by showProgress, and shows it only if it is not already visible.
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    void showTerms()
    //----------------------------------------------------------------------------------------------------------------------------------------------
    {
        // Only sends SHOW_TERMS_ACTION; whichever receiver handles it opens the terms.
        Intent showTerms = new Intent("SHOW_TERMS_ACTION");
        LocalBroadcastManager.getInstance(getContext())
            .sendBroadcast(showTerms);
    }

    /**
     * Submits the order for a saved card's registration id and, when that returns, broadcasts
     * SHOW_PROCESSING_FRAGMENT_ACTION. Any exception is logged and only closes the progress
     * dialog, so no broadcast is sent and no message is shown.
     */
    void initPayment(long checkoutId, String registrationId)
    //--------------------------------------------------------------------------------------------------------------------------------------
    {
        Log.d(TAG, "initPayment: " + checkoutId + ", " + registrationId);
        try
        {
            showLoading();
            paymentService.submitRegistrationOrder(checkoutId, new TokenizedCardRequest(registrationId));
            dismissProgress();
            Log.d(TAG, "initPayment: will show processing");
            Intent intent = new Intent("SHOW_PROCESSING_FRAGMENT_ACTION");
            LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(intent);
        }
        catch (Exception any)
        {
            any.printStackTrace();
            dismissProgress();
        }
    }

    /**
     * Persists each checkbox change, so termsAccepted sees it on the next payment attempt.
     */
    void onTermsChanged(CheckBox checkbox, boolean value)
    //---------------------------------------------------------------------------------------------------------------------------------------
    {
        Log.d(TAG, "termsCheck: change triggered");
        userService.getAcceptedPaymentTerms()
            .put(value);
    }

    void showCards(List<TokenizedCard> data)
    //-------------------------------------------------------------------------------------------------------------------------
    {
        // Adds nothing when the fragment is detached or the data is null; an empty list adds no
        // views and leaves no card selected.
        if (getContext() == null || !isAdded() || data == null) return;
        for (TokenizedCard card : data)
        {
            addCard(card);
        }
        // Preselects the first card, so confirmWithCard finds a selection without a tap from the
        // user.
        selectFirstCard();
    }

    /**
     * Used for NUVEI payments: registers an order for the given card id and, when a page URL comes
     * back, sends the same broadcast as requestCheckout. Exceptions from paymentService propagate
     * to the caller, unlike in initPayment.
     */
    void startNewCardPayment(String creditCardId)
    //-----------------------------------------------------------------------------------------------------------------------------------
    {
        showLoading();
        String pageUrl =
            paymentService.createRegistrationOrder(checkoutId, new TokenizedCardRequest(creditCardId));
        dismissProgress();
        if (pageUrl == null)
            return;
        Intent request = new Intent("SHOW_NEW_CREDIT_CARD_ACTION");
        request.putExtra("paymentPage", pageUrl);
        request.putExtra("paymentOption", Parcels.wrap(paymentOption));
        LocalBroadcastManager.getInstance(getContext())
            .sendBroadcast(request);
    }

    /**
     * Resets the host activity's resultShown and resolved flags each time this step resumes; the
     * cast requires BuyTokensActivity as the host.
     */
    @Override
    public void onResume()
    //--------------------------------------------------------------------------------------
    {
        super.onResume();
        ((BuyTokensActivity) getActivity()).resultShown = false;
        ((BuyTokensActivity) getActivity()).resolved.set(false);
    }

    void loadCards()
    //----------------------------------------------------------------------------------------------------------------------------
    {
        List<TokenizedCard> data = paymentService.getCachedPayments();
        // Uses the cached card list. Null or empty data shows only the new-card button; otherwise
        // the cards section and the terms are shown.
        if (data == null || data.isEmpty())
        {
            showAddCardButton();
        }
        else
        {
            showCardsSection();
        }
        // Called in both branches; showCards itself ignores null.
        showCards(data);
    }
}
