/*
 * Plain container for the news list header; its content comes from the subclass that inflates the
 * header layout.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.LinearLayout;

public class NewsHeaderView extends LinearLayout {

    public NewsHeaderView(Context context) {
        super(context);
    }
}
