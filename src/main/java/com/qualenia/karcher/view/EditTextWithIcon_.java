/*
 * Turns EditTextWithIcon into a view that fills itself from a layout. Each constructor calls super
 * and then init, which registers this view as the listener of its own notifier. When
 * onFinishInflate first runs, it inflates the layout into this view and fires that notifier. The
 * notifier's callback, onViewChanged, looks up the child views. The inflated flag ensures the
 * layout is added only once, even if onFinishInflate runs again.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualenia.karcher.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates R.layout.edit_text_with_icon into itself and binds icon, editText and
 * inputLayout before applyAttributes() runs.
 */
public final class EditTextWithIcon_ extends EditTextWithIcon implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so later calls skip inflation and only reach super.
     */
    private boolean inflated = false;

    /**
     * Per-instance notifier; init registers this view on it, and onFinishInflate fires it.
     */
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    public EditTextWithIcon_(Context context) {
        super(context);
        init();
    }

    public EditTextWithIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithIcon_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public EditTextWithIcon_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // replaceNotifier swaps in viewTracker as the current static notifier, so the registration
        // below goes to it. Restoring the previous notifier afterwards leaves any other notifier
        // as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which the inflate call in onFinishInflate added.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root attaches the layout's children directly to this view.
            LinearLayout.inflate(getContext(), R.layout.edit_text_with_icon, this);
            // Binds the fields before super.onFinishInflate runs.
            viewTracker.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // findViewById returns null for an id the layout lacks, so a missing child leaves its
        // field null.
        icon = (ImageView) view.internalFindViewById(R.id.icon);
        editText = (TextInputEditText) view.internalFindViewById(R.id.input);
        inputLayout = (TextInputLayout) view.internalFindViewById(R.id.inputLayout);
        // The fields are assigned first because applyAttributes() reads them.
        applyAttributes();
    }

}
