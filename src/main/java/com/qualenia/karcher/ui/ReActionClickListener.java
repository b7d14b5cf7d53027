package com.qualenia.karcher.ui;

import android.view.View;

/**
 * Forwards every click to the owner's onConfirm, whichever view was clicked.
 */
class ReActionClickListener implements View.OnClickListener
//------------------------------------------------------------------------------------------------------------------------------------------------------
{
    final WashTokensFragment owner;

    ReActionClickListener(WashTokensFragment parent)
    {
        owner = parent;
    }

    @Override
    public void onClick(View view)
    {
        owner.onConfirm();
    }
}
