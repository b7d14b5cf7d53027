package com.qualenia.karcher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualenia.karcher.R;

/**
 * Text field that reads its settings from XML attributes in the constructor and applies them in
 * afterViews(), once editText is bound. Until then editText is null, so the getters and setters
 * here must not be called before that.
 */
public class Input extends TextInputLayout {

    TextInputEditText editText;

    private String initialText;

    private String hint;

    private int startIconRes;

    private int maxLength;

    private String imeActionLabel;

    private int textColor;

    private boolean hintEnabled;

    private InputType inputType;

    private ImeOption imeOptions;

    private boolean enabled;

    private boolean passwordToggle;

    public Input(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Input);

        // Numbers are attribute indices within R.styleable.Input
        initialText = a.getString(8);
        hint = a.getString(4);
        startIconRes = a.getResourceId(2, 0);
        maxLength = a.getInt(5, 100);
        imeActionLabel = a.getString(1);
        textColor = a.getColor(9,
                ContextCompat.getColor(getContext(), R.color.karcher_primary_text));
        hintEnabled = a.getBoolean(6, true);
        // The attribute holds an enum ordinal that fromIndex() maps to an InputType constant.
        inputType = InputType.fromIndex(a.getInt(10, InputType.TEXT.ordinal()));
        imeOptions = ImeOption.fromIndex(a.getInt(0, 0));
        enabled = a.getBoolean(3, true);
        passwordToggle = a.getBoolean(7, false);

        a.recycle();
    }

    void afterViews() {
        setHint(hint);
        editText.setCompoundDrawablesWithIntrinsicBounds(startIconRes, 0, 0, 0);
        // Filters are set before the initial text, so setText() applies them too and a longer
        // initial text is cut to maxLength characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(inputType.value);
        editText.setTextColor(textColor);
        editText.setImeOptions(imeOptions.value);
        editText.setEnabled(enabled);
        setHintEnabled(hintEnabled);
        if (!TextUtils.isEmpty(initialText)) editText.setText(initialText);
        // A password input type makes the field switch typeface, so sans-serif is set on both the
        // layout and the field to match the other inputs. The masking is set explicitly here as
        // well.
        if (inputType == InputType.PASSWORD) {
            Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
            setTypeface(typeface);
            editText.setTypeface(typeface);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The label is registered with IME_NULL as its action ID.
        if (!TextUtils.isEmpty(imeActionLabel)) editText.setImeActionLabel(imeActionLabel,
                EditorInfo.IME_NULL);
        setEndIconMode(passwordToggle ? TextInputLayout.END_ICON_PASSWORD_TOGGLE :
                TextInputLayout.END_ICON_NONE);
    }

    /**
     * Checks the length of current text in this view.
     *
     * @return length of text in this view
     */
    public int getLength() {
        // Counts the raw text including spaces, unlike isBlank().
        return editText.length();
    }

    /**
     * Gets the value from this view.
     */
    public String getValue() {
        return editText.getText().toString();
    }

    /**
     * Checks if current text in this view is blank.
     *
     * @return true if current text is blank
     */
    public boolean isBlank() {
        // Whitespace-only text counts as blank.
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Controls the view
     *
     * @param enabled Set to true if the view must be enabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The inner field is toggled as well, because the layout alone does not enable or disable
        // it.
        editText.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Sets the error to the view, uses a string resource ID.
     *
     * @param resId The error string's resource ID
     */
    public void setError(int resId) {
        // Error display is enabled before the text is set, so the message shows up. Focus then
        // moves to the field with the error.
        setErrorEnabled(true);
        super.setError(getContext().getString(resId));
        editText.requestFocus();
    }

    /**
     * Sets the error to the view, uses a string.
     *
     * @param error The error string
     */
    public void setError(String error) {
        setErrorEnabled(true);
        super.setError(error);
        editText.requestFocus();
    }

    /**
     * Sets an OnEditorActionListener on the view.
     *
     * @param listener The OnEditorActionListener which will be set on the text field of the view.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    /**
     * Sets the password's visibility.
     *
     * @param visible If true, the password will be shown in plaintext.
     */
    public void setPasswordVisibility(boolean visible) {
        // A null transformation shows the text in plain form.
        editText.setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    /**
     * Sets the text of the view, uses a string resource ID
     *
     * @param textResId The text string's resource ID
     */
    public void setText(int textResId) {
        editText.setText(getContext().getString(textResId));
    }

    /**
     * Sets the text of the view, uses a string
     *
     * @param text The text
     */
    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * The constant order must match the attribute's enum values, because fromIndex() looks them up
     * by ordinal. Reordering the constants changes which type an XML value selects.
     */
    private enum InputType {
        NAME(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
                | android.text.InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
        TEXT(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
        EMAIL(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PASSWORD(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD),
        NUMBER(android.text.InputType.TYPE_CLASS_NUMBER),
        PHONE_NUMBER(android.text.InputType.TYPE_CLASS_PHONE),
        DECIMAL(android.text.InputType.TYPE_CLASS_NUMBER
                | android.text.InputType.TYPE_NUMBER_FLAG_SIGNED
                | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);

        private int value;

        InputType(int value) {
            this.value = value;
        }

        static InputType fromIndex(int index) {
            // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
            return InputType.values()[index];
        }
    }

    private enum ImeOption {
        UNSPECIFIED(EditorInfo.IME_NULL),
        DONE(EditorInfo.IME_ACTION_DONE);

        private int value;

        ImeOption(int value) {
            this.value = value;
        }

        static ImeOption fromIndex(int index) {
            // Only 0 and 1 are valid. Any other index throws ArrayIndexOutOfBoundsException.
            return ImeOption.values()[index];
        }
    }
}
