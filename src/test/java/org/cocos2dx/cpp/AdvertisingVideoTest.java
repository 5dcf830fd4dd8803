/*
 * Drives the AdvertisingVideo singleton under Robolectric and reads the native callbacks it
 * records in GameStart.received. Each test starts from a fresh AppActivity, which registers itself
 * with the singleton. It then calls init and idles the main looper, so the posted ad fill arrives
 * before the test body checks readiness, play, cancel, offline play and resume.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingVideoTest {
    private final AdvertisingVideo video = AdvertisingVideo.getInstance();
    private ActivityController<AppActivity> app;

    @Before
    public void setUpAds() {
        // The list is static and every test class records into it, so it is cleared first or
        // earlier callbacks would be counted.
        GameStart.received.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup();
        video.init("app", "zone");
        // The AdColony classes in this project post their fill to the main looper, so without
        // idling no video would be ready.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playSendsTheRewardOnce() {
        assertTrue(video.isVideoReady());
        assertTrue(video.play());
        assertEquals(List.of("closedCallback(true, 1)"), GameStart.received);
        assertFalse(video.cancel());
        assertEquals(1, GameStart.received.size());
    }

    @Test
    public void cancelSendsTheCloseResultOnce() {
        video.play();
        // The looper is not idled, so no new fill can have arrived and a second play finds nothing
        // to show.
        assertFalse(video.play());
        assertTrue(video.cancel());
        assertFalse(video.cancel());
        assertEquals(List.of("closedCallback(true, 1)", "closedCallback(false, 0)"), GameStart.received);
    }

    @Test
    public void offlinePlayShowsNothing() {
        ConnectivityManager manager = (ConnectivityManager) app.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; play refuses and leaves the held
        // video untouched, so it is still ready.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(video.play());
        assertTrue(GameStart.received.isEmpty());
        assertTrue(video.isVideoReady());
    }

    @Test
    public void initWithoutActivityOrIdsSetsUpNoVideo() {
        // Built directly rather than through getInstance, so it never receives the activity that
        // AppActivity registers.
        AdvertisingVideo noActivity = new AdvertisingVideo();
        noActivity.init("app", "zone");
        assertFalse(noActivity.requestNextVideo());
        for (String[] ids : new String[][] {{"", "zone"}, {"app", ""}}) {
            AdvertisingVideo other = new AdvertisingVideo();
            other.setActivity(app.get());
            other.init(ids[0], ids[1]);
            idle();
            assertFalse(other.isVideoReady());
        }
        assertFalse(noActivity.isVideoReady());
    }

    @Test
    public void resumeRequestsTheNextVideoOnlyWhenNoneIsHeld() {
        assertFalse(video.requestNextVideo());
        video.play();
        assertFalse(video.isVideoReady());
        // The pause and resume reach AdvertisingVideo.onResume through AppActivity. After the
        // shown ad is gone this fetches another, and the idle delivers its fill.
        app.pause().resume();
        idle();
        assertTrue(video.isVideoReady());
    }

    @Test
    public void callbacksAreQueuedOnTheGLView() {
        final List<Runnable> queued = new ArrayList<>();
        AdvertisingVideo.setGLSurfaceView(new GLSurfaceView(app.get()) {
            @Override
            public void queueEvent(Runnable r) {
                queued.add(r);
            }
        });
        try {
            video.play();
        } finally {
            // The view is static, so it is reset in finally or it would capture the callbacks of
            // later tests.
            AdvertisingVideo.setGLSurfaceView(null);
        }
        assertTrue(GameStart.received.isEmpty());
        queued.get(0).run();
        assertEquals(List.of("closedCallback(true, 1)"), GameStart.received);
    }
}
