/*
 * Grid cell for one wash box. bind shows its number, type name and availability background, and
 * routes taps to a WashBoxClickListener; the setters change the texts directly.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.model.WashBox;

import java.util.Locale;

public class WashBoxView extends WashBoxWrapperView {
    private WashBox washBox;
    TextView numberView;
    TextView nameView;
    LinearLayout layout;

    public WashBoxView(Context context) {
        super(context);
    }

    /**
     * Needs the views bound by WashBoxView_ first; binding again replaces the previous click
     * listener.
     */
    public void bind(WashBox washBox, WashBoxAdapter.OnWashBoxSelectedListener listener) {
        this.washBox = washBox;
        this.layout.setBackgroundResource(washBox.isAvailable() ? R.drawable.wash_service_grid_available_background : R.drawable.wash_service_grid_occupied_background);
        this.numberView.setText(washBox.getLabelOrIndex());
        this.nameView.setText(washBox.getType().getStringResource());
        this.layout.setOnClickListener(new WashBoxClickListener(this, listener, washBox));
    }

    /**
     * The int is a string resource id, as TextView.setText(int) expects, not a number to print.
     */
    public void setName(int name) {
        this.nameView.setText(name);
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }

    public void setNumber(int number) {
        // Locale.US keeps ASCII digits whatever the device locale, so 12 becomes "12".
        this.numberView.setText(String.format(Locale.US, "%d", new Object[]{Integer.valueOf(number)}));
    }
}
