// Stand-in for the Meta Audience Network SDK: no network, no ad content.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.i("AudienceNetwork", "initialized");
    }
}
