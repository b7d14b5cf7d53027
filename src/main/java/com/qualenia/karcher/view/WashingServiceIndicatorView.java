/*
 * Indicator showing a service's icon, name and a count. Its views are assigned by a subclass
 * during inflation.
 */
package com.qualenia.karcher.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualenia.karcher.model.FacilityService;

public class WashingServiceIndicatorView extends LinearLayout {

    ImageView icon;
    TextView counter;
    TextView description;


    public WashingServiceIndicatorView(Context context) {
        super(context);
    }


    /**
     * Returns this for chaining. this.counter is needed because the count parameter shadows the
     * field. Example: a count of 3 shows the text "3".
     */
    public WashingServiceIndicatorView bind(FacilityService service, int counter) {
        this.counter.setText(String.valueOf(counter));
        icon.setImageResource(service.getIconResource());
        this.description.setText(service.getServiceName());
        return this;
    }
}
