package com.example.common.bean;

import android.app.Application;

import com.base.core.ui.BaseCore;

/**
 * Holds the common module's settings; the network layer reads the base URL from here.
 */
public class ComCore {
    private static ComInitBuilder config;

    public static void init(Application app, ComInitBuilder builder) {
        BaseCore.app = app;
        config = builder;
    }

    public static String getBaseUrl() {
        return config.baseUrl;
    }
}
