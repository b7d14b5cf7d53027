/*
 * Adds layout inflation and UI-thread error setting to Input. onFinishInflate inflates view_input
 * into this layout once, and onViewChanged binds editText and then calls afterViews. Both setError
 * overloads post a runnable through UiThreadExecutor instead of setting the error directly. The
 * base behaviour stays reachable through the private superSetError methods and their static
 * callSuperSetError bridges.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.qualenia.karcher.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Input_ extends Input implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    /**
     * Only the two-argument constructor exists, since Input declares only that one; the styled
     * attributes are read in super before init runs.
     */
    public Input_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Static bridges so package classes can call the private superSetError overloads.
     */
    static void callSuperSetError(Input_ input, int resId) {
        input.superSetError(resId);
    }

    static void callSuperSetError(Input_ input, String error) {
        input.superSetError(error);
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates the view_input layout into this layout with this as its root.
            LinearLayout.inflate(getContext(), R.layout.view_input, this);
            viewTracker.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // editText has to be assigned before afterViews, which calls methods on it throughout.
        editText = (TextInputEditText) view.internalFindViewById(R.id.text);
        afterViews();
    }

    /**
     * Sets the error to the view, uses a string resource ID.
     *
     * @param resId The error string's resource ID
     */
    @Override
    public void setError(int resId) {
        // Queues a runnable with this view and the resource id on the UI thread with zero delay.
        UiThreadExecutor.runTask("", new InputPositionRunnable(this, resId), 0L);
    }

    /**
     * Sets the error to the view, uses a string.
     *
     * @param error The error string
     */
    @Override
    public void setError(String error) {
        // Same as the int overload but with the error text itself.
        UiThreadExecutor.runTask("", new InputSetTextRunnable(this, error), 0L);
    }

    /**
     * Input.setError enables the error display, sets the message and requests focus on editText.
     */
    private void superSetError(int resId) {
        super.setError(resId);
    }

    private void superSetError(String error) {
        super.setError(error);
    }

}
