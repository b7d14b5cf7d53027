/*
 * News source filter choices, each pairing a stored string value with a string resource for its
 * label. getValues and getLocalizedNames return parallel arrays in declaration order. fromName
 * maps a stored name back to a constant.
 */
package com.qualenia.karcher.util;

import android.content.Context;

import com.qualenia.karcher.R;

public enum NewsSourceFilter {
    ALL("ALL", R.string.news_sources_all),
    FAVORITE("FAVORITE", R.string.news_sources_favorite),
    R2W("R2W", R.string.news_sources_r2w),
    NONE("NONE", R.string.news_sources_none),
    ;

    final String value;
    final int labelRes;

    NewsSourceFilter(String value, int labelRes) {
        this.labelRes = labelRes;
        this.value = value;
    }

    public static NewsSourceFilter fromName(String name) {
        for (NewsSourceFilter filter : values()) {
            // Compares with the constant name, which equals value for every constant here, so each
            // getValues entry maps back through fromName.
            if (filter.name().equals(name)) {
                return filter;
            }
        }
        // Unknown or null names fall back to ALL; fromName("all") also gives ALL, by fallback
        // rather than by a match.
        return ALL;
    }

    public static String[] getValues() {
        String[] names = new String[values().length];
        int index = 0;
        for (NewsSourceFilter filter : values()) {
            names[index++] = filter.value;
        }
        return names;
    }

    /**
     * Labels are resolved through the given Context, so they follow that context's current locale.
     */
    public static String[] getLocalizedNames(Context context) {
        String[] labels = new String[values().length];
        int index = 0;
        for (NewsSourceFilter filter : values()) {
            labels[index++] = context.getString(filter.labelRes);
        }
        return labels;
    }

    public String getValue() {
        return value;
    }
}
