/*
 * Static entry point between the app or game and one IAd instance: Application callbacks
 * (doApplication, attach, terminate, memory, configuration) and the game's init, showAd and hideAd
 * are forwarded unchanged. init hands the Activity over together with a listener that only logs
 * each ad's completion or failure under this class's tag, so results show up as log lines rather
 * than as return values. bannerViews is a separate layout helper that overlays a full-screen
 * FrameLayout on the Activity's content.
 */
package com.cloud.sdk.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cloud.a4399ad.A4399Ad;
import com.cloud.common.LogUtil;
import com.cloud.sdk.ad.IAd;
import com.cloud.sdk.listeners.IAdListeners;

/**
 * 游戏与广告控制器之间的入口：把应用和游戏的调用转交给唯一的IAd。
 */
public class SDKController {

    private static final String TAG = "SDKController";

    // Created with the class, so doAttachBaseContext reaches it before MultiDex.install.
    private static final IAd _ad = new A4399Ad();

    /** 广告结果回调，写入日志 */
    private static final IAdListeners _adListeners = new IAdListeners() {
        @Override
        public void doComplete(String adType) {
            LogUtil.debug(TAG, "doComplete: " + adType);
        }

        @Override
        public void doFail(String adType, String msg) {
            LogUtil.debug(TAG, "doFail: " + adType + ", " + msg);
        }
    };

    public static void doApplication(Context context) {
        _ad.doApplication(context);
    }

    public static void doAttachBaseContext(Context base) {
        _ad.doAttachBaseContext(base);
    }

    public static void doOnTerminate() {
        _ad.doOnTerminate();
    }

    public static void doOnLowMemory() {
        _ad.doOnLowMemory();
    }

    public static void doOnTrimMemory() {
        _ad.doOnTrimMemory();
    }

    public static void doOnConfigurationChanged(Configuration newConfig) {
        _ad.doOnConfigurationChanged(newConfig);
    }

    /** 游戏的Activity创建后调用 */
    public static void init(Activity activity) {
        // Only the ad-result listener is real; the other four are null, so nothing here receives
        // exit, invite, login or share results.
        _ad.init(activity, _adListeners, null, null, null, null);
    }

    public static boolean showAd(String adType, String adPosID) {
        // Returns what the IAd reports at once; the ad's later outcome arrives through
        // _adListeners as a doComplete or doFail log line.
        return _ad.showAd(adType, adPosID);
    }

    public static void hideAd(String adType, String adPosID) {
        _ad.hideAd(adType, adPosID);
    }

    /** 把banner放进一个盖在Activity内容上的新布局，居底居中，返回该布局 */
    public static ViewGroup bannerViews(Activity activity, View view, int width, int height) {
        FrameLayout layout = new FrameLayout(activity);
        // width and height go straight into LayoutParams, so callers may pass pixel sizes or the
        // MATCH_PARENT and WRAP_CONTENT constants.
        layout.addView(view, new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The wrapper fills the whole content area and is added on top of the existing content, so
        // the banner floats at the bottom centre without moving the game's views; each call adds
        // one more such layer.
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
