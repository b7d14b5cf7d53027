/*
 * Row for one token package that can be selected. Selections made through toggleSelection leave a
 * single selected row per container. bind fills the texts and remembers the container.
 * toggleSelection either clears this row, or clears every SelectableTokenPackageView in that
 * container and then marks this one, and afterwards tells every registered listener. Selection
 * state lives only in the selection icon's visibility and the background colour.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;
import com.qualenia.karcher.model.TokenPackage;

import java.util.ArrayList;
import java.util.List;

public class SelectableTokenPackageView extends RelativeLayout {
    LinearLayout childContainer;
    final List<OnClickListener> clickListeners = new ArrayList<>();
    TextView nameAndPriceView;
    TextView tokenAmountView;
    TextView validityView;
    RelativeLayout backgroundLayout;
    ImageView selectionIcon;
    final int secondaryTextColor;
    private TokenPackage tokenPackage;

    public SelectableTokenPackageView(Context context) {
        super(context);
        // Reads one attribute from R.style.AppTheme, with karcher_primary_text as the fallback
        // colour; the TypedArray is recycled as soon as the colour is read.
        int[] attrs = new int[]{16842808};
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(R.style.AppTheme, attrs);
        this.secondaryTextColor = ta.getColor(0, ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        ta.recycle();
    }

    public SelectableTokenPackageView bind(TokenPackage tokenPackage, LinearLayout container) {
        // The price amount is cast to int, which drops any fraction. Validity and token amount
        // each pick their plural form from the same number they display.
        this.nameAndPriceView.setText(getResources().getString(R.string.payment_token_package_name_and_price, new Object[]{tokenPackage.getName(), Integer.valueOf((int) tokenPackage.getPrice().getAmount()), tokenPackage.getPrice().getCodeSymbol()}));
        this.validityView.setText(getResources().getQuantityString(R.plurals.token_package_valid_for, tokenPackage.getValidity(), new Object[]{Integer.valueOf(tokenPackage.getValidity())}));
        this.tokenAmountView.setText(getResources().getQuantityString(R.plurals.facility_token_amount, (int) tokenPackage.getTokens().getAmount(), new Object[]{Integer.valueOf((int) tokenPackage.getTokens().getAmount())}));
        // Must run before toggleSelection, which walks this container's children.
        this.childContainer = container;
        this.tokenPackage = tokenPackage;
        return this;
    }

    void deselect() {
        this.selectionIcon.setVisibility(View.GONE);
        this.backgroundLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_primary));
    }

    public void addClickListener(OnClickListener clickListener) {
        this.clickListeners.add(clickListener);
    }

    void deselectSiblings() {
        // The loop includes this view itself, so every package row in the container ends up
        // deselected.
        for (int i = 0; i < this.childContainer.getChildCount(); i++) {
            View child = this.childContainer.getChildAt(i);
            if (child instanceof SelectableTokenPackageView) {
                ((SelectableTokenPackageView) child).deselect();
            }
        }
    }

    public boolean isPackageSelected() {
        // 0 is View.VISIBLE, so a visible selection icon means the row is selected.
        return this.selectionIcon.getVisibility() == 0;
    }

    /**
     * Listeners fire after both selecting and deselecting, in the order they were added, and
     * receive backgroundLayout as the clicked view.
     */
    void toggleSelection() {
        if (isPackageSelected()) {
            deselect();
        } else {
            deselectSiblings();
            select();
        }
        for (OnClickListener clickListener : this.clickListeners) {
            clickListener.onClick(this.backgroundLayout);
        }
    }

    void select() {
        this.selectionIcon.setVisibility(View.VISIBLE);
        this.backgroundLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.karcher_background_secondary));
    }

    public TokenPackage getTokenPackage() {
        return this.tokenPackage;
    }
}
