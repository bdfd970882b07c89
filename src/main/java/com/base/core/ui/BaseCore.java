package com.base.core.ui;

import android.app.Application;

/**
 * Settings of the base screens that the application fills in at start.
 */
public class BaseCore {
    public static Application app;

    /** Status bar colours (colour resource ids). */
    public static int barColor;
    public static int barColorBlack;
    public static int barColorGrey;

    public static String titleColor;
    public static String titleColorBlack;
    public static String titleColorGrey;

    public static int backImg;
    public static int backImgBlack;
    public static int emptyImg;
    public static int emptyImgBlack;
}
