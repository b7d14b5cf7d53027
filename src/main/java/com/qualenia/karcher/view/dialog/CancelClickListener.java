/*
 * Forwards a click on the dialog's cancel button to TokensDialog.cancel, which only dismisses the
 * sheet.
 */
package com.qualenia.karcher.view.dialog;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
    final TokensDialog tokensDialog;

    CancelClickListener(TokensDialog tokensDialog) {
        this.tokensDialog = tokensDialog;
    }

    @Override
    public void onClick(View view) {
        tokensDialog.cancel();
    }
}
