/*
 * Stand-in for the 4399 AdUnion ad SDK, which can't be had here: it shows no real ads. Like the
 * real service it answers later, on the main looper.
 */
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Context context, String appId, OnAuInitListener listener) {
        post(listener::onSucceed);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
