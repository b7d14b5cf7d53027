/*
 * Builds PhoneNumberInput in code by inflating input_phone_number into itself and filling the
 * parent's phone field and checkbox. The constructor registers the instance with its own notifier.
 * build then calls onFinishInflate, which inflates once and fires that notifier, so onViewChanged
 * has bound both views before build returns.
 */
package com.qualenia.karcher.view.dialog;

import android.content.Context;
import android.view.View;

import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneNumberInput_ extends PhoneNumberInput
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PhoneNumberInput_(Context context) {
        super(context);
        init_();
    }

    public static PhoneNumberInput build(Context context) {
        final PhoneNumberInput_ instance = new PhoneNumberInput_(context);
        // The framework only calls onFinishInflate for XML inflation, so without this call the
        // layout would never load and the fields would stay null.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes into this instance's notifier only, and the previously current
        // notifier is put back afterwards.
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
        // The flag keeps repeated onFinishInflate calls from inflating the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.input_phone_number, this);
            viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneInput = hasViews.internalFindViewById(R.id.phoneInput);
        saveNumberCheckBox = hasViews.internalFindViewById(R.id.saveNumberCheckbox);
    }
}
