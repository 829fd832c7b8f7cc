/*
 * Drives SDKController from a Robolectric Activity and checks its results through log lines and
 * the view tree rather than return values. Ad results are posted to the main looper, so tests call
 * idle() before asserting; they appear as SDKController's doComplete and doFail lines or as lines
 * under the App tag. setUp builds a fresh Activity before each test.
 */
package com.cloud.sdk.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The ad jobs, as the game calls them on SDKController, read from the program's listener and the activity's views. */
@RunWith(RobolectricTestRunner.class)
public class SDKControllerTest {

    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, where ad load and show results are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message exactly, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void initLoadsTheVideoAndTheInterstitial() {
        SDKController.init(game);
        idle();
        assertTrue(logged("App", "onVideoAdLoaded....视频"));
        assertTrue(logged("App", "Intertitial loaded and show"));
    }

    @Test
    public void loadedVideoPlaysToCompletion() {
        SDKController.init(game);
        idle();
        SDKController.showAd("Video", "pos");
        idle();
        assertTrue(logged("SDKController", "doComplete: Video"));
    }

    @Test
    public void loadedInterstitialIsShownAndClosed() {
        SDKController.init(game);
        idle();
        SDKController.showAd("Interstitial", "pos");
        idle();
        assertTrue(logged("SDKController", "doComplete: Interstitial"));
    }

    @Test
    public void showBeforeTheLoadFailsAndAnUnknownTypeIsIgnored() {
        SDKController.init(game);
        // Running a single task leaves both ad loads queued, so the shows that follow find their
        // ads unloaded and fail.
        shadowOf(Looper.getMainLooper()).runOneTask(); // init succeeds, the loads have not finished
        SDKController.showAd("Video", "pos");
        SDKController.showAd("Interstitial", "pos");
        SDKController.showAd("Splash", "pos");
        idle();
        assertTrue(logged("SDKController", "doFail: Video, video ad not loaded yet"));
        assertTrue(logged("SDKController", "doFail: Interstitial, interstitial ad not loaded yet"));
        assertEquals(2, ShadowLog.getLogsForTag("SDKController").size()); // nothing else, nothing for Splash
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // This runs before init, so hideAd must cope with no Activity and no banner yet.
        SDKController.hideAd("Banner", "pos"); // before any banner: nothing
        assertEquals(0, content.getChildCount());

        SDKController.init(game);
        SDKController.showAd("Banner", "pos");
        // The banner view arrives through the main looper, so it is in the content view only after
        // idle().
        idle();
        FrameLayout banner = (FrameLayout) content.getChildAt(0);
        View ad = banner.getChildAt(0);
        // Matches the gravity bannerViews gives its child: bottom, centred horizontally.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());

        SDKController.hideAd("Banner", "pos");
        // No idle() is needed, so hiding acts on the view at once.
        assertEquals(View.GONE, banner.getVisibility());
        // Visibility is restored by hand so that any effect of a second hideAd would show up.
        banner.setVisibility(View.VISIBLE);
        SDKController.hideAd("Banner", "pos"); // a second hide: nothing
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
