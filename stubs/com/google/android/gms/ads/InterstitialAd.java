// Stand-in for the Google Mobile Ads SDK: no ad service is reached from here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad. loadAd makes a blank ad ready at once; show logs it and uses it up, so
 * nothing more is shown until the next loadAd.
 */
public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Marks the ad ready at once and ignores the request. The SDK loads in the background, and
     * isLoaded stays false until an ad arrives.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only writes a log line, which EveryScreenTest counts. The SDK would open a full-screen ad
     * instead.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i(TAG, "showing interstitial ad for " + adUnitId);
        }
    }
}
