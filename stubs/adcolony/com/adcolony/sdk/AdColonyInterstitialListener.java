// Stand-in for the AdColony SDK, an ad service that no registry here serves: a plain replacement
// with only the members that AdvertisingVideo calls, so that its ads set up, play and renew.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {}

    public void onOpened(AdColonyInterstitial ad) {}

    public void onClosed(AdColonyInterstitial ad) {}

    public void onExpiring(AdColonyInterstitial ad) {}

    public void onLeftApplication(AdColonyInterstitial ad) {}
}
