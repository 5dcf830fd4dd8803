/*
 * Calls each TwitterManager bridge method under Robolectric with a fresh AppActivity registered.
 * Each test checks the single native callback the call records in GameStart.received. The expected
 * strings pin down what each call answers: login is cancelled with code 4, logout succeeds, and
 * refresh, profile image, photo share and friends fail with fixed messages. The state queries and
 * the invite dialog report nothing to the game.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TwitterManagerTest {
    private final TwitterManager twitter = TwitterManager.getInstance();
    private AppActivity activity;

    @Before
    public void start() {
        // The list is static and shared with the other test classes, so it is cleared before each
        // test.
        GameStart.received.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void assertReceived(String call) {
        // The assertion needs exactly one callback, so a call that reported twice fails as well.
        assertEquals(List.of(call), GameStart.received);
    }

    @Test
    public void loginReportsCancelledLogin() {
        twitter.login(true);
        // The empty text after the last comma is an empty message string, as GameStart.receive
        // joins the arguments.
        assertReceived("onLogin(false, 4, )");
    }

    @Test
    public void logoutSucceeds() {
        twitter.logout();
        assertReceived("onLogout(true, 1, )");
    }

    @Test
    public void refreshReportsNoToken() {
        twitter.refreshCurrentAccessToken();
        assertReceived("onRefreshCurrentAccessToken(false, 1, )");
    }

    @Test
    public void profileImageUrlFails() {
        twitter.getProfileImageUrl("user");
        assertReceived("onGetProfileImageUrl(false, 5, failure., null)");
    }

    @Test
    public void sharePhotoFails() {
        twitter.sharePhoto(true, "text", "image.png");
        assertReceived("onSharePhoto(false, 5, sharePhoto: error.)");
    }

    @Test
    public void getFriendsGivesAnEmptyList() {
        twitter.getFriends(1);
        // GameStart.receive prints the ids array with deepToString, so an empty array shows as [].
        assertReceived("onGetFriends(false, 5, failure., [])");
    }

    @Test
    public void stateQueriesReportLoggedOut() {
        assertFalse(twitter.isLoggedIn());
        assertFalse(twitter.hasPermissions(new String[] {"publish"}));
        assertNull(twitter.getCurrentAccessToken());
        assertEquals("", twitter.getUserID());
        assertFalse(twitter.cancelConnecting());
        twitter.openAppInviteDialog("url", "image.png");
        assertTrue(GameStart.received.isEmpty());

        Intent request = new Intent("share");
        // Robolectric passes the result to AppActivity.onActivityResult, which forwards it to
        // TwitterManager. The check reads that log for the codes, where -1 is Activity.RESULT_OK.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(ShadowLog.getLogsForTag("TwitterManager").stream()
                .anyMatch(log -> log.msg.equals("requestCode:7, resultCode:-1")));
    }

    @Test
    public void callbacksAreQueuedOnTheGLView() {
        final List<Runnable> queued = new ArrayList<>();
        // With queueEvent overridden, callbacks are captured instead of reaching the game. Nothing
        // is recorded until the queued runnable runs.
        TwitterManager.setGLSurfaceView(new GLSurfaceView(activity) {
            @Override
            public void queueEvent(Runnable r) {
                queued.add(r);
            }
        });
        try {
            twitter.login(false);
        } finally {
            // The view is static, so it is reset in finally or it would catch the callbacks of
            // later tests.
            TwitterManager.setGLSurfaceView(null);
        }
        assertTrue(GameStart.received.isEmpty());
        queued.get(0).run();
        assertReceived("onLogin(false, 4, )");
    }
}
