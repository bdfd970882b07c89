/*
 * Formats dates with SimpleDateFormat in the Chinese locale and the default time zone. A new
 * formatter is made on every call, so no formatter is shared between calls or threads.
 */
package com.tz.galaxy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * e.g. "2024-05".
     */
    public static String getYearMonthDate(Date date) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    /**
     * Milliseconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
