/*
 * Wraps DialogHelper so that its dialog, toast and error methods can be called from any thread.
 * create supplies a Context. initialize then builds the settings store and fills the inherited
 * activity field only when that context is an Activity; otherwise it logs a warning. Each
 * overridden show method hands its arguments to a small runnable class. Those runnables call back
 * into the package-private superShow methods, which are the only route from outside to the
 * parent's code.
 */
package com.qualenia.karcher.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.qualenia.karcher.callbacks.StatusCallback;
import com.qualenia.karcher.net.SettingsStore;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Every public show method only captures its arguments in a runnable and passes it to UiThreadExecutor.runTask
 * with an empty string and 0. When that runnable runs, it calls the matching superShow method,
 * which runs the DialogHelper code.
 */
public final class DialogPresenter extends DialogHelper {

    /**
     * Read only by initialize, which uses it to build the settings store and to find the activity.
     */
    private Context context;

    private DialogPresenter(Context context) {
        this.context = context;
        // initialize must run after the field is assigned, because it reads context.
        initialize();
    }

    public static DialogPresenter create(Context context) {
        return new DialogPresenter(context);
    }

    private void initialize() {
        // Builds the inherited dataStore from the same context, so each presenter gets its own
        // SettingsStore.
        dataStore = new SettingsStore(context);
        // Only an Activity context fills the inherited activity field. An application or service
        // context leaves that field as DialogHelper initialised it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            // Logs only the simple class name, for example Application, so the log shows which
            // kind of context was passed.
            Log.w("Dialog_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Title and message resource ids are captured in the order superShowAlert takes them.
     */
    @Override
    public void showAlert(int titleRes, int messageRes) {
        
        UiThreadExecutor.runTask("", new ResPairRunnable(this, titleRes, messageRes), 0);
    }

    @Override
    public void showPositiveDialog(int messageRes, int buttonRes, DialogInterface.OnClickListener clickListener) {
        
        UiThreadExecutor.runTask("", new PositiveDialogRunnable(this, messageRes, buttonRes, clickListener), 0);
    }

    @Override
    public void showCancelableDialog(int messageRes, int buttonRes, boolean invokeOnCancel, DialogInterface.OnClickListener clickListener) {
        
        UiThreadExecutor.runTask("", new CancelableDialogRunnable(this, messageRes, buttonRes, invokeOnCancel, clickListener), 0);
    }

    /**
     * The six arguments are captured as given; the items array is not copied here.
     */
    @Override
    public void showSingleChoiceDialog(StatusCallback callback, String[] items, int selection, boolean isCancelable, String negativeText, String title) {

        UiThreadExecutor.runTask("", new SingleChoiceRunnable(this, callback, items, selection, isCancelable, negativeText, title), 0);
    }

    @Override
    public void showMessage(final String message) {
        
        UiThreadExecutor.runTask("", new MessageRunnable(this, message), 0);
    }

    /**
     * DialogMessageRunnable keeps the message, button and listener, and later calls
     * superShowMessageWithCancel with them unchanged.
     */
    @Override
    public void showMessageWithCancel(String message, int buttonRes, DialogInterface.OnClickListener clickListener) {

        UiThreadExecutor.runTask("", new DialogMessageRunnable(this, message, buttonRes, clickListener), 0);
    }

    /**
     * Both button and listener pairs are captured left first, then right, matching the parameter
     * order of superShowTwoButtonMessage.
     */
    @Override
    public void showTwoButtonMessage(String message, int leftButtonRes, DialogInterface.OnClickListener leftClickListener,
                                     int rightButtonRes, DialogInterface.OnClickListener rightClickListener) {

        UiThreadExecutor.runTask("", new TwoButtonMessageRunnable(this, message, leftButtonRes, leftClickListener, rightButtonRes, rightClickListener), 0);
    }

    @Override
    public void showTitledConfirmDialog(String message, String title, int leftButtonRes, DialogInterface.OnClickListener leftClickListener,
                                        int rightButtonRes, DialogInterface.OnClickListener rightClickListener) {

        UiThreadExecutor.runTask("", new TitledConfirmRunnable(this, message, title, leftButtonRes, leftClickListener, rightButtonRes, rightClickListener), 0);
    }

    /**
     * showTermsDialog takes no arguments, so the posted runnable captures only this presenter.
     */
    @Override
    public void showTermsDialog() {
        
        UiThreadExecutor.runTask("", new DismissRunnable(this), 0);
    }

    /**
     * Toasts are also routed through the UI-thread post, like every dialog here.
     */
    @Override
    public void showToast(int messageRes) {
        
        UiThreadExecutor.runTask("", new ToastRunnable(this, messageRes), 0);
    }

    /**
     * DialogMessageResRunnable forwards these three values to superShowNonCancelableDialog when
     * the posted task runs.
     */
    @Override
    public void showNonCancelableDialog(int messageRes, int buttonRes, DialogInterface.OnClickListener clickListener) {

        UiThreadExecutor.runTask("", new DialogMessageResRunnable(this, messageRes, buttonRes, clickListener), 0);
    }

    /**
     * DialogTitleRunnable stores the message in a field named title and passes it back as the
     * message argument of superShowNonCancelableMessage.
     */
    @Override
    public void showNonCancelableMessage(String message, int buttonRes, DialogInterface.OnClickListener clickListener) {
        
        UiThreadExecutor.runTask("", new DialogTitleRunnable(this, message, buttonRes, clickListener), 0);
    }

    /**
     * Only the resource id is captured; the inherited showErrorOnce runs later.
     * DismissAndResetListener clears the static DialogHelper.errorShown flag when its dialog is
     * dismissed.
     */
    @Override
    public void showErrorOnce(int messageRes) {
        
        UiThreadExecutor.runTask("", new IntArgRunnable(this, messageRes), 0);
    }

    @Override
    public void showOkDialog(int messageRes) {
        
        UiThreadExecutor.runTask("", new MessageResRunnable(this, messageRes), 0);
    }

    // Called by the posted runnables to run the inherited dialog code on the UI thread.
    void superShowTermsDialog() {
        // A separate runnable class cannot invoke super on this object. Calling the overridden
        // show method instead would post another runnable rather than show anything.
        super.showTermsDialog();
    }

    void superShowOkDialog(int messageRes) {
        super.showOkDialog(messageRes);
    }

    void superShowAlert(int titleRes, int messageRes) {
        super.showAlert(titleRes, messageRes);
    }

    void superShowPositiveDialog(int messageRes, int buttonRes, DialogInterface.OnClickListener clickListener) {
        super.showPositiveDialog(messageRes, buttonRes, clickListener);
    }

    void superShowCancelableDialog(int messageRes, int buttonRes, boolean invokeOnCancel, DialogInterface.OnClickListener clickListener) {
        super.showCancelableDialog(messageRes, buttonRes, invokeOnCancel, clickListener);
    }

    void superShowSingleChoiceDialog(StatusCallback callback, String[] items, int selection, boolean isCancelable, String negativeText, String title) {
        super.showSingleChoiceDialog(callback, items, selection, isCancelable, negativeText, title);
    }

    void superShowMessage(String message) {
        super.showMessage(message);
    }

    void superShowMessageWithCancel(String message, int buttonRes, DialogInterface.OnClickListener clickListener) {
        // Target of DialogMessageRunnable.
        super.showMessageWithCancel(message, buttonRes, clickListener);
    }

    void superShowTwoButtonMessage(String message, int leftButtonRes, DialogInterface.OnClickListener leftClickListener,
                                   int rightButtonRes, DialogInterface.OnClickListener rightClickListener) {
        super.showTwoButtonMessage(message, leftButtonRes, leftClickListener, rightButtonRes, rightClickListener);
    }

    void superShowTitledConfirmDialog(String message, String title, int leftButtonRes, DialogInterface.OnClickListener leftClickListener,
                                      int rightButtonRes, DialogInterface.OnClickListener rightClickListener) {
        super.showTitledConfirmDialog(message, title, leftButtonRes, leftClickListener, rightButtonRes, rightClickListener);
    }

    void superShowToast(int messageRes) {
        super.showToast(messageRes);
    }

    void superShowNonCancelableDialog(int messageRes, int buttonRes, DialogInterface.OnClickListener clickListener) {
        // Target of DialogMessageResRunnable.
        super.showNonCancelableDialog(messageRes, buttonRes, clickListener);
    }

    void superShowNonCancelableMessage(String message, int buttonRes, DialogInterface.OnClickListener clickListener) {
        // Target of DialogTitleRunnable, which passes its stored title field as the message.
        super.showNonCancelableMessage(message, buttonRes, clickListener);
    }

    void superShowErrorOnce(int messageRes) {
        super.showErrorOnce(messageRes);
    }
}
