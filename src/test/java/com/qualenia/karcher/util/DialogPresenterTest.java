/*
 * Checks two DialogPresenter behaviours on a bare BaseActivity_. showErrorOnce shows no second
 * error dialog while one is open and allows another once OK is pressed. The terms dialog's neutral
 * button sends a local GO_TO_TERMS broadcast. Each step idles the main looper so that posted
 * dialog work and broadcasts have run before the checks.
 */
package com.qualenia.karcher.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.activity.BaseActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogPresenterTest {

    @Test
    public void errorOnceShowsOneDialogUntilItsOkIsPressed() {
        // The flag is static and outlives a test, so it is reset here to start from no error
        // shown.
        DialogHelper.errorShown = false;
        Activity activity = Robolectric.setupActivity(BaseActivity_.class);
        DialogPresenter dialogs = DialogPresenter.create(activity);
        dialogs.showErrorOnce(R.string.unknown_error);
        dialogs.showErrorOnce(R.string.unknown_error);
        shadowOf(getMainLooper()).idle();
        // Two calls produce one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialogs.showErrorOnce(R.string.unknown_error);
        shadowOf(getMainLooper()).idle();
        // ShadowDialog keeps every dialog shown during the test, so after OK and a third call the
        // count is 2.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void termsDialogButtonSendsGoToTerms() {
        Activity activity = Robolectric.setupActivity(BaseActivity_.class);
        boolean[] received = {false};
        // Registered on the same LocalBroadcastManager the activity context gives. Delivery is
        // posted, so received is checked only after the looper has idled.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = true;
            }
        }, new IntentFilter("GO_TO_TERMS"));
        DialogPresenter.create(activity).showTermsDialog();
        shadowOf(getMainLooper()).idle();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(received[0]);
    }
}
