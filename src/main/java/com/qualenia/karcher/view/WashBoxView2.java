/*
 * Wash box row with an icon and a title, filled either from a washbox type item or by setting the
 * icon and text directly.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualenia.karcher.model.WashboxTypeItem;

public class WashBoxView2 extends WashBoxWrapperView {
    ImageView icon;
    TextView title;

    public WashBoxView2(Context context) {
        super(context);
    }

    /**
     * icon and title must be bound first, as WashBoxHeaderView does during inflation, or these
     * calls throw NullPointerException.
     */
    public void bind(WashboxTypeItem item) {
        icon.setImageResource(item.getWashboxType().getIconResource());
        title.setText(item.getWashboxType().getServiceName());
    }

    public void setIcon(int iconRes) {
        icon.setImageResource(iconRes);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
