/*
 * Formats numbers with DecimalFormat patterns and can parse the formatted text back into an int or
 * a double. A null input gives "" or 0. formatNumber(double) instead rounds to two decimals with
 * String.format.
 */
package com.tz.galaxy.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @className: NumberUtils
 * @Description: 数字处理
 */
public class NumberUtils {

    /**
     * 按格式转换
     */
    public static String formatNumber(Object number, String pattern) {
        String result = "";
        if (number != null) {
            DecimalFormat decimalFormat = new DecimalFormat(pattern);
            result = decimalFormat.format(number);
        }
        return result;
    }

    /**
     * 按格式转换 返回integer格式
     */
    public static int formatNumberReturnInteger(Object number, String pattern) {
        int result = 0;
        if (number != null) {
            // The pattern must produce plain digits. With "0", 12.7 formats as "13" and returns
            // 13. With "#,###", 1234 gives "1,234" and Integer.valueOf throws
            // NumberFormatException.
            result = Integer.valueOf(formatNumber(number, pattern));
        }
        return result;
    }

    /**
     * 按格式转换 返回double格式
     */
    public static double formatNumberReturnDouble(Object number, String pattern) {
        double result = 0;
        if (number != null) {
            // Point as decimal separator whatever the locale, so Double.valueOf can read the text.
            DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            // HALF_UP replaces DecimalFormat's default half-even rounding. For example, 1.125 with
            // "0.00" gives "1.13" and returns 1.13.
            df.setRoundingMode(RoundingMode.HALF_UP);
            result = Double.valueOf(df.format(number));
        }
        return result;
    }

    //四舍五入保留两位小数
    public static String formatNumber(double num) {
        // Uses the default locale, so 3.14159 becomes "3.14", or "3,14" where a comma is the
        // decimal separator.
        return String.format("%.2f", num);
    }
}
