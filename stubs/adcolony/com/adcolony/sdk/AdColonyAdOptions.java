// Stand-in for the AdColony SDK, an ad service that no registry here serves: a plain replacement
// with only the members that AdvertisingVideo calls, so that its ads set up, play and renew.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    /**
     * Ignores the flag, unlike the SDK, which applies it.
     */
    public AdColonyAdOptions enableConfirmationDialog(boolean enabled) {
        return this;
    }

    public AdColonyAdOptions enableResultsDialog(boolean enabled) {
        return this;
    }
}
