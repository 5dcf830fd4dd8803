// Stand-in for the AdColony SDK, an ad service that no registry here serves: a plain replacement
// with only the members that AdvertisingVideo calls, so that its ads set up, play and renew.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return expired;
    }

    /** Plays the ad once, rewarding it; a shown ad is expired. */
    public boolean show() {
        if (expired) {
            return false;
        }
        // Open, reward and close all run at once here, while the SDK calls them as its full-screen
        // ad plays.
        expired = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId));
        }
        listener.onClosed(this);
        return true;
    }
}
