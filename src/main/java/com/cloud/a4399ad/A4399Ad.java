/*
 * Adapts an ad union SDK to the IAd interface. init keeps the activity and the ad listener, starts
 * the SDK, and once the SDK reports success preloads one video ad and one interstitial ad. showAd
 * dispatches on the type string to the video, interstitial or banner routine. The SDK callbacks
 * report failures and completions back through IAdListeners with the same type names. A banner is
 * built anew on each show and placed through SDKController.bannerViews, whose returned container
 * hideAd later hides; the login, share, exit and lifecycle hooks have empty bodies.
 */
package com.cloud.a4399ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.common.LogUtil;
import com.cloud.sdk.ad.IAd;
import com.cloud.sdk.controls.SDKController;
import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IShareListeners;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

/**
 * 广告控制器，实现IAd接口。
 */
public class A4399Ad implements IAd {

    /**
     * Set in init and passed to every ad object and to SDKController.bannerViews.
     */
    Activity _activity;
    IAdListeners _iADListeners;

    /**
     * Container returned by SDKController.bannerViews; null before a banner has loaded and again
     * after hideAd.
     */
    ViewGroup viewGroup;

    private AdUnionVideo videoAd = null;
    private AdUnionBanner adUnionBanner = null;
    private AdUnionInterstitial adUnionInterstitial = null;

