/*
 * Shows a labelled text field with an icon beside it. The attribute-reading constructor copies the
 * EditTextWithIcon styled attributes into fields, and applyAttributes later pushes them into the
 * icon, the TextInputLayout hint, and the TextInputEditText's input type and enabled state. The
 * child view fields are not set in this class, so applyAttributes and the setters work only once
 * they are bound. The private InputType enum maps the attribute's integer to Android input-type
 * flag combinations.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualenia.karcher.R;

public class EditTextWithIcon
        extends LinearLayout {

    private static final String LOG_TAG = EditTextWithIcon.class.getSimpleName();

    ImageView icon;

    TextInputEditText editText;

    TextInputLayout inputLayout;

    private int iconResId;

    private String placeholder;

    private InputType inputType;

    private boolean editable;

    public EditTextWithIcon(final Context context) {
        super(context);
    }

    public EditTextWithIcon(final Context context,
                            final AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styled attributes; the others leave iconResId at 0,
        // placeholder and inputType null, and editable false.
        final TypedArray ta =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextWithIcon, 0, 0);
        try {
            // Attributes are read by index within the styleable: 0 icon, 1 placeholder, 2
            // editable, 3 input type. A missing icon yields -1, which setIcon treats as no icon.
            iconResId = ta.getResourceId(0, -1);
            placeholder = ta.getString(1);
            // The default is TEXT's ordinal, so a missing attribute gives the TEXT flags; a value
            // outside 0 to 5 makes fromIndex throw ArrayIndexOutOfBoundsException.
            inputType = InputType.fromIndex(ta.getInt(3, InputType.TEXT.ordinal()));
            editable = ta.getBoolean(2, true);
        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            ta.recycle();
        }
    }

    public EditTextWithIcon(final Context context,
                            final AttributeSet attrs,
                            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditTextWithIcon(final Context context,
                            final AttributeSet attrs,
                            final int defStyleAttr,
                            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void setType(final InputType type) {
        editText.setInputType(type.flags);
    }

    /**
     * Uses the values read by the attribute constructor; all four calls dereference the bound
     * child views.
     */
    void applyAttributes() {
        setPlaceholder(placeholder);
        setIcon(iconResId);
        setType(inputType);
        setEditable(editable);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setEditable(final boolean editable) {
        editText.setEnabled(editable);
        // A disabled field gets the primary text colour so its text keeps that colour; enabling it
        // again does not change the colour.
        if (!editable) {
            editText.setTextColor(ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        }
    }

    public void setError(final String error) {
        inputLayout.setError(error);
    }

    public void setIcon(final int resId) {
        // -1 is the constructor's default for a missing icon attribute, so the current image is
        // left unchanged.
        if (resId == -1) {
            return;
        }
        // Any exception while loading the resource is logged instead of thrown.
        try {
            icon.setImageResource(resId);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Error setting icon ", e);
        }
    }

    public void setPlaceholder(final String text) {
        inputLayout.setHint(text);
    }

    public void setText(final String text) {
        editText.setText(text);
    }

    private enum InputType {

        /**
         * Each constant ORs a class flag with a variation or option flag; declaration order
         * matters because fromIndex looks constants up by position.
         */
        NAME(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS),
        TEXT(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
        EMAIL(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PASSWORD(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD),
        NUMBER(android.text.InputType.TYPE_CLASS_NUMBER),
        PHONE_NUMBER(android.text.InputType.TYPE_CLASS_PHONE);

        private final int flags;

        InputType(final int flags) {
            this.flags = flags;
        }

        /**
         * Maps the attribute value to a constant by position; for example, 4 returns NUMBER.
         */
        static InputType fromIndex(final int value) {
            return values()[value];
        }
    }

}
