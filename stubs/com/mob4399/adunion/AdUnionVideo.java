/*
 * Stand-in for the AdUnion SDK's rewarded video ad: it loads at once and plays no real video.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {

    private final OnAuVideoAdListener listener;
    private boolean loaded;

    public AdUnionVideo(Activity activity, String posId, OnAuVideoAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(() -> {
            loaded = true;
            listener.onVideoAdLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            AdUnionSDK.post(() -> listener.onVideoAdFailed("video ad not loaded yet"));
            return;
        }
        AdUnionSDK.post(() -> {
            listener.onVideoAdShow();
            listener.onVideoAdComplete();
            listener.onVideoAdClosed();
        });
    }
}
