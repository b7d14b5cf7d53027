package com.qualenia.karcher;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.qualenia.karcher.activity.Screens;
import com.qualenia.karcher.activity.SplashActivity_;
import com.qualenia.karcher.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README "Start"): starts the stand-in server, launches the launcher activity SplashActivity_ under
 * Robolectric as Android would, follows the screens it opens and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        StandIn.server();
        // Android creates the manifest's content providers before the launcher activity.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Activity screen = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        for (Intent next = Screens.next(); next != null; next = Screens.next()) {
            screen = Screens.open(next);
        }
        System.out.println("Screen reached: " + Screens.screen(screen));
    }
}
