// Stand-in for the Meta Audience Network SDK: no network, no ad content.
// A load completes on the main looper after loadAd() returns; show() uses the ad up.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("AudienceNetwork", "interstitial " + placementId + " shown");
        loaded = false;
    }
}
