/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the callbacks an app
 * overrides. The stand-ins only ever report a failed load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
