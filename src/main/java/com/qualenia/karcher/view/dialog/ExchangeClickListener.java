/*
 * Forwards a click on the dialog's first button to TokensDialog.exchangeTokens, which dismisses
 * the sheet and broadcasts the selected box.
 */
package com.qualenia.karcher.view.dialog;

import android.view.View;

class ExchangeClickListener implements android.view.View.OnClickListener {
    final TokensDialog tokensDialog;

    ExchangeClickListener(TokensDialog tokensDialog) {
        this.tokensDialog = tokensDialog;
    }

    @Override
    public void onClick(View view) {
        tokensDialog.exchangeTokens();
    }
}
