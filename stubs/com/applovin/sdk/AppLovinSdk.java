// Stand-in for the AppLovin MAX SDK: no network, no ad content.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {

    private static AppLovinSdk instance;
    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null)
            instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /**
     * Only logs the mediation provider, whereas the real SDK starts initialization here.
     */
    public static void initializeSdk(Context context) {
        Log.i("AppLovin", "initialized, mediation " + getInstance(context).mediationProvider);
    }
}
