package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library's ViewCompat (not served by Maven Central), which fabprogresscircle 1.01 calls:
 * only the two members it uses, done by the platform View.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
