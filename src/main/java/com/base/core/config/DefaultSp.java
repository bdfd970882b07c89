/*
 * Reads and writes the sign-in token, a login flag and a version code in one private preferences
 * file. Every accessor opens the file through the static mContext, so that field has to be
 * assigned before the first call. Writes use apply, so readers in the same process see a value at
 * once while the disk write happens later.
 */
package com.base.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.common.bean.ComCore;

/**
 * The app's stored settings: sign-in state, token, version code.
 */
public class DefaultSp {
    public static Context mContext;

    private static final String NAME = "default_sp";
    private static final String TOKEN = "token";
    private static final String IS_LOGIN = "isLogin";
    private static final String VERSION_CODE = "versionCode";

    private static SharedPreferences sp() {
        return mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return sp().getString(TOKEN, "");
    }

    public static void putToken(String token) {
        sp().edit().putString(TOKEN, token).apply();
    }

    /**
     * The null check covers a stored null as well as the "" default.
     */
    public static boolean getUserTokenIsEmpty() {
        String token = getToken();
        return token == null || token.isEmpty();
    }

    public static void putIsLogin(boolean isLogin) {
        sp().edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public static int getVersionCode() {
        // 0 when no version code was ever stored.
        return sp().getInt(VERSION_CODE, 0);
    }

    public static void putVersionCode(int versionCode) {
        sp().edit().putInt(VERSION_CODE, versionCode).apply();
    }

    /**
     * Address prefix of the object storage that keeps uploaded pictures and videos.
     */
    public static String QnUrl() {
        // Plain concatenation, so the base URL must end with '/' for the result to read as base
        // "/oss/".
        return ComCore.getBaseUrl() + "oss/";
    }
}
