/*
 * Editor-action listener that submits the name form for any IME action;
 * NameEntryFragment.bindActivity attaches it to the last-name field.
 */
package com.qualenia.karcher.ui;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorSubmitListener implements TextView.OnEditorActionListener {

    private final NameEntryFragment owner;

    EditorSubmitListener(final NameEntryFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        owner.submit();
        // Returning true consumes every action, whatever actionId or event is.
        return true;
    }

}
