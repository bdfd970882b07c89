// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions): the permission helper
// of an activity. The app only creates it and sets its logging.
package com.tbruyelle.rxpermissions2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private boolean mLogging;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
        if (mLogging) {
            Log.d(TAG, "logging on for " + mActivity.getClass().getSimpleName());
        }
    }
}
