/*
 * Runs one of three ad SDKs (AdMob, Audience Network or AppLovin MAX), picked at run time by the
 * network name in Config.adNetwork, and does nothing while Config.adStatus is false. The
 * constructor initializes the chosen SDK. Callers then add a banner to a layout, or call
 * loadInterstitial and later showInterstitial. showInterstitial only shows an ad that isLoaded
 * reports as ready. Only the interstitial field for the active network is ever filled; a network
 * name that matches no case leaves every method without effect.
 */
package com.veltavia.tvplayerpro.Util;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdsManager {

    /**
     * The activity that owns this manager; it is passed to every SDK call, and banners are built
     * against it.
     */
    Activity context;

    private InterstitialAd adMobInterstitialAd;
    private MaxInterstitialAd applovinInterstitialAd;
    private com.facebook.ads.InterstitialAd fanInterstitialAd;

    /**
     * Each activity creates its own manager, so the chosen SDK's initialize call runs again each
     * time one is constructed.
     */
    public AdsManager(Activity context) {
        this.context = context;
        initAds();
    }

    public void initAds() {
        if (Config.adStatus)
            switch (Config.adNetwork) {
                case "admob":MobileAds.initialize(context);
                             break;

                case "fan": AudienceNetworkAds.initialize(context);
                            break;

                // The mediation provider must be set before initializeSdk so that the SDK starts
                // in MAX mode.
                case "applovin":AppLovinSdk.getInstance(context).setMediationProvider("max");
                                AppLovinSdk.initializeSdk(context);
                                break;
            }
    }

    public void showBanner(LinearLayout linearLayout) {
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "admob":
                    // The AdMob banner is loaded before it is added to the layout; the other two
                    // banners are added first and then loaded.
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                    adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adView.setAdUnitId(Config.admobBanner);
                    adView.loadAd(new AdRequest.Builder().build());
                    linearLayout.addView(adView);
                    break;
                case "fan":
                    AdView fanAdView = new AdView(context, Config.fanBanner, AdSize.BANNER_HEIGHT_50);
                    linearLayout.addView(fanAdView);
                    fanAdView.loadAd();
                    break;

                case "applovin":
                    MaxAdView applovinAdView = new MaxAdView(Config.applovinBanner, context);
                    // The adaptive banner height comes in dp and is converted to pixels; for
                    // example, 50 dp on a screen with density 2 gives 100 px.
                    int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(context).getHeight();
                    int heightPx = AppLovinSdkUtils.dpToPx(context, heightDp);
                    applovinAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                    applovinAdView.setExtraParameter("adaptive_banner", "true");
                    linearLayout.addView(applovinAdView);
                    applovinAdView.loadAd();
                    break;
            }
        }
    }

    public void loadInterstitial() {
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "admob":
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading is asynchronous, so adMobInterstitialAd stays null until onAdLoaded
                    // runs; an early isLoaded call returns false.
                    InterstitialAd.load(context, Config.admobInterstitial, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            adMobInterstitialAd = interstitialAd;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Clearing the field after a failed show or a dismissal makes
                                    // isLoaded false, so each shown ad needs a new
                                    // loadInterstitial call.
                                    adMobInterstitialAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    adMobInterstitialAd = null;
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            adMobInterstitialAd = null;
                        }
                    });
                    break;

                case "fan":
                    // Each call builds a new ad object that replaces the previous one, whether or
                    // not the previous one was shown.
                    fanInterstitialAd = new com.facebook.ads.InterstitialAd(context, Config.fanInterstitial);
                    fanInterstitialAd.loadAd();
                    break;

                case "applovin":
                    applovinInterstitialAd = new MaxInterstitialAd(Config.applovinInterstitial, context);
                    applovinInterstitialAd.loadAd();
                    break;
            }
        }
    }

    /**
     * Readiness is checked in a different way for each network: AdMob only needs the field to be
     * set, while the other two also ask the SDK whether the ad is ready.
     */
    public boolean isLoaded() {
        boolean isLoaded = false;
        if (Config.adStatus) {
            switch (Config.adNetwork) {
                case "admob":
                    if (adMobInterstitialAd != null)
                        isLoaded = true;

                    break;

                case "fan":
                    if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded())
                        isLoaded = true;
                    break;

                case "applovin":
                    isLoaded = applovinInterstitialAd != null && applovinInterstitialAd.isReady();
                    break;
            }
        }
        return isLoaded;
    }

    public void showInterstitial() {
        // isLoaded already checks adStatus and that the ad object is non-null, so the cases below
        // can dereference their fields directly.
        if (isLoaded()) {
            switch (Config.adNetwork) {
                case "admob":
                    adMobInterstitialAd.show(context);
                    break;

                case "fan":
                    fanInterstitialAd.show();
                    break;
                    
                case "applovin":
                    applovinInterstitialAd.showAd();
                    break;
            }
        }
    }
}
