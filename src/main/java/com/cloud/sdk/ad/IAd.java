/*
 * Contract that SDKController forwards every call to: init hands over the result listeners, showAd
 * and hideAd act on an ad type and position id, and each remaining do-method mirrors one
 * Application or Activity callback. SDKController keeps a single implementation in a static field,
 * so the same instance sees every lifecycle event and ad request in the order they occur.
 */
package com.cloud.sdk.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cloud.sdk.listeners.IAdListeners;
import com.cloud.sdk.listeners.IExitListeners;
import com.cloud.sdk.listeners.IInviteListener;
import com.cloud.sdk.listeners.ILoginListeners;
import com.cloud.sdk.listeners.IShareListeners;

/**
 * 广告控制器接口
 */
public interface IAd {

    /**
     * SDKController passes null for the exit, invite, login and share listeners, so an
     * implementation must accept null for those four.
     */
    void init(Context context, IAdListeners adListeners, IExitListeners exitListeners, IInviteListener inviteListener, ILoginListeners loginListeners, IShareListeners shareListeners);

    void doApplication(Context context);

    boolean showAd(String adType, String posID, String direction);

    boolean showAd(String adType, String adPosID);

    void share(String adPosId);

    void invitationFriend(String adPosId);

    void login(String adPosId);

    void loginOut(String adPosId);

    void doExit();

    void hideAd(String adType, String adPosID);

    void doResume();

    void doPause();

    void doActivityResult(int requestCode, int resultCode, Intent data);

    void doOnConfigurationChanged(Configuration newConfig);

    void doDestroy();

    void doStart();

    void doAttachBaseContext(Context base);

    void doOnLowMemory();

    void doOnTrimMemory();

    void doOnTerminate();

    void doStop();

    void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void doRestart();

    void doNewIntent(Intent intent);
}
