// Stand-in for the AppLovin MAX SDK: no network, no ad content.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat();

    /** The banner height in dp: 50 on a phone, 90 on a tablet. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        boolean tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        return new AppLovinSdkUtils.Size(tablet ? 90 : 50);
    }
}
