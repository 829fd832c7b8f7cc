/*
 * Receives the outcome of each shown ad, keyed by the ad type string.
 */
package com.cloud.sdk.listeners;

/**
 * 广告结果回调
 */
public interface IAdListeners {

    void doComplete(String adType);

    void doFail(String adType, String msg);
}
