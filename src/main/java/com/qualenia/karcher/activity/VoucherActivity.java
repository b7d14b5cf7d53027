/*
 * Screen for looking up and redeeming vouchers, either from a scanned code or from a code typed
 * into a manual entry dialog. Both inputs go through loadVoucher: it checks the length, fetches
 * the voucher from the service and shows it with a redeem option. redeemVoucher then submits it.
 * Each network step is wrapped in showLoading and hideLoading, and every failure ends in a
 * non-cancelable error dialog. The manual dialog field is shared state: while it is set, loading
 * feedback goes to the dialog instead of the screen's spinner and instructions. Camera handling
 * checks permission, shows a rationale when one is due, and places a camera fragment once access
 * is granted.
 */
package com.qualenia.karcher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.api.VoucherApi;
import com.qualenia.karcher.rest.dto.RedeemRequest;
import com.qualenia.karcher.rest.dto.Voucher;
import com.qualenia.karcher.ui.CameraFragment;
import com.qualenia.karcher.ui.ScannerFragment;
import com.qualenia.karcher.util.DialogHelper;
import com.qualenia.karcher.view.RedeemFragment;
import com.qualenia.karcher.view.VoucherDialog;

import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;

public class VoucherActivity extends BaseActivity {
    private static final String tag = "VoucherActivity";

    /**
     * Set when the manual entry dialog is opened; while non-null, loading, pausing and restarting
     * act on that dialog instead of on the screen's own views.
     */
    RedeemFragment manualEntryDialog;

    VoucherApi voucherService;

    DialogHelper dialogHelper;

    TextView noCameraText;

    Toolbar toolbar;

    TextView instructionsText;

    ProgressBar progressBar;

