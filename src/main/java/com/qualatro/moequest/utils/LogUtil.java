/*
 * Logs each message at error level under one tag; null logs as the text null.
 */
package com.qualatro.moequest.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {

    private static final String TAG = "tasker";

    public static void all(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
