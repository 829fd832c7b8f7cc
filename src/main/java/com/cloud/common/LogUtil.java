/*
 * Passes each debug message and its tag straight to Android's Log.d.
 */
package com.cloud.common;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
