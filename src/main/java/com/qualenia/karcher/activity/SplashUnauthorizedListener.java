/*
 * Handles a click on an HTTP client error dialog: a 401 status clears the terms checker and opens
 * login with sessionExpired set.
 */
package com.qualenia.karcher.activity;

import android.content.DialogInterface;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

class SplashUnauthorizedListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    final HttpClientErrorException error;

    SplashUnauthorizedListener(SplashActivity activity, HttpClientErrorException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(this.error.getStatusCode() == HttpStatus.UNAUTHORIZED) {
            this.activity.termsChecker.clear();
            LoginRegisterActivity_.intentBuilder(this.activity).sessionExpired(true).start();
        }

        // Reached for every status, so any other error only runs finishAffinity.
        this.activity.finishAffinity();
    }
}
