package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.TokenPackage;

/**
 * Carries one package to the base openPaymentOptions of the owner when run.
 */
class TokenPackageUpdateRunnable implements Runnable {
    final TokenPackageListFragment owner;
    final TokenPackage tokenPackage;

    TokenPackageUpdateRunnable(TokenPackageListFragment tokenPackageListFragment, TokenPackage tokenPackage) {
        owner = tokenPackageListFragment;
        this.tokenPackage = tokenPackage;
    }

    public void run() {
        TokenPackageListFragment.callSuperOpenPaymentOptions(owner, tokenPackage);
    }
}
