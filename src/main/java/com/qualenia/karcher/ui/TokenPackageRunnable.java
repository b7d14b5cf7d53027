package com.qualenia.karcher.ui;

import com.qualenia.karcher.model.TokenPackage;

/**
 * Carries one package to the base showPackage of the owner when run.
 */
class TokenPackageRunnable implements Runnable {
    final TokenPackageListFragment owner;
    final TokenPackage tokenPackage;

    TokenPackageRunnable(TokenPackageListFragment tokenPackageListFragment, TokenPackage tokenPackage) {
        owner = tokenPackageListFragment;
        this.tokenPackage = tokenPackage;
    }

    public void run() {
        TokenPackageListFragment.callSuperShowPackage(owner, tokenPackage);
    }
}
