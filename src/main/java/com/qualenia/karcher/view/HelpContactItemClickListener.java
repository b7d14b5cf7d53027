/*
 * Click handler that sends a click on the help contact row to the view's openContact; the view is
 * its only state.
 */
package com.qualenia.karcher.view;

import android.view.View;

class HelpContactItemClickListener implements View.OnClickListener {
    final HelpContactItemView_ helpContactItemView;

    HelpContactItemClickListener(HelpContactItemView_ helpContactItemView) {
        this.helpContactItemView = helpContactItemView;
    }

    @Override
    public void onClick(View v) {
        helpContactItemView.openContact();
    }
}
