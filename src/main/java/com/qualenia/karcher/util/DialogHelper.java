/*
 * Builds and shows the held activity's dialogs and toasts, all with the same dialog theme. Most
 * show methods follow one path: configure an AlertDialog.Builder, dismiss the dialog tracked in
 * the dialog field, then show the new one only if the activity is not finishing, and store it back
 * in that field. Callers must set activity before any call, because every method reads it. Button
 * clicks go to the caller's listeners or to small listener classes that take this helper as owner.
 */
package com.qualenia.karcher.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qualenia.karcher.R;
import com.qualenia.karcher.callbacks.StatusCallback;
import com.qualenia.karcher.net.SettingsStore;

public class DialogHelper {
    Activity activity;

    SettingsStore dataStore;

    /**
     * The last dialog shown through a builder here, null until the first one. Most show methods
     * dismiss it before showing another, so usually only one such dialog stays on screen.
     */
    private AlertDialog dialog;
    /**
     * It is static, so one flag covers every helper instance in the process. Nothing in this class
     * clears it once showErrorOnce sets it.
     */
    static boolean errorShown;

    /**
     * Returns the dialog without showing or tracking it. The caller must show and dismiss it, and
     * dismissCurrentDialog never closes it.
     */
    public ProgressDialog createProgressDialog(int stringRes) {
        ProgressDialog dialog = new ProgressDialog(activity, R.style.dialogTheme);
        dialog.setMessage(activity.getString(stringRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * After a dismiss the field still holds the same dialog, so a later call dismisses that dialog
     * again.
     */
    public void dismissCurrentDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Takes the title first, while showConfirmDialog takes the message first.
     */
    public void showAlert(int title, int message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
        // Closing the tracked dialog first keeps the new one from stacking over it.
        dismissCurrentDialog();
        // Showing a dialog on a finishing activity can fail because its window is being torn down.
        // In that case nothing is shown and the field keeps the old, already dismissed dialog.
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Resolves both resource ids to strings, then shows a non-cancelable titled dialog with okId
     * as the positive button and no as the negative button.
     */
    public void showConfirmDialog(int message, int title, int okId, DialogInterface.OnClickListener onYes, int no, DialogInterface.OnClickListener onNo) {
            showTitledConfirmDialog(activity.getString(message), activity.getString(title), okId, onYes, no, onNo);
    }

    /**
     * The builder's default leaves it cancelable, so the back key can also close it, not just the
     * cancel button.
     */
    public void showPositiveDialog(int message, int ok, DialogInterface.OnClickListener onYes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(ok,onYes);
        alertDialogBuilder.setNegativeButton(R.string.cancel,new DialogDismissListener(this));
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    public void showCancelableDialog(int message, int ok, boolean cancelable, DialogInterface.OnClickListener onYes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(ok,onYes);
        alertDialogBuilder.setCancelable(cancelable);
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Unlike most show methods, this one does not dismiss the tracked dialog first, so an earlier
     * dialog stays open while this one replaces it in the field. orderMatters sets whether it can
     * be cancelled. Tapping an item closes the dialog and reports the item's index, and a selected
     * of -1 checks no item. A non-null activateOkOnClick adds a negative button with that text,
     * which reports completion.
     */
    public void showSingleChoiceDialog(StatusCallback callback, String[] options, int selected, boolean orderMatters, String activateOkOnClick, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setCancelable(orderMatters).setSingleChoiceItems(options, selected, new SingleChoiceListener(this, callback));
        if (title != null)
            alertDialogBuilder.setTitle(title);
        if (activateOkOnClick != null) {
            alertDialogBuilder.setNegativeButton(activateOkOnClick, new NegativeClickListener(this, callback));
        }
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    public void showMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DismissListener(this));
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    public void showMessageWithCancel(String message, int okId, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(okId, onClickListener);
        alertDialogBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Non-cancelable, so the user must press one of the two buttons to close it.
     */
    public void showTwoButtonMessage(String message, int posOption, DialogInterface.OnClickListener posCallback, int negOption, DialogInterface.OnClickListener negCallback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(posOption, posCallback);
        alertDialogBuilder.setNegativeButton(negOption, negCallback);

        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    public void showTitledConfirmDialog(String message, String title, int posOption, DialogInterface.OnClickListener posCallback, int negOption, DialogInterface.OnClickListener negCallback) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setPositiveButton(posOption, posCallback);
        alertDialogBuilder.setNegativeButton(negOption, negCallback);

        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Has only a neutral button, cannot be cancelled and does not dismiss the tracked dialog
     * first.
     */
    public void showTermsDialog() {
        AlertDialog.Builder termsBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        termsBuilder.setMessage(R.string.accept_terms_prompt);
        termsBuilder.setCancelable(false);
        termsBuilder.setNeutralButton(R.string.show, new TermsClickListener(this));
        if (!activity.isFinishing())
            dialog = termsBuilder.show();
    }

    /**
     * A toast is not a dialog, so this helper neither tracks nor dismisses it.
     */
    public void showToast(int resource) {
        Toast.makeText(activity, resource, Toast.LENGTH_SHORT).show();
    }

    public void showNonCancelableDialog(int message, int ok, DialogInterface.OnClickListener onYes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(ok,onYes);
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    public void showNonCancelableMessage(String message, int okId, DialogInterface.OnClickListener onYes) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(okId, onYes);
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * The check and set happen before the finishing test. A call while the activity is finishing
     * therefore shows nothing yet still blocks later calls. For example, two calls in a row show
     * only the first error.
     */
    public void showErrorOnce(int message) {
        if (errorShown)
            return;
        else
            errorShown = true;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DismissAndResetListener(this));
        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Unlike the other ok dialogs, the builder's default leaves this one cancelable.
     */
    public void showOkDialog(int message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.dialogTheme);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DismissClickListener(this));

        dismissCurrentDialog();
        if (!activity.isFinishing())
            dialog = alertDialogBuilder.show();
    }

    /**
     * Sends an in-process broadcast with bcastId as its action and no extras. Only receivers
     * registered with LocalBroadcastManager for that action get it.
     */
    void sendLocalBroadcast(String bcastId) {
        Intent broadcast = new Intent(bcastId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcast);
    }
}
