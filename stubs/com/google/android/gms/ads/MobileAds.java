// Stand-in for the Google Mobile Ads (AdMob) SDK: no network, no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("AdMob", "initialized");
    }
}
