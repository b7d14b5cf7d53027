/*
 * Forwards a click on the dialog's second button to TokensDialog.buyTokens, which dismisses the
 * sheet before starting the purchase screen.
 */
package com.qualenia.karcher.view.dialog;

import android.view.View;

class BuyTokensClickListener implements android.view.View.OnClickListener {
    final TokensDialog tokensDialog;

    BuyTokensClickListener(TokensDialog tokensDialog) {
        this.tokensDialog = tokensDialog;
    }

    @Override
    public void onClick(View view) {
        tokensDialog.buyTokens();
    }
}
