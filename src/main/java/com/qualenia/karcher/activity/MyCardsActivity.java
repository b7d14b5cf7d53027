/*
 * Saved-cards screen that shows one deletable card view per stored card, or an empty view when
 * there are none. fetchCards reads the cards from cardsLoader while the progress bar is shown,
 * then builds their views through showCards. Each card view is bound with the container, the
 * loader and this activity as its deletion listener, so onCardDeleted removes it and shows the
 * empty view once none remain. attachErrorHandler connects errorHandler to the loader.
 */
package com.qualenia.karcher.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.api.net.ErrorHandler;
import com.qualenia.karcher.rest.dto.TokenizedCard;
import com.qualenia.karcher.view.CreditCardItemWithDeletion;
import com.qualenia.karcher.view.CreditCardItemWithDeletion_;

import java.util.List;

public class MyCardsActivity extends NavigationBaseActivity implements CreditCardItemWithDeletion.DeletionListener {

    LinearLayout cardsContainer;

    LinearLayout emptyView;

    ProgressBar progressBar;

    PaymentApi2 cardsLoader;

    ErrorHandler errorHandler;

    @Override
    int getNavigationId() {
        return R.id.my_cards;
    }

    @Override
    void setToolbarTitle() {
        toolbar.setTitle(R.string.my_cards);
    }

    @Override
    protected void openCards() {

    }

    /**
     * An exception from the loader hides the progress bar and adds no card views.
     */
    void fetchCards() {
        try {
            showProgress();
            cards = cardsLoader.getCachedPayments();
            showCards(cards);
            hideProgress();
        } catch (Exception e) {
            Log.e(TAG, "fetchCards: ", e);
            hideProgress();
        }
    }

    /**
     * Does nothing while the progress bar is unbound; showProgress follows the same rule.
     */
    void hideProgress() {
        if (progressBar == null) return;
        progressBar.setVisibility(View.GONE);
    }

    void attachErrorHandler() {
        cardsLoader.setRestErrorHandler(errorHandler);
    }

    void showProgress() {
        if (progressBar == null) return;
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while the container is unbound; the empty view appears only when the last card view
     * has been removed.
     */
    @Override
    public void onCardDeleted(CreditCardItemWithDeletion card) {

        if (cardsContainer == null) {
            return;
        }

        cardsContainer.removeView(card);
        if (cardsContainer.getChildCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list leaves the screen unchanged, and an empty list shows the empty view; otherwise
     * cards are added in list order.
     */
    void showCards(List<TokenizedCard> cards) {
        if (cards == null) return;
        if (cards.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            for (TokenizedCard c : cards) {
                addCardView(c);
            }
        }
    }

    private void addCardView(TokenizedCard c) {
        CreditCardItemWithDeletion cardView = CreditCardItemWithDeletion_.create(this)
                .bindWithDeletion(c, cardsContainer, cardsLoader, this);
        cardsContainer.addView(cardView);
    }

    List<TokenizedCard> cards;

    private static final String TAG = MyCardsActivity.class.getSimpleName();
}
