/*
 * Shows one selectable row in a list of stored cards. bind fills the brand image, masked number,
 * expiry and holder texts from a TokenizedCard and keeps the LinearLayout that holds the sibling
 * rows. The radio button is the only selection state: onItemClick clears the radio of every
 * CreditCardItem child in that parent before checking its own, so at most one row there is
 * checked, then passes the container to each click listener. The child view fields are filled by
 * the subclass's view binding and must be set before bind runs.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.rest.dto.TokenizedCard;

import java.util.ArrayList;
import java.util.List;

public class CreditCardItem
    extends RelativeLayout
{

    ImageView cardImage;

    TextView numberText;

    TextView expiryText;

    TextView holderText;

    RadioButton radioButton;

    RelativeLayout container;

    LinearLayout parentLayout;

    TokenizedCard creditCard;

    /**
     * Listeners run on every click, including a click on the row that is already selected; nothing
     * in this class adds to the list.
     */
    List<OnClickListener> clickListeners = new ArrayList<>();

    public CreditCardItem(final Context context) {
        super(context);
    }

    /**
     * Returns this so a new row can be bound and added in one expression; the view fields must
     * already be bound, or the calls below throw NullPointerException.
     */
    public CreditCardItem bind(TokenizedCard creditCard, LinearLayout layout) {

        this.creditCard = creditCard;
        this.parentLayout = layout;

        cardImage.setImageResource(creditCard.getCardBrand().getImageResource());
        numberText.setText(getContext().getString(R.string.cc_asterisk_number, creditCard.getLastFourDigits()));
        expiryText.setText(getContext()
            .getString(R.string.cc_expiry_date, creditCard.getExpiryMonth(), creditCard.getExpiryYear()));
        holderText.setText(creditCard.getHolder());

        return this;
    }

    void onItemClick() {
        // Selection is skipped when this row is already checked, so clicking it again only
        // re-notifies the listeners.
        if (!isSelected()) {
            deselectOthers();
            select();
        }

        for (OnClickListener l : clickListeners) {
            l.onClick(container);
        }
    }

    void deselect() {
        radioButton.setChecked(false);
    }

    void deselectOthers() {
        // Walks only the parent's direct children; this row is unchecked here too and then checked
        // again by select.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View v = parentLayout.getChildAt(i);

            if (v instanceof CreditCardItem) {
                ((CreditCardItem) v).deselect();
            }
        }
    }

    public void select() {
        radioButton.setChecked(true);
    }

    public TokenizedCard getCreditCard() {
        return creditCard;
    }

    /**
     * Reports the radio button's checked state instead of View's own selected flag, so isSelected
     * answers whether this card is the chosen one.
     */
    @Override
    public boolean isSelected() {
        return radioButton.isChecked();
    }

}
