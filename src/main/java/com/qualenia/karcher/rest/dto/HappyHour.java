/*
 * Carries one happy-hour rule read from JSON, with unknown fields ignored: the day names it
 * applies to, start and end times split into hour and minute numbers, and the discount percentage.
 * Its one piece of logic turns the stored day names into localised short weekday names for
 * display.
 */
package com.qualenia.karcher.rest.dto;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The daily time window of a happy-hour campaign and its discount in percent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HappyHour {

    /**
     * A name's index here plus Calendar.SUNDAY (1) gives its Calendar weekday constant, so the
     * list must start with Sunday and keep this order.
     */
    private static final List<String> DAYS = java.util.Arrays.asList("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY");

    private List<String> days;
    private int fromHour;
    private int fromMinute;
    private int toHour;
    private int toMinute;
    private int percentage;

    /**
     * The days as short names in the app's language, e.g. "Mon, Tue". Unknown day names are skipped.
     */
    public String concatenatedDays(Context context) {
        // getShortWeekdays is indexed by the Calendar constants 1 to 7, and index 0 is unused. For
        // example, "MONDAY" has index 1 above, which gives names[2]. A null days list falls
        // through to an empty string.
        String[] names = DateFormatSymbols.getInstance(context.getResources().getConfiguration().locale).getShortWeekdays();
        List<String> shown = new ArrayList<>();
        if (days != null) {
            for (String day : days) {
                int index = DAYS.indexOf(day);
                if (index >= 0) {
                    shown.add(names[Calendar.SUNDAY + index]);
                }
            }
        }
        return TextUtils.join(", ", shown);
    }

    public List<String> getDays() {
        return days;
    }

    public int getFromHour() {
        return fromHour;
    }

    public int getFromMinute() {
        return fromMinute;
    }

    public int getToHour() {
        return toHour;
    }

    public int getToMinute() {
        return toMinute;
    }

    public int getPercentage() {
        return percentage;
    }
}
