package com.qualenia.karcher.activity;

/**
 * Runs TermsActivity_.access$700 for the stored activity on whatever thread executes it.
 */
class TermsRunnable
    implements Runnable
{

    final TermsActivity_ activity;

    TermsRunnable(TermsActivity_ termsactivity_)
    {
        activity = termsactivity_;
    }

    @Override
    public void run()
    {
        TermsActivity_.access$700(activity);
    }
}
