// Stand-in for the C++ game's native side, which is not part of this project: under Robolectric it
// implements TwitterManager's native callbacks and hands what the game receives to GameStart.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TwitterManager.class)
public class ShadowTwitterManager {
    @Implementation
    protected static void onGetFriends(boolean result, int errorCode, String message, String[] ids) {
        GameStart.receive("onGetFriends", result, errorCode, message, ids);
    }

    @Implementation
    protected static void onLogin(boolean result, int errorCode, String message) {
        GameStart.receive("onLogin", result, errorCode, message);
    }

    @Implementation
    protected static void onLogout(boolean result, int errorCode, String message) {
        GameStart.receive("onLogout", result, errorCode, message);
    }

    @Implementation
    protected static void onRefreshCurrentAccessToken(boolean result, int errorCode, String message) {
        GameStart.receive("onRefreshCurrentAccessToken", result, errorCode, message);
    }

    @Implementation
    protected static void onSharePhoto(boolean result, int errorCode, String message) {
        GameStart.receive("onSharePhoto", result, errorCode, message);
    }

    @Implementation
    protected static void onGetProfileImageUrl(boolean result, int errorCode, String message, String profileImageUrl) {
        GameStart.receive("onGetProfileImageUrl", result, errorCode, message, profileImageUrl);
    }
}
