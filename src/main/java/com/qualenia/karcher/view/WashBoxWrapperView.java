/*
 * Plain LinearLayout base for WashBoxView, created from code with a context only.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.LinearLayout;

public class WashBoxWrapperView extends LinearLayout {
    public WashBoxWrapperView(Context context) {
        super(context);
    }
}
