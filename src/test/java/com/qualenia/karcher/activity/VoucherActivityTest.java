/*
 * Tests of VoucherActivity_ with one voucher code. Typing it in the manual-entry dialog and
 * confirming redeems it. A code already redeemed through VoucherApiClient is refused with its
 * message. A scan handed straight to the ScannerFragment shows the found-voucher dialog. Setup
 * takes a fresh server, signs in WashActivityTest's user with its helper, grants the camera
 * permission and opens the activity. Waiting goes through WashActivityTest.await, and the
 * NoNativeScanner shadow stands in for the scanner view's native parts.
 */
package com.qualenia.karcher.activity;

import static com.qualenia.karcher.activity.WashActivityTest.await;
import static com.qualenia.karcher.activity.WashActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.view.View;


import com.google.android.material.textfield.TextInputLayout;
import com.qualenia.karcher.R;
import com.qualenia.karcher.api.VoucherApiClient;
import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.ui.ScannerFragment;
import com.qualenia.karcher.testing.StandIn;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoucherActivityTest.NoNativeScanner.class)
public class VoucherActivityTest {
    /**
     * The tests rely on the fresh server knowing this code; the assertions expect it to credit 10
     * tokens.
     */
    static final String CODE = "WELCOME-10-TOKEN";
    final Context context = RuntimeEnvironment.getApplication();
    StandInServer server;
    VoucherActivity_ activity;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        signIn(WashActivityTest.EMAIL);
        // Granted before the activity is built, since the scanner screen is set up during that
        // build.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(VoucherActivity_.class).setup().get();
    }

    /** Types the code in the manual entry dialog and waits for the dialog the lookup opens. */
    AlertDialog typeCode() throws InterruptedException {
        // The shadow dispatches the menu item as a tap on the options menu would.
        shadowOf(activity).clickMenuItem(R.id.enterManually);
        // The manual-entry dialog is a fragment tagged "VOUCHER_DIALOG", so its fields are found
        // through the fragment's view.
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("VOUCHER_DIALOG").getView();
        ((TextInputLayout) dialog.findViewById(R.id.voucherField)).getEditText().setText(CODE);
        dialog.findViewById(R.id.submitBtn).performClick();
        // The lookup answers with an AlertDialog, which is returned once it shows.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void typedCodeIsRedeemed() throws Exception {
        // Confirming with the positive button sends the redemption request.
        typeCode().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> context.getString(R.string.successful_redemption).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // tokens is keyed by Long, so the key must be the long 0L for the lookup to match.
        assertEquals(10, (int) server.user(WashActivityTest.EMAIL).tokens.get(0L));
    }

    @Test
    public void redeemedCodeIsRefused() throws Exception {
        // Redeemed once outside the UI, so the lookup through the screen finds the code already
        // used.
        new VoucherApiClient(context).redeemVoucher(new RedeemRequest(CODE));
        assertTrue(shadowOf(typeCode()).getMessage().toString().endsWith(context.getString(R.string.voucher_already_used)));
        // The balance stays at 10: the first redemption credited it and the refusal added nothing.
        assertEquals(10, (int) server.user(WashActivityTest.EMAIL).tokens.get(0L));
    }

    @Test
    public void scannedCodeIsLookedUpAndShown() throws Exception {
        Result scan = new Result();
        // A scan is simulated by a Result carrying the code as its contents.
        scan.setContents(CODE);
        ((ScannerFragment) activity.getSupportFragmentManager().findFragmentByTag("Voucher")).handleResult(scan);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.voucher_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(CODE));
    }

    /** The host's part: ZBar's native libraries do not run here, so the scanner view loads none (a scan comes by handleResult). */
    @Implements(ZBarScannerView.class)
    public static class NoNativeScanner extends org.robolectric.shadows.ShadowViewGroup {
        /**
         * An empty __staticInitializer__ makes Robolectric skip the view's static initializer.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Emptied so that building the view sets up no camera scanner.
         */
        @Implementation
        protected void setupScanner() {
        }
    }
}
