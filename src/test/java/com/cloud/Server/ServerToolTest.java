/*
 * Tests ServerTool's fetch of ad switches against a local HttpServer that serves a JSON answer, an
 * empty 200, a non-JSON 200, and a 404 for every other path. With ApplicationInfo a fetch sets the
 * four static flags, from the answer on success or from the manifest meta-data on any failure;
 * without it the answer is only stored for serverData() and a failure is only logged. Because the
 * flags are static and fetches finish on another thread, each test first sets known flags and then
 * polls with await.
 */
package com.cloud.Server;

import static com.cloud.Example.answer;
import static com.cloud.Example.await;
import static com.cloud.Example.flags;
import static com.cloud.Example.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The ad switches from a server on 127.0.0.1, with the manifest's meta-data as the fallback. */
@RunWith(RobolectricTestRunner.class)
public class ServerToolTest {

    /**
     * Values the manifest meta-data gives, in flags() order: video, interstitial, banner, screen
     * video.
     */
    private static final List<Boolean> MANIFEST = Arrays.asList(true, true, true, false);

    private HttpServer server;
    private String url;
    private ApplicationInfo info;

    @Before
    public void setUp() throws Exception {
        server = serve("/adswitch.json", "{\"isVideo\":false,\"isInterstitial\":true,\"isBanner\":false,\"isScreenVideo\":true}".getBytes(StandardCharsets.UTF_8));
        // answer() sends an empty body with length -1, so the client reads nothing at all.
        server.createContext("/empty", answer(new byte[0]));
        server.createContext("/text", answer("not json".getBytes(StandardCharsets.UTF_8)));
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        // Without GET_META_DATA, info.metaData stays null and there would be nothing to fall back
        // to.
        info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Lets each test start from flags that differ from its expected outcome, so await cannot pass
     * on state left by another test.
     */
    private static void setFlags(boolean video, boolean interstitial, boolean banner, boolean screenVideo) {
        ServerTool.isVideoBool = video;
        ServerTool.isInterstitialBool = interstitial;
        ServerTool.isBannerBool = banner;
        ServerTool.isScreenVideoBool = screenVideo;
    }

    @Test
    public void theServerAnswerSetsTheFlags() throws Exception {
        // Each flag starts opposite to the answer false, true, false, true, so all four must
        // change before the wait ends.
        setFlags(true, false, true, false);
        ServerTool.getServerHttp(url + "/adswitch.json", info);
        await(() -> flags().equals(Arrays.asList(false, true, false, true)));
        assertTrue(ServerTool._serverData.isScreenVideo);
    }

    @Test
    public void everyFailureFallsBackToTheManifest() throws Exception {
        // Covers a 404, an empty body, a non-JSON body, a port this test does not serve, and a
        // string that is not a URL.
        for (String failing : new String[] {url + "/missing", url + "/empty", url + "/text", "http://127.0.0.1:1/", "not a url"}) {
            // These values differ from MANIFEST in every position, so each pass shows the fallback
            // ran again.
            setFlags(false, false, false, true);
            ServerTool.getServerHttp(failing, info);
            await(() -> flags().equals(MANIFEST));
        }
    }

    @Test
    public void theStoredAnswerParsesIntoServerData() throws Exception {
        ServerTool.getServerHttp(url + "/empty");
        // Without ApplicationInfo no flag moves, so the first ServerTool log line marks the fetch
        // as done.
        await(() -> ShadowLog.getLogsForTag("ServerTool").size() == 1);
        assertNull(ServerTool.serverData()); // an empty answer parses to nothing
        ServerTool.getServerHttp(url + "/adswitch.json");
        await(() -> ShadowLog.getLogsForTag("ServerTool").size() == 2);
        ServerData data = ServerTool.serverData();
        assertEquals(Arrays.asList(false, true, false, true), Arrays.asList(data.isVideo, data.isInterstitial, data.isBanner, data.isScreenVideo));

        // Starting all false shows that a failed fetch without ApplicationInfo leaves the flags
        // alone instead of taking the manifest values.
        setFlags(false, false, false, false);
        ServerTool.getServerHttp(url + "/missing"); // a failed fetch only logs
        await(() -> ShadowLog.getLogsForTag("ServerTool").size() == 3);
        // Index 2 is the third ServerTool line, after the one logged by each earlier fetch.
        assertEquals("serverHttp: 从服务器获取数据失败", ShadowLog.getLogsForTag("ServerTool").get(2).msg);
        assertEquals(Arrays.asList(false, false, false, false), flags());
    }
}
