package com.qualenia.karcher.activity;

/**
 * Runs TermsActivity_.accessFinishAccepted for the stored activity on whatever thread executes it.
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
        TermsActivity_.accessFinishAccepted(activity);
    }
}
