package com.example.common.utils;

/**
 * Durations in Chinese units.
 */
public class TimeUtils {

    /**
     * Remaining seconds as "X天X小时X分X秒"; the day part is left out when it is 0.
     */
    public static String surplusTimeByChina(int seconds) {
        int days = seconds / 86400;
        int hours = seconds % 86400 / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        sb.append(hours).append("小时").append(minutes).append("分").append(secs).append("秒");
        return sb.toString();
    }
}
