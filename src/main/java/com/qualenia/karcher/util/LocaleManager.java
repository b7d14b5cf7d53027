/*
 * Reads and changes the app language through the Android resource configuration. It uses the
 * locale list on Android N and later and the single locale field before that. A subclass must set
 * context before either method is called. setLanguage updates the JVM default locale and the
 * resources of both the given context and the application context.
 */
package com.qualenia.karcher.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class LocaleManager {
    private static final String logTag = "LocaleManager";

    /**
     * Package-private and unset here; AppLocaleManager and other subclasses assign it.
     */
    Context context;

    public String getLanguage2() {
        String language;
        Configuration configuration = context.getResources().getConfiguration();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.N) {
            // Takes only the first, highest-priority entry, for example de for a list of de_DE and
            // en_US.
            Locale locale = configuration.getLocales().get(0);
            language = locale.getLanguage();
        } else {
            language = configuration.locale.getLanguage();
        }
        return language;
    }

    public void setLanguage(String language) {
        // Null or empty input leaves every locale untouched, so the current language stays in
        // effect.
        if (language == null || language.isEmpty()) {
            Log.d(logTag, "Use default language.");
            return;
        }

        // A bare code such as "fr" builds a locale with no country part.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // Both Resources objects are updated, so strings read through either the given context or
        // the application context use the new locale.
        Resources resources1 = context.getResources();
        Configuration configuration1 = resources1.getConfiguration();

        Context applicationContext = context.getApplicationContext();
        Resources resources = applicationContext.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            configuration1.setLocale(locale);
        } else {
            configuration.locale = locale;
            configuration1.locale = locale;
        }
        // The changed configuration takes effect through updateConfiguration, which also reuses
        // the current display metrics.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        resources1.updateConfiguration(configuration1, resources1.getDisplayMetrics());
    }
}
