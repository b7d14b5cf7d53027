/*
 * Captures an AccountDetailsFragment and a ProfileDto together, so the static accessor can later
 * be called with both from whichever thread runs this runnable.
 */
package com.qualenia.karcher.ui;

import com.qualenia.karcher.rest.dto.ProfileDto;

/**
 * Runnable that passes the captured profile to AccountDetailsFragment.callSuperShowProfile.
 */
class ProfileUpdateRunnable implements Runnable {
    final AccountDetailsFragment fragment;
    final ProfileDto profile;

    ProfileUpdateRunnable(AccountDetailsFragment fragment, ProfileDto profileDto) {
        this.fragment = fragment;
        this.profile = profileDto;
    }

    @Override
    public void run() {
        AccountDetailsFragment.callSuperShowProfile(this.fragment, this.profile);
    }
}
