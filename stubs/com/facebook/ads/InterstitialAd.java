/*
 * Stand-in for the Audience Network SDK, which no registry here serves: an interstitial that is
 * never filled, so show() shows nothing and answers false.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