    /**
     * 初始化
     */
    @Override
    public void init(Context context, IAdListeners adListeners, IExitListeners exitListeners, IInviteListener inviteListener, ILoginListeners loginListeners, IShareListeners shareListeners) {
        Log.w("App", "------>init 控制器初始化");

        // The context must be an Activity, or this cast throws ClassCastException.
        _activity = (Activity) context;
        _iADListeners = adListeners;

        // Preloading happens only in onSucceed; if init fails, videoAd and adUnionInterstitial
        // stay null, and the first show call for each only creates the object and does not display
        // anything.
        AdUnionSDK.init(context, "YOUR_APP_ID", new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.w("App", "4399初始化成功 onSucceed");
                //初始化完成
                loadVideo();
                onLoadInterstitial();
            }

            @Override
            public void onFailed(String s) {
                Log.w("App", "4399初始化失败 onFailed" + s);
                //初始化失败，查看失败原因
            }
        });

    }

    @Override
    public void doApplication(Context context) {
        Log.w("App", "------>doApplication 4399初始化");
    }

    @Override
    public boolean showAd(String adType, String posID, String direction) {
        // Ignores all three arguments and shows nothing.
        return false;
    }

    /**
     * 调用广告
     */
    @Override
    public boolean showAd(final String adType, String adPosID) {

        Log.w("App", "调用4399广告：" + adType);
        // Unknown types are ignored.
        switch (adType) {
            case "Video":
                showVideo();
                LogUtil.debug("c:", "showAd---->Video");
                break;
            case "Interstitial":
                onShowInterstitial();
                break;
            case "Banner":
                onShowBanner();
                break;
        }
        // Returns false on every path, whether or not an ad was requested.
        return false;
    }

    public void onLoadInterstitial() {
        Log.w("App", "============>onLoadInterstitial ");
        if (adUnionInterstitial != null) {
            adUnionInterstitial = null;
        }
        // Replaces any earlier instance. A closed interstitial reports doComplete but no new one
        // is created, so the next onShowInterstitial calls show() on this same object.
        adUnionInterstitial = new AdUnionInterstitial(_activity, "YOUR_INTERSTITIAL_POS_ID", new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                Log.w("App", "Intertitial loaded and show");
                //插屏广告加载成功
            }

            @Override
            public void onInterstitialLoadFailed(String s) {
                Log.w("App", "插屏广告加载失败：" + s);
                if (_iADListeners != null) _iADListeners.doFail("Interstitial", s);
            }

            @Override
            public void onInterstitialClicked() {
                Log.w("App", "Intertitial clicked");
                //插屏广告被点击
            }

            @Override
            public void onInterstitialClosed() {
                Log.w("App", "Intertitial closed");
                if (_iADListeners != null) _iADListeners.doComplete("Interstitial");
            }
        });
    }

    public void onShowInterstitial() {
        Log.w("App", "============>onShowInterstitial " + adUnionInterstitial);
        // Null only when SDK init never succeeded or never ran; the else branch then only creates
        // the ad, so the caller must call showAd again to display it.
        if (adUnionInterstitial != null) {
            //展示插屏广告
            adUnionInterstitial.show();
        } else {
            Log.w("App", "InterstitialAd is null");
            onLoadInterstitial();
        }
    }

    public void onShowBanner() {
        Log.w("App", "============>onShowBanner s" + adUnionBanner);
        if (adUnionBanner != null) {
            adUnionBanner = null;
        }

        // Each call builds a fresh banner and drops the reference to the previous one.
        adUnionBanner = new AdUnionBanner(_activity, "YOUR_BANNER_POS_ID", new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View bannerView) {
                // A View can have only one parent, so the banner view is detached from any earlier
                // parent before SDKController.bannerViews places it; the returned container is
                // kept for hideAd.
                Log.w("App", "banner广告加载中");
                //banner广告加载中，这里展示广告
                if (bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
                viewGroup = SDKController.bannerViews(_activity, bannerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onBannerFailed(String s) {
                Log.w("App", "banner广告加载失败" + s);
                if (_iADListeners != null) _iADListeners.doFail("Banner", s);
                //banner广告加载失败，查看失败原因
            }

            @Override
            public void onBannerClicked() {
                Log.w("App", "banner广告被点击");
                //banner广告被点击
            }

            @Override
            public void onBannerClosed() {
                Log.w("App", "banner广告被关闭");
                // Closing a banner reports completion under the type name "Banner", the same name
                // failures use.
                if (_iADListeners != null) _iADListeners.doComplete("Banner");
                //banner广告被关闭
            }
        });
    }

    private void loadVideo() {
        Log.w("App", "============>loadVideo ");
        if (videoAd != null) {
            videoAd = null;
        }
        // Closing the video without finishing it only logs, so the listener hears neither
        // doComplete nor doFail; only onVideoAdComplete reports success. The video is not reloaded
        // after playing, so the next showVideo reuses this object.
        videoAd = new AdUnionVideo(_activity, "YOUR_VIDEO_POS_ID", new OnAuVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.w("App", "onVideoAdLoaded....视频");
                //视频广告物料加载完成
            }

            @Override
            public void onVideoAdShow() {
                //视频广告显示
                Log.w("App", "onVideoAdShow....视频");
            }

            @Override
            public void onVideoAdFailed(String s) {
                //视频广告失败
                Log.w("App", "onVideoAdFailed....视频" + s);
                if (_iADListeners != null) _iADListeners.doFail("Video", s);
            }

            @Override
            public void onVideoAdClicked() {
                //视频广告被点击
                Log.w("App", "onVideoAdClicked....视频");
            }

            @Override
            public void onVideoAdClosed() {
                //视频广告被关闭
                Log.w("App", "onVideoAdClosed....视频");
            }

            @Override
            public void onVideoAdComplete() {
                //视频广告播放完成
                Log.w("App", "onVideoAdComplete....视频");
                if (_iADListeners != null) _iADListeners.doComplete("Video");
            }
        });
    }

    private void showVideo() {
        Log.w("App", "============>showVideo ");
        // As with the interstitial, a null videoAd means init did not succeed, and this call only
        // starts a load.
        if (videoAd != null) {
            videoAd.show();
        } else {
            Log.w("App", "videoAd is null");
            loadVideo();
        }
    }

    @Override
    public void share(String adPosId) {

    }

    @Override
    public void invitationFriend(String adPosId) {

    }

    @Override
    public void login(String adPosId) {

    }

    @Override
    public void loginOut(String adPosId) {

    }

    @Override
    public void doExit() {

    }

    /**
     * 隐藏广告
     * Banner通过把所在视图设为不可见来隐藏
     */
    @Override
    public void hideAd(String adType, String adPosID) {
        // Ignores adType and adPosID and acts only on the banner container; for example,
        // hideAd("Video", id) after a banner was shown still hides the banner.
        Log.w("App", "隐藏banner广告" + adUnionBanner + ",viewGroup:" + viewGroup);
        if (adUnionBanner != null && viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
            viewGroup.clearAnimation();
            // Clearing the container makes a second hideAd a no-op until another banner loads and
            // sets viewGroup again.
            viewGroup = null;
        }
    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doAttachBaseContext(Context base) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doStop() {

    }

    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void doRestart() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }
}
