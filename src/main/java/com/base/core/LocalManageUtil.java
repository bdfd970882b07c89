/*
 * Saves the device's first system locale as a language tag in a private preferences file and
 * applies that locale to contexts. saveSystemCurrentLanguage must run first for a tag to exist;
 * until then every reader falls back to the JVM default locale. setLocal returns a new context
 * that carries the locale, while setApplicationLanguage changes the application resources'
 * configuration in place.
 */
package com.base.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Applies the app's language: the one saved as the system language when the app started.
 */
public class LocalManageUtil {
    private static final String NAME = "language_sp";
    private static final String SYSTEM_LANGUAGE = "systemLanguage";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveSystemCurrentLanguage(Context context) {
        // Takes the first of the system's preferred locales, e.g. tag "en-US", which
        // forLanguageTag later turns back into the same locale.
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        sp(context).edit().putString(SYSTEM_LANGUAGE, locale.toLanguageTag()).apply();
    }

    public static Locale getSetLanguageLocale(Context context) {
        String tag = sp(context).getString(SYSTEM_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        // This also changes the process-wide default, which affects formatting everywhere and not
        // only the returned context.
        Locale.setDefault(locale);
        // Works on a copy, so the passed context keeps its own configuration.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getSetLanguageLocale(context);
        config.setLocales(new LocaleList(locale));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }
}
