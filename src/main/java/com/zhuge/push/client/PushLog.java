/*
 * Writes a message to Android's error log under a fixed tag, but only while the static
 * debugEnabled flag is true, which is off by default.
 */
package com.zhuge.push.client;

import android.util.Log;

public class PushLog {

    public static boolean debugEnabled = false;

    public static void log(String message) {
        if (debugEnabled) {
            Log.e("ZHUGE_PUSH", message);
        }
    }
}
