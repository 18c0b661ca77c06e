// Stand-in for the AppLovin MAX SDK: no network, no ad content.
// The banner is a plain View.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends View {

    private final String adUnitId;
    private final Map<String, String> extraParameters = new HashMap<>();

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        Log.i("AppLovin", "banner " + adUnitId + " loaded " + extraParameters);
    }
}
