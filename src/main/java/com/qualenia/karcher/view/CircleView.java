/*
 * Text view drawn on an oval filled with the app's primary colour, with its text centred.
 * setTitleText only sets that text.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qualenia.karcher.R;

/**
 * A filled circle with a title in its centre.
 */
public class CircleView extends AppCompatTextView {

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An OVAL is a circle only when the view is laid out square. Otherwise it stretches into
        // an ellipse.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(context, R.color.karcher_primary));
        setBackground(circle);
        setGravity(Gravity.CENTER);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}
