/*
 * Fetches ad-display settings from a server with an HTTP GET on a background thread and publishes
 * them through four public static flags that other code reads. The overload that takes an
 * ApplicationInfo stores the body in the shared _resultData, parses it with Gson into ServerData
 * through serverData(), and copies its fields into the flags. On a non-200 status, an I/O error or
 * an unparsable body, it reads the same flags from the manifest meta-data instead. The URL-only
 * overload just stores the body for a later serverData() call. Until a fetch thread finishes,
 * readers see the defaults: video on, the rest off.
 */
package com.cloud.Server;

import android.content.pm.ApplicationInfo;

import com.cloud.common.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 服务端交互工具类
 */
public class ServerTool {

    private static  String  TAG = "App";
    //默认的广告显示设置
    public static boolean isVideoBool = true ;
    /**
     * These stay at their defaults until a fetch thread overwrites all four, either from
     * ServerData or from meta-data.
     */
    public static boolean isInterstitialBool = false ;
    public static boolean isBannerBool = false ;
    public static boolean isScreenVideoBool = false ;

    //网络交互定义的实体类
    public static ServerData _serverData;

    //网络交互的返回的json数据
    private static String _resultData ;

    /**获取服务端的操作*/
    public static void getServerHttp(final String urlStr, final ApplicationInfo applicationInfo){

        // Each call starts its own thread with its own connection.
        new Thread(new Runnable() {
            @Override
            public void run(){
                // Starts null so the finally block disconnects only when openConnection actually
                // returned a connection.
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlStr);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    //设置连接超时为5秒
                    connection.setConnectTimeout(5000);

                    // This call sends the request; a connect timeout after 5000 ms arrives as a
                    // SocketTimeoutException, which the IOException catch handles.
                    int responseCode = connection.getResponseCode();

                    // Only 200 counts as success; any other status, such as 404 or 500, takes the
                    // meta-data path.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        //获取响应的输入流对象
                        InputStream is = connection.getInputStream();
                        //创建字节输出流对象
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        //定义读取的长度
                        int len = 0;
                        //定义缓冲区
                        byte[] buffer = new byte[1024];
                        //按照缓冲区的大小，循环读取
                        while ((len = is.read(buffer)) != -1) {
                            //根据读取的长度写入到os对象中
                            os.write(buffer, 0, len);
                        }
                        //释放资源
                        is.close();
                        //保存字符串
                        ServerTool._resultData = os.toString();

                        // An answer that parses to nothing (an empty body or one that isn't JSON)
                        // falls back to meta-data like the other failures.
                        _serverData = serverData();
                        if (_serverData != null) {
                            // The server answer wins over the manifest; meta-data is read only
                            // when this branch is not reached.
                            setServerData(_serverData);
                        } else {
                            setIsAd(applicationInfo);
                        }
                    } else {
                        setIsAd(applicationInfo);
                    }
                } catch (MalformedURLException e) {
                    // MalformedURLException and ProtocolException both extend IOException, so they
                    // must be caught before it; all three end in the same meta-data fallback.
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                    setIsAd(applicationInfo);
                } finally {
                    // Runs on success and on every exception path, releasing the connection even
                    // when the body read fails.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**获取服务端的操作*/
    public static void getServerHttp(final String urlStr){

        // Same request and read as the other overload, but it only stores the body and logs; no
        // flag changes until something later calls serverData() and applies the result. Both
        // overloads write _resultData, so the fetch that finishes last decides what serverData()
        // parses, and a failed fetch leaves the previous body in place.
        new Thread(new Runnable() {
            @Override
            public void run(){
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(urlStr);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    //设置连接超时为5秒
                    connection.setConnectTimeout(5000);

                    int responseCode = connection.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        //获取响应的输入流对象
                        InputStream is = connection.getInputStream();
                        //创建字节输出流对象
                        ByteArrayOutputStream os = new ByteArrayOutputStream();
                        //定义读取的长度
                        int len = 0;
                        //定义缓冲区
                        byte[] buffer = new byte[1024];
                        //按照缓冲区的大小，循环读取
                        while ((len = is.read(buffer)) != -1) {
                            //根据读取的长度写入到os对象中
                            os.write(buffer, 0, len);
                        }
                        //释放资源
                        is.close();
                        //保存字符串
                        ServerTool._resultData = os.toString();

                        LogUtil.debug("ServerTool","serverHttp: 从服务器获取数据成功");
                    } else {
                        LogUtil.debug("ServerTool","serverHttp: 从服务器获取数据失败");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool","serverHttp: 从服务器获取数据失败");
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool","serverHttp: 从服务器获取数据失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtil.debug("ServerTool","serverHttp: 从服务器获取数据失败");
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** 返回服务端的数据 */
    public static ServerData serverData(){
        //解析服务器数据
        Gson gson = new Gson();
        ServerData serverData = null;
        // Returns null until one of the fetches has stored a response body, and for a body that
        // isn't JSON.
        if(_resultData != null){
            try {
                // Gson's syntax errors extend JsonParseException, so a malformed body leaves
                // serverData null here; each call parses the stored string again rather than
                // caching the object.
                serverData = gson.fromJson(_resultData, ServerData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            return serverData;
        }else {
            return null;
        }
    }
    /**从应用的meta-data读取广告数据设置*/
    private static void setIsAd(ApplicationInfo applicationInfo){
        // Each key missing from meta-data reads as false, which also turns video off. For example,
        // a manifest that sets only isBanner=true ends with banner on and video, interstitial and
        // screen video off.
        LogUtil.debug("ServerTool","getApplicationInfo: 从服务器获取数据失败");
        isVideoBool = applicationInfo.metaData.getBoolean("isVideo",false);

        isInterstitialBool = applicationInfo.metaData.getBoolean("isInterstitial",false);

        isBannerBool = applicationInfo.metaData.getBoolean("isBanner",false);

        isScreenVideoBool = applicationInfo.metaData.getBoolean("isScreenVideo",false);
    }

    private static void setServerData(ServerData serverData){
        LogUtil.debug("ServerTool","getServerData: 从服务器获取数据成功");
        // Copies all four fields from the parsed object, replacing whatever defaults or earlier
        // values the flags held.
        isBannerBool = serverData.isBanner;
        isInterstitialBool = serverData.isInterstitial;
        isVideoBool = serverData.isVideo;
        isScreenVideoBool = serverData.isScreenVideo;
    }
}
