/*
 * Checks that Robolectric starts MyApplication from the manifest and that this start reaches
 * doApplication, seen as its exact message among the log lines under the App tag.
 */
package com.cloud;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startReachesTheAdControllerThroughSDKController() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ShadowLog.getLogsForTag("App").stream()
                .anyMatch(item -> item.msg.equals("------>doApplication 4399初始化")));
    }
}
