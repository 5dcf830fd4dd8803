/*
 * Wires the activity's lifecycle into the two singleton bridges. Creation registers the activity
 * with AdvertisingVideo and TwitterManager, resume goes on to AdvertisingVideo, and activity
 * results go on to TwitterManager.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: hands itself to the bridges that the game calls through JNI.
 * It extends a plain Activity, so no GL view is set and the bridges answer on the calling thread.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the game can call init; the tests show that an AdvertisingVideo with
        // no activity never gets a ready video.
        AdvertisingVideo.getInstance().setActivity(this);
        TwitterManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingVideo.getInstance().onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TwitterManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
