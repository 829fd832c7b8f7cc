/* Stand-in for the AdUnion SDK's banner ad callback. */
package com.mob4399.adunion.listener;

import android.view.View;

public interface OnAuBannerAdListener {

    void onBannerLoaded(View bannerView);

    void onBannerFailed(String msg);

    void onBannerClicked();

    void onBannerClosed();
}
