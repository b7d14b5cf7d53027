/*
 * Click listener that calls cancelTerms on the TermsActivity_ it was built with, for any view it
 * is attached to.
 */
package com.qualenia.karcher.activity;

import android.view.View;

class TermsClickListener
    implements android.view.View.OnClickListener
{

    final TermsActivity_ activity;

    TermsClickListener(TermsActivity_ activity_)
    {
        super();
        activity = activity_;
    }

    @Override
    public void onClick(View v)
    {
        activity.cancelTerms();
    }
}
