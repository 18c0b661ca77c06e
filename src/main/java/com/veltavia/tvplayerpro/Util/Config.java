/*
 * Static fields shared by every activity: FirstActivity fills most of them from the server's
 * settings response and sets up the preferences store and the channel list. The other screens read
 * them, and write back to dataArray through editor.
 */
package com.veltavia.tvplayerpro.Util;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

public class Config {

    /**
     * JSON keys used for each channel entry stored in dataArray.
     */
    public static final String url = "url";
    public static final String title = "title";

    public static String versionName;
    public static String onesignalId;
    public static int interstitialInterval;
    public static int loadingTime;
    public static boolean multiLinks;
    public static String channelUrl;
    public static String channelTitle;
    public static JSONArray matchLinks;

    public static boolean adStatus;
    public static SharedPreferences sharedpreferences;
    public static JSONArray dataArray;
    public static JSONObject dataObject;
    public static SharedPreferences.Editor editor;
    /**
     * Preferences key under which the channel list is kept as JSON array text.
     */
    public static final String data = "data";
    /**
     * Path added after the host_url string resource to form the settings request URL.
     */
    public static final String getSettings = "/api/api.php?get_settings";
    public static String privacyPolicy;
    public static String applicationId;
    public static String adNetwork;
    public static String admobBanner;
    public static String admobInterstitial;
    public static String admobNative;
    public static String fanBanner;
    public static String fanInterstitial;
    public static String fanNative;
    public static String applovinBanner;
    public static String applovinInterstitial;
    public static String applovinNative;
    public static boolean forceUpdate;
}
