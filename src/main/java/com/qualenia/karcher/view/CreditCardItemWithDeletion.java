/*
 * Shows a card row that can also be deleted. bindWithDeletion does the base binding and adds the
 * token repository and a listener to tell when the card is gone. select and deselect extend the
 * radio change with colour changes to the container, the texts and the delete icon, so the chosen
 * row stands out. confirmDeletion selects the row and shows a confirm dialog whose buttons go to
 * CreditCardDeleteConfirmListener and CreditCardCancelListener. removeItem asks the repository to
 * delete the cached payment, then calls notifyDeletion on success, or logs and shows a toast on
 * failure.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.PaymentApi2;
import com.qualenia.karcher.rest.dto.TokenizedCard;
import com.qualenia.karcher.util.DialogHelper;

public class CreditCardItemWithDeletion
    extends CreditCardItem
{

    /**
     * Receives the row itself; notifyDeletion calls it only after the repository delete returns
     * without an exception.
     */
    public interface DeletionListener {

        void onCardDeleted(CreditCardItemWithDeletion cardItem);

    }

    private static final String TAG = "CreditCardItemWithDeletion";

    PaymentApi2 tokenRepository;

    ImageView deleteIcon;

    DialogHelper dialogHelper;

    /**
     * Set to the same card as the inherited creditCard field by bindWithDeletion; confirmDeletion
     * reads this field, while removeItem reads creditCard.
     */
    private TokenizedCard card;

    DeletionListener deletionListener;

    public CreditCardItemWithDeletion(Context context) {
        super(context);
    }

    public CreditCardItemWithDeletion bindWithDeletion(TokenizedCard card, LinearLayout layout,
        PaymentApi2 tokenRepository, DeletionListener deletionListener) {
        // bind returns this, so the cast holds for any instance of this class and the assignments
        // below set this row's own fields.
        CreditCardItemWithDeletion cardItem = (CreditCardItemWithDeletion) bind(card, layout);
        cardItem.tokenRepository = tokenRepository;
        cardItem.deletionListener = deletionListener;
        cardItem.card = card;
        return cardItem;
    }

    @Override
    void deselect() {
        super.deselect();
        container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_primary));
        numberText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_secondary_text));
        expiryText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_secondary_text));
        holderText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_secondary_text));
        deleteIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.karcher_secondary_text));
    }

    /**
     * Unlike the base version, this runs no click listeners; a click only selects the row.
     */
    @Override
    void onItemClick() {
        selectIfNotSelected();
    }

    private void selectIfNotSelected() {
        if (!isSelected()) {
            deselectOthers();
            select();
        }
    }

    @Override
    public void select() {
        super.select();
        container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_secondary));
        numberText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        expiryText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        holderText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        deleteIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.karcher_primary_text));

    }

    /**
     * Hides the radio button and shows the delete icon in its place; the hidden radio still holds
     * the selection state that isSelected reads.
     */
    void showDeleteMode() {
        radioButton.setVisibility(GONE);
        deleteIcon.setVisibility(VISIBLE);
    }

    void confirmDeletion() {
        selectIfNotSelected();

        String brand = card.getCardBrand().name();
        String lastFour = card.getAsteriksLast4Digits();
        String expiry = getContext().getString(R.string.cc_expiry_date, card.getExpiryMonth(), card.getExpiryYear());
        String name = card.getHolder();

        // Only the masked last four digits go into the question; the dialog title and the confirm
        // button both use the delete_card string.
        String question = getContext().getString(R.string.delete_card_question, lastFour);
        dialogHelper.showTitledConfirmDialog(question, getContext().getString(R.string.delete_card),
            R.string.delete_card, new CreditCardDeleteConfirmListener(this),
            R.string.cancel, new CreditCardCancelListener(this));

    }

    void notifyDeletion() {
        deletionListener.onCardDeleted(this);
    }

    /**
     * Catching Exception sends any failure of the repository call, unchecked ones included, to the
     * log and toast, and notifyDeletion is then skipped.
     */
    void removeItem() {
        try {
            tokenRepository.deleteCachedPayment(creditCard.getRegistrationId());
            notifyDeletion();
        } catch (Exception e) {
            Log.e(TAG, "removeItem: error removing tokenized card", e);
            showError();
        }
    }

    void showError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

}
