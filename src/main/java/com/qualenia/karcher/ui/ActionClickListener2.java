package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Click handler for RegisterStep3Fragment; ignores the view and opens the terms.
 */
class ActionClickListener2 implements View.OnClickListener {
    final RegisterStep3Fragment target;

    ActionClickListener2(RegisterStep3Fragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.openTerms();
    }
}
