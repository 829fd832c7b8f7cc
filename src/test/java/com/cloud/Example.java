/*
 * Runs the whole flow once under Robolectric and prints results to standard output instead of
 * asserting them. The game Activity is set up, SDKController.init runs, each ad type is shown, and
 * the banner is hidden. ServerTool then fetches ad switches from a local HttpServer, first with
 * ApplicationInfo, then without it, then with it against a path that answers 404. Ad callbacks are
 * posted to the main looper, so idle() runs them before anything is read; fetches finish on
 * another thread, so await polls until the static flags or the ServerTool log count change. flags,
 * serve, answer and await are also used by ServerToolTest.
 */
package com.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cloud.Server.ServerData;
import com.cloud.Server.ServerTool;
import com.cloud.sdk.controls.SDKController;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The README's start example: the app started by Robolectric from its manifest, and the game's
 * part of it. It prints the app's log lines and what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Prints the lines logged while Robolectric started the app, so later calls show only what
        // the game's steps add.
        printLog();

        // The game's Activity: init, then each ad type.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDKController.init(game);
        idle();
        // Video and Interstitial were loaded during init's idle, so both shows go through their
        // loaded path.
        for (String adType : new String[] {"Video", "Interstitial", "Banner"}) {
            System.out.println("showAd(" + adType + ") -> " + SDKController.showAd(adType, "pos"));
            idle();
        }
        // Expects the banner wrapper to be the first child of the content view, the same position
        // SDKControllerTest checks.
        ViewGroup banner = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("banner shown: " + (banner.getVisibility() == View.VISIBLE));
        SDKController.hideAd("Banner", "pos");
        printLog();
        System.out.println("banner hidden: " + (banner.getVisibility() == View.GONE));

        // The ad switches, from the server's stand-in stubs/adswitch.json, then from the manifest.
        HttpServer server = serve("/adswitch.json", Files.readAllBytes(Paths.get("stubs/adswitch.json")));
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // GET_META_DATA is what makes info.metaData carry the manifest's meta-data, which the
        // fetch falls back to when it fails.
        ApplicationInfo info = game.getPackageManager().getApplicationInfo(game.getPackageName(), PackageManager.GET_META_DATA);
        try {
            ServerTool.getServerHttp(url + "/adswitch.json", info);
            // Order is video, interstitial, banner, screen video as flags() lists them, so the
            // JSON file must give false, true, false, true or this wait times out.
            await(() -> flags().equals(Arrays.asList(false, true, false, true)));
            printLog();
            System.out.println("flags from the server: " + flags());
            ServerTool.getServerHttp(url + "/adswitch.json");
            // A fetch without ApplicationInfo sets no flags, so the wait counts ServerTool log
            // lines instead; two assumes the first fetch logged exactly one.
            await(() -> ShadowLog.getLogsForTag("ServerTool").size() == 2);
            printLog();
            // Holds the answer stored by the most recent fetch, here the one made without
            // ApplicationInfo.
            ServerData data = ServerTool.serverData();
            System.out.println("serverData(): isVideo=" + data.isVideo + " isInterstitial=" + data.isInterstitial
                    + " isBanner=" + data.isBanner + " isScreenVideo=" + data.isScreenVideo);
            ServerTool.getServerHttp(url + "/missing", info);
            // No context is bound to /missing, so the server answers 404 and the flags take the
            // manifest values true, true, true, false.
            await(() -> flags().equals(Arrays.asList(true, true, true, false)));
            printLog();
            System.out.println("flags after a 404, from the manifest: " + flags());
        } finally {
            // A delay of zero closes the server at once without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** isVideoBool, isInterstitialBool, isBannerBool, isScreenVideoBool. */
    public static List<Boolean> flags() {
        return Arrays.asList(ServerTool.isVideoBool, ServerTool.isInterstitialBool, ServerTool.isBannerBool, ServerTool.isScreenVideoBool);
    }

    /** An HttpServer on a free port of 127.0.0.1 that answers 200 with body at path, and 404 elsewhere. */
    public static HttpServer serve(String path, byte[] body) throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress(); a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, answer(body));
        server.start();
        return server;
    }

    public static HttpHandler answer(byte[] body) {
        return exchange -> {
            // A length of -1 means no body follows, while 0 would mean a chunked body of unknown
            // length, so an empty body needs -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
    }

    /** Waits at most five seconds for a fetch thread's result. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Checks every 20 ms, about 250 times over the 5000 ms limit; done is tested before the
        // deadline, so a result arriving right at the limit still passes.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no result within five seconds");
            }
        }
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where ad load and show results are delivered,
        // then prints the log lines they added.
        shadowOf(Looper.getMainLooper()).idle();
        printLog();
    }

    /**
     * Index of the next unread ShadowLog entry; being static, it carries over between calls.
     */
    private static int printed;

    /** Prints the app's log lines that came since the last call. */
    private static void printLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            // Entries with other tags still advance the index, so they are skipped for good.
            if (item.tag.equals("App") || item.tag.equals("SDKController") || item.tag.equals("ServerTool")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
    }
}
