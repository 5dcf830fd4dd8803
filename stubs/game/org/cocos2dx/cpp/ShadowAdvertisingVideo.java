// Stand-in for the C++ game's native side, which is not part of this project: under Robolectric it
// implements AdvertisingVideo's native callback and hands what the game receives to GameStart.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdvertisingVideo.class)
public class ShadowAdvertisingVideo {
    @Implementation
    protected void closedCallback(boolean result, int reward) {
        GameStart.receive("closedCallback", result, reward);
    }
}
