/*
 * Application subclass that hands each process-level callback to the static SDKController right
 * after the superclass call, so the SDK layer sees creation, base-context attachment, termination,
 * low-memory, trim-memory and configuration-change events; the trim level itself is not passed on.
 */
package com.cloud;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.cloud.sdk.controls.SDKController;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SDKController.doApplication(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The controller hook runs before MultiDex.install, so anything it touches must be
        // loadable from the primary dex file.
        SDKController.doAttachBaseContext(this);
        MultiDex.install(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SDKController.doOnTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SDKController.doOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        SDKController.doOnTrimMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKController.doOnConfigurationChanged(newConfig);
    }
}
