/*
 * Four public switches, one per ad type; each is false until set.
 */
package com.cloud.Server;

/**
 * 服务端返回的广告显示设置，由Gson从json解析
 */
public class ServerData {
    public boolean isBanner;
    public boolean isInterstitial;
    public boolean isVideo;
    public boolean isScreenVideo;
}
