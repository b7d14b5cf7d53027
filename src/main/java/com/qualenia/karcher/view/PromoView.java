/*
 * Layout for a promotion, made of a description, a goal, current tokens, an amount to spend and a
 * progress bar, all bound by a subclass. The class holds the views; nothing here fills them.
 */
package com.qualenia.karcher.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class PromoView extends RelativeLayout {

    /**
     * Day, month and four-digit year, each followed by a dot, in one instance shared by every
     * PromoView.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy.");

    public PromoView(Context context) {
        super(context);
    }

    public PromoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PromoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    TextView descriptionView;
    TextView goalView;
    TextView currentTokensView;
    TextView toSpendView;

    ProgressBar progressBar;
}
