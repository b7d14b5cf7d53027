/*
 * Deferred call that sets up WashTokensFragment's amount picker through
 * callSuperSetupAmountPicker, using the amount fixed when the runnable was created rather than a
 * value read at run time.
 */
package com.qualenia.karcher.ui;

class DeferredAmountRunnable implements Runnable
//----------------------------------------------------------------------------------------------------------------------------------------------------
{
    final WashTokensFragment owner;
    final double             amount;

    DeferredAmountRunnable(WashTokensFragment parent, double value)
    {
        owner = parent;
        amount = value;
    }

    @Override
    public void run()
    {
        WashTokensFragment.callSuperSetupAmountPicker(owner, amount);
    }
}
