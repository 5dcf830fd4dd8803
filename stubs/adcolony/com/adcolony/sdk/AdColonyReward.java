// Stand-in for the AdColony SDK, an ad service that no registry here serves: a plain replacement
// with only the members that AdvertisingVideo calls, so that its ads set up, play and renew.
package com.adcolony.sdk;

/** The reward for a fully watched ad: one credit in the ad's zone. */
public class AdColonyReward {
    private final String zoneId;

    AdColonyReward(String zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Always true here, while the SDK gives false for an unearned reward.
     */
    public boolean success() {
        return true;
    }

    public String getRewardName() {
        return "credit";
    }

    public int getRewardAmount() {
        return 1;
    }

    public String getZoneID() {
        return zoneId;
    }
}
