/*
 * Starts AppActivity under Robolectric and checks that onCreate handed it to both bridges:
 * TwitterManager reports it is initialized, and AdvertisingVideo can set up a video.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startHandsTheActivityToTheBridges() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("com.valvirio.android_googleplay.khuxtw", activity.getPackageName());
        assertTrue(TwitterManager.getInstance().isInitialized());

        AdvertisingVideo.getInstance().init("app", "zone");
        // The ad fill is posted to the main looper, so the looper must be idled before the video
        // counts as ready.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdvertisingVideo.getInstance().isVideoReady());
    }
}
