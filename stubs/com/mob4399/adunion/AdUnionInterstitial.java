/*
 * Stand-in for the AdUnion SDK's interstitial ad: it loads at once, and a show closes at once.
 */
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {

    private final OnAuInterstitialAdListener listener;
    private boolean loaded;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        this.listener = listener;
        AdUnionSDK.post(() -> {
            loaded = true;
            listener.onInterstitialLoaded();
        });
    }

    public void show() {
        if (!loaded) {
            AdUnionSDK.post(() -> listener.onInterstitialLoadFailed("interstitial ad not loaded yet"));
            return;
        }
        AdUnionSDK.post(listener::onInterstitialClosed);
    }
}
