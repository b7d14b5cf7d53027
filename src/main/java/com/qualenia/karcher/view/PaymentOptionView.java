/*
 * Shows one payment option as an icon and a name inside a row that acts as one entry of a
 * single-choice group. Toggling selects it and clears every other option in the same parent, or
 * clears it if it was already selected. bind must run before toggle, since it stores the parent
 * container that toggle scans. Registered listeners hear every toggle, whichever way it goes.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.PaymentMethod;
import com.qualenia.karcher.model.PaymentOption;
import com.qualenia.karcher.model.PaymentProvider;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionView extends RelativeLayout {

    /**
     * Called in the order they were added, each receiving the background row, after the selection
     * has already changed.
     */
    List<OnClickListener> clickListeners = new ArrayList<>();

    public PaymentOptionView(Context context) {
        super(context);
    }

    ImageView iconView;

    TextView nameView;

    LinearLayout backgroundView;

    PaymentOption paymentOption;

    public PaymentOptionView bind(PaymentOption paymentOption, LinearLayout parentContainer){
        iconView.setImageResource(paymentOption.getMethod().getIconResource());
        this.parentContainer = parentContainer;
        this.paymentOption = paymentOption;

        // The SMS method from the provider tested here gets a string of its own. Every other
        // option uses its method's name resource.
        if(paymentOption.getMethod() == PaymentMethod.SMS && paymentOption.getProvider() == PaymentProvider.MTS)
            nameView.setText(getContext().getString(R.string.mts_payment_option));
        else
            nameView.setText(getContext().getString(paymentOption.getMethod().getNameResource()));

        return this;
    }

    /**
     * Tracked here rather than through View.isSelected; isOptionSelected reads only this field.
     */
    private boolean selected;
    LinearLayout parentContainer;

    public void deselect(){
        selected = false;
        backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_primary));
    }

    void toggle(){

        if(isOptionSelected())
            deselect();
        else{
            // Siblings are cleared first, including this view if it is in the container, and then
            // select sets it. A tap on B while A is selected therefore leaves only B selected, and
            // a second tap on B clears B and leaves none selected.
            deselectSiblings();
            select();
        }

        for(OnClickListener listener : clickListeners)
            listener.onClick(backgroundView);
    }

    void deselectSiblings(){
        // Only PaymentOptionView children are touched; other child views are skipped.
        for(int i=0; i<parentContainer.getChildCount(); i+=1){
            View view = parentContainer.getChildAt(i);
            if(view instanceof PaymentOptionView)
                ((PaymentOptionView) view).deselect();
        }
    }

    public boolean isOptionSelected() {
        return selected;
    }

    void select(){
        selected = true;
        backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_secondary));
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public void addClickListener(OnClickListener view_onClickListener) {
        clickListeners.add(view_onClickListener);
    }
}
