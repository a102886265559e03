/*
 * Stores the chosen language in the "multi_language" preferences and applies it as the locale of
 * the passed context's resources and the application's resources. The system's locale list is read
 * from Resources.getSystem(), so it is not affected by the override. getAppLocale reports what the
 * context's resources now use.
 */
package com.bratetra.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiLanguageUtils {

    private static final String SP_NAME = "multi_language";

    /**
     * Saves and applies the app language; null language follows the system's first locale.
     */
    public static void changeLanguage(Context context, String language, String country) {
        Locale locale;
        if (language == null) {
            // A null language means following the system: its first locale is applied and the
            // saved choice is cleared.
            locale = getSystemLanguage().get(0);
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            // A null country becomes an empty region, so "en" alone yields a locale with no
            // country.
            locale = new Locale(language, country == null ? "" : country);
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    .putString("language", language).putString("country", country).apply();
        }
        // Locale.setDefault also changes formatting for code that uses the default locale, not
        // only resource lookups.
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        Context app = context.getApplicationContext();
        // When context is the Application itself, both share one Resources object, so the second
        // update is skipped.
        if (app != null && app.getResources() != context.getResources()) {
            apply(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The resources' own Configuration is changed in place and then passed back; LocaleList
        // makes the chosen locale the only entry.
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, dm);
    }

    /**
     * The system's locales, first the preferred one.
     */
    public static List<Locale> getSystemLanguage() {
        // The system configuration is used because the app's own configuration may already carry
        // an override from changeLanguage.
        LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        List<Locale> locales = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            locales.add(list.get(i));
        }
        // The fallback keeps get(0) in changeLanguage from failing on an empty list.
        if (locales.isEmpty()) locales.add(Locale.getDefault());
        return locales;
    }

    public static Locale getAppLocale(Context context) {
        // Returns the first locale in the context's current configuration, which is the one
        // changeLanguage set if it ran on these resources.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
