/*
 * Forwards any click on the terms view to the help fragment's showTerms.
 */
package com.qualenia.karcher.ui;

import android.view.View;

class TermsClickListener2 implements View.OnClickListener {
    final HelpFragment outer;

    TermsClickListener2(HelpFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View param1View) {
        outer.showTerms();
    }
}
