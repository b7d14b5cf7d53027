/*
 * Draws one circle and label per description, evenly spaced and coloured against the current state
 * number read from the layout.
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the StateProgressBar library (not served by a registry): a plain view that draws one circle and label
 * per state and marks the current one (layout attribute app:spb_currentStateNumber, default one).
 */
public class StateProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] descriptions = new String[0];
    private int currentStateNumber = 1;

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this attribute is read; the library's others, such as spb_maxStateNumber, are
        // ignored.
        int attr = getResources().getIdentifier("spb_currentStateNumber", "attr", context.getPackageName());
        if (attr != 0) {
            TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
            currentStateNumber = values.getInt(0, 1);
            values.recycle();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setStateDescriptionData(String[] stateDescriptionData) {
        descriptions = stateDescriptionData;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) Math.max(descriptions.length, 1);
        float radius = getHeight() / 6f;
        for (int i = 0; i < descriptions.length; i++) {
            float x = step * (i + 0.5f);
            int state = i + 1;
            // done: light blue, current: dark blue, still to come: grey
            paint.setColor(state < currentStateNumber ? 0xFF90CAF9 : state == currentStateNumber ? 0xFF1565C0 : 0xFFE0E0E0);
            canvas.drawCircle(x, radius * 2, radius, paint);
            paint.setColor(state == currentStateNumber ? 0xFF212121 : 0xFF757575);
            canvas.drawText(descriptions[i], x, getHeight() - paint.descent(), paint);
        }
    }
}
