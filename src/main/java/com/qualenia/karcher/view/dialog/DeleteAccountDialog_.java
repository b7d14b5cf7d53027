/*
 * Builds DeleteAccountDialog in code by inflating view_delete_account_dialog into itself and
 * filling the parent's view fields. The constructor registers the instance with its own notifier.
 * build then calls onFinishInflate, which inflates the layout and fires that notifier, so
 * onViewChanged binds the views before build returns.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Context;
import android.view.View;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeleteAccountDialog_ extends DeleteAccountDialog
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DeleteAccountDialog_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view created in code is never inflated from XML, so the framework does not call
     * onFinishInflate; calling it here is what loads the layout and binds the fields.
     */
    public static DeleteAccountDialog build(Context context) {
        DeleteAccountDialog_ instance = new DeleteAccountDialog_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swapping the global notifier in and back out registers this listener only on this
        // instance's notifier and leaves whichever notifier was current before untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, so a second call to onFinishInflate does not add
        // the layout's children twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_delete_account_dialog, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = hasViews.internalFindViewById(R.id.passwordInput);
        okButton = hasViews.internalFindViewById(R.id.okBtn);
        cancelButton = hasViews.internalFindViewById(R.id.cancelBtn);
    }
}
