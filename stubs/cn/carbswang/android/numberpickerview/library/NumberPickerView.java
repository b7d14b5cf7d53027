package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for the NumberPickerView library (not served by a registry): keeps a min, max and current value, shows the
 * current value (or its displayed value), and steps it on a tap: the top half goes down by one, the bottom half up.
 */
public class NumberPickerView extends TextView {

    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        setValue(value);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        int index = this.value - minValue;
        setText(displayedValues != null && index < displayedValues.length ? displayedValues[index] : String.valueOf(this.value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setValue(value + (event.getY() < getHeight() / 2f ? -1 : 1));
        }
        return true;
    }
}
