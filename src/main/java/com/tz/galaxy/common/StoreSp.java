/*
 * Reads and writes a private SharedPreferences file that sp() opens again on each call through
 * DefaultSp.mContext. DefaultSp.mContext must therefore be set before any method runs. Objects are
 * stored as Gson JSON strings. Every write uses apply(), which returns before the disk write
 * finishes.
 */
package com.tz.galaxy.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.core.config.DefaultSp;
import com.google.gson.Gson;
import com.tz.galaxy.data.OnLineSwitchBean;
import com.tz.galaxy.data.UserBean;

/**
 * The app's own stored data: privacy agreement, online switch and the signed-in member.
 */
public class StoreSp {
    private static final String NAME = "store_sp";
    private static final String FIRST_AGREE = "firstAgree";
    private static final String SWITCH = "onLineSwitch";
    private static final String USER_BEAN = "userBean";

    private static SharedPreferences sp() {
        return DefaultSp.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getFirstAgree() {
        // Stays false until saveFirstAgree(true) has run.
        return sp().getBoolean(FIRST_AGREE, false);
    }

    public static void saveFirstAgree(boolean agree) {
        sp().edit().putBoolean(FIRST_AGREE, agree).apply();
    }

    public static void saveSwitch(OnLineSwitchBean bean) {
        sp().edit().putString(SWITCH, new Gson().toJson(bean)).apply();
    }

    /**
     * Null until the switch has been saved once.
     */
    public static OnLineSwitchBean getSwitch() {
        String json = sp().getString(SWITCH, null);
        // A new Gson instance parses the JSON on each call, so nothing is cached between reads.
        return json == null ? null : new Gson().fromJson(json, OnLineSwitchBean.class);
    }

    /**
     * Saving null clears the stored member.
     */
    public static void saveUserBean(UserBean bean) {
        if (bean == null) {
            sp().edit().remove(USER_BEAN).apply();
        } else {
            sp().edit().putString(USER_BEAN, new Gson().toJson(bean)).apply();
        }
    }

    public static UserBean getUserBean() {
        String json = sp().getString(USER_BEAN, null);
        // A missing entry yields a blank UserBean, not null, including after saveUserBean(null).
        return json == null ? new UserBean() : new Gson().fromJson(json, UserBean.class);
    }
}
