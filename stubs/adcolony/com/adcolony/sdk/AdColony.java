// Stand-in for the AdColony SDK, an ad service that no registry here serves: a plain replacement
// with only the members that AdvertisingVideo calls, so that its ads set up, play and renew.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    private static boolean configured;
    private static String zoneId;
    static AdColonyRewardListener rewardListener;

    /** Keeps the app's zone; an empty app id leaves the SDK unconfigured. */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String zoneId) {
        configured = appId != null && !appId.isEmpty();
        AdColony.zoneId = zoneId;
        return configured;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** Answers later on the main thread: filled for the configured zone, not filled otherwise. */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener,
                                              AdColonyAdOptions options) {
        if (!configured) {
            return false;
        }
        // Fills from a posted runnable with no network request, unlike the AdColony SDK, which
        // loads the ad from its servers before it calls onRequestFilled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId != null && !zoneId.isEmpty() && zoneId.equals(AdColony.zoneId)) {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                } else {
                    listener.onRequestNotFilled(new AdColonyZone());
                }
            }
        });
        return true;
    }
}
