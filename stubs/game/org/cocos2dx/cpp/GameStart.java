// Stand-in for the C++ game, which is not part of this project: the start command. Under Robolectric it
// launches AppActivity and calls the bridges as the game does through JNI, printing the app's log and
// each callback the game receives. Run: mvn -q test -Dtest=GameStart -Dapp=APP_ID -Dzone=ZONE_ID
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
    /** The native callbacks the game has received, as "name(arguments)". */
    public static final List<String> received = new ArrayList<>();

    static void receive(String callback, Object... args) {
        String joined = Arrays.deepToString(args);
        String call = callback + "(" + joined.substring(1, joined.length() - 1) + ")";
        System.out.println("game received " + call);
        received.add(call);
    }

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();

        AdvertisingVideo video = AdvertisingVideo.getInstance();
        video.init(System.getProperty("app"), System.getProperty("zone"));
        shadowOf(Looper.getMainLooper()).idle();
        video.isVideoReady();
        video.play();
        video.cancel();

        TwitterManager twitter = TwitterManager.getInstance();
        twitter.login(false);
        twitter.logout();
        twitter.refreshCurrentAccessToken();
        twitter.getProfileImageUrl("user");
        twitter.sharePhoto(false, "text", "image.png");
        twitter.getFriends(0);
        System.out.println("isLoggedIn " + twitter.isLoggedIn() + ", hasPermissions " + twitter.hasPermissions(new String[0])
                + ", accessToken " + twitter.getCurrentAccessToken() + ", userID '" + twitter.getUserID()
                + "', cancelConnecting " + twitter.cancelConnecting());
    }
}
