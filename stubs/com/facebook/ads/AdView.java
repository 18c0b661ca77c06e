// Stand-in for the Meta Audience Network SDK: no network, no ad content.
// The banner is a plain View.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.i("AudienceNetwork", "banner " + placementId + " loaded");
    }
}
