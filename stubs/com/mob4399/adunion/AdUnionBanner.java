/*
 * Stand-in for the AdUnion SDK's banner ad: it loads at once, and its view is a plain
 * placeholder, the word "AD" on a solid colour.
 */
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        AdUnionSDK.post(() -> {
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(21, 101, 192));
            view.setGravity(Gravity.CENTER);
            view.setPadding(120, 24, 120, 24);
            listener.onBannerLoaded(view);
        });
    }
}
