package com.qualenia.karcher.activity;

import android.content.DialogInterface;

class SplashUnauthorizedListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;
    final g.b.e.a.c_2 error;

    SplashUnauthorizedListener(SplashActivity activity, g.b.e.a.c_2 error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only UNAUTHORIZED resets terms and opens login marked session-expired; every error,
        // including this one, then finishes the affinity.
        if(this.error.b() == g.b.c.j.UNAUTHORIZED) {
            this.activity.termsChecker.reset();
            LoginRegisterActivity_.intentBuilder(this.activity).sessionExpired(true).a();
        }

        this.activity.finishAffinity();
    }
}