    /**
     * Requests permission only when at least one camera exists, permission is missing and no
     * rationale is due; when a rationale is due, onResume shows it instead. With zero cameras the
     * no-camera message is shown.
     */
    void checkCameraPermission() {
        if (Camera.getNumberOfCameras() > 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                requestCameraPermission();
                return;
            }
            return;
        }
        // Show the message when the device has no camera
        noCameraText.setVisibility(View.VISIBLE);
    }

    final void requestCameraPermission() {
        // Request code 1 is the value onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                1);
    }

    void pauseCamera() {
        if (manualEntryDialog != null) {
            manualEntryDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        if (dialogHelper != null) {
            dialogHelper.dismissCurrentDialog();
        }

        pauseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Only an explicit denial shows the no-camera message. An empty result array changes
            // nothing, and a grant leaves this method silent, so the camera fragment appears
            // through onResume.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showNoCameraMessage();
            }
        }
    }

    /**
     * Does nothing while the manual dialog field is set; otherwise sends a local broadcast with
     * action "Restart camera" for any receiver listening for it.
     */
    final void restartCamera() {
        if (manualEntryDialog != null) {
            return;
        }
        Intent reactivateCamera = new Intent("Restart camera");
        LocalBroadcastManager.getInstance(this).sendBroadcast(reactivateCamera);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If permission is denied and no rationale is due, nothing happens here. Once permission
        // is granted, the camera fragment is replaced on every resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationale();
            }
        } else {
            showCameraFragment();
        }
    }

    final void showNoCameraMessage() {
        noCameraText.setVisibility(View.VISIBLE);
    }

    private void showCameraFragment() {
        Log.d(tag, "Showing camera fragment...");

        ScannerFragment cameraFragment = CameraFragment.builder().build();

        FragmentManager fm = super.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Replacing rather than adding keeps one fragment tagged "Voucher" in the frame, even
        // though a new one is built on every resume.
        transaction.replace(R.id.camera_frame, cameraFragment, "Voucher");

        transaction.commit();
        // Runs the commit at once, so the fragment is attached before this method returns.
        fm.executePendingTransactions();
    }

    private void showPermissionRationale() {
        // The positive button is labelled try again and the negative one deny; what each does is
        // decided by the two listener objects.
        dialogHelper.showConfirmDialog(R.string.camera_rationale_dialog_text, R.string.info,
                R.string.try_again, new VoucherCancelListener(this), R.string.deny,
                new VoucherFinishListener(this));
    }

    /**
     * In the manual-entry case the dialog shows its own progress; otherwise the spinner replaces
     * the instruction text.
     */
    void showLoading() {
        if (manualEntryDialog != null) {
            manualEntryDialog.showProgress();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            instructionsText.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes showLoading. In the dialog case it also dismisses the dialog, so a manual lookup
     * closes the entry dialog whether it succeeded or failed.
     */
    void hideLoading() {
        if (manualEntryDialog != null) {
            manualEntryDialog.showRedeemButton();
            manualEntryDialog.dismiss();
        }
        else {
            progressBar.setVisibility(View.GONE);
            instructionsText.setVisibility(View.VISIBLE);
        }
    }

    void showVoucher(Voucher voucher) {
        // The plural form is chosen by token count; for example 1 token and 3 tokens select
        // different strings. The format arguments are company, tokens, date and code, in that
        // order.
        String voucherDialogString = getResources().getQuantityString(R.plurals.voucher_dialog_quantity, voucher.getTokens(),
                voucher.getCompany(), voucher.getTokens(), voucher.getFormattedDate(), voucher.getCode());

        // A non-null redemption time means the voucher is used, so only an error with the details
        // is shown; otherwise the confirm dialog offers redeem or cancel.
        if (voucher.getRedeemedAt() != null) {
            showErrorDialog(voucherDialogString + "\n\n" + getString(R.string.voucher_already_used));
        }
        else {
            dialogHelper.showTitledConfirmDialog(voucherDialogString, getString(R.string.voucher_found),
                    R.string.redeem, new VoucherCodeDialogListener(this, voucher),
                    R.string.cancel, new VoucherDismissListener(this));
        }
    }

    void loadVoucher(String voucherCode) {
        // Codes must be exactly 16 characters; a 15-character code shows the invalid message
        // without any service call.
        if (voucherCode.length() != 16) {
            showErrorDialog(getString(R.string.invalid_voucher, voucherCode));
            return;
        }

        try {
            showLoading();
            // Blocks until the service answers, so the spinner stays up for the whole lookup.
            Voucher voucher = voucherService.getVoucherByCode(voucherCode);
            hideLoading();
            showVoucher(voucher);
        } catch (HttpStatusCodeException e) {
            String error = "";
            hideLoading();
            // BAD_REQUEST shows the invalid voucher message. Other statuses show the unknown error
            // message.
            switch (e.getStatusCode()) {
                // A 400 response is treated as an unknown code; every other HTTP status gets the
                // generic message.
                case BAD_REQUEST:
                    error = getString(R.string.invalid_voucher, voucherCode);
                    break;
                default:
                    error = getString(R.string.unknown_error);
                    break;
            }
            if (error != null && !error.isEmpty()) {
                showErrorDialog(error);
            }
        } catch (ResourceAccessException e) {
            hideLoading();
            showErrorDialog(getString(R.string.no_connection));
        } catch (Exception e) {
            hideLoading();
            showErrorDialog(getString(R.string.unknown_error));
        }
    }

    /**
     * Typed codes take the same validation and lookup path as scanned ones.
     */
    void submitVoucher(String voucherCode) {
        loadVoucher(voucherCode);
    }

    void redeemVoucher(String voucherCode) {
        // Filled when an HTTP error status arrives; a dialog is shown only when it is not empty.
        String error = "";

        try {
            showLoading();
            RedeemRequest redeemRequest = new RedeemRequest(voucherCode);
            voucherService.redeemVoucher(redeemRequest);
            hideLoading();
            showRedemptionSuccess();
        } catch (HttpStatusCodeException e) {
            switch (e.getStatusCode()) {
                case BAD_REQUEST:
                    // Within a 400 response, the body text "ALREADY_USED" separates a voucher that
                    // was already redeemed from one that is invalid.
                    if (e.getResponseBodyAsString().equals("ALREADY_USED")) {
                        hideLoading();
                        error = getString(R.string.already_used_voucher, voucherCode);
                    } else {
                        hideLoading();
                        error = getString(R.string.invalid_voucher, voucherCode);
                    }
                    break;
                default:
                    hideLoading();
                    error = getString(R.string.unknown_error);
                    break;
            }
            if (error != null && !error.isEmpty()) {
                showErrorDialog(error);
            }
        } catch (ResourceAccessException e) {
            hideLoading();
            showErrorDialog(getString(R.string.no_connection));
        } catch (Exception e) {
            hideLoading();
            showErrorDialog(getString(R.string.unknown_error));
        }
    }

    /**
     * Scanned codes go through the same lookup as typed ones.
     */
    void scanVoucher(String voucherCode) {
        loadVoucher(voucherCode);
    }

    void showErrorDialog(String localizedMessage) {
        // Non-cancelable, so the user must press OK, which runs the close listener.
        dialogHelper.showNonCancelableMessage(localizedMessage, R.string.ok, new VoucherCloseListener(this));
    }

    void showManualEntryDialog() {
        // Asks the camera to pause through a local broadcast before the dialog covers it.
        Intent pauseCamera = new Intent("Pause camera");
        LocalBroadcastManager.getInstance(this).sendBroadcast(pauseCamera);
        manualEntryDialog = VoucherDialog.builder().build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        manualEntryDialog.show(fragmentManager, "VOUCHER_DIALOG");
        // Forces the show transaction to run now; without it getDialog() on the next line could
        // still be null.
        fragmentManager.executePendingTransactions();

        manualEntryDialog.getDialog().setOnDismissListener(new VoucherDismissListener2(this));
    }

    void showRedemptionSuccess() {
        dialogHelper.showConfirmDialog(R.string.successful_redemption, R.string.info,
                R.string.continue_redeeming, new VoucherOkListener(this),
                R.string.finish, new VoucherFinishListener2(this));
    }

    void setupToolbar() {
        toolbar.setTitle(R.string.voucher);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just installed, which enables the up arrow
        // handled in onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
