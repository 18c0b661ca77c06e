/*
 * Runs the app once per ad setting and checks which banner view lands in the adBanner layout and
 * which ad log lines the network classes write. openMain writes fresh settings and one saved
 * channel for each case. Each network logs under its own tag, so counts taken in one loop pass are
 * not mixed with those of the other networks in the same test.
 */
package com.veltavia.tvplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.applovin.mediation.ads.MaxAdView;
import com.veltavia.tvplayerpro.Util.AdsManager;
import com.veltavia.tvplayerpro.View.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class AdsTest extends AppTestBase {

    /**
     * These three arrays are read by the same index, so entry i of each must describe the same
     * network.
     */
    private static final String[] NETWORKS = {"admob", "fan", "applovin"};
    private static final String[] LOG_TAGS = {"AdMob", "AudienceNetwork", "AppLovin"};
    private static final Class<?>[] BANNERS = {com.google.android.gms.ads.AdView.class, com.facebook.ads.AdView.class, MaxAdView.class};

    /** Starts the app with ads set so, an interstitial on every tap and one second of loading time. */
    private MainActivity openMain(String status, String network) throws Exception {
        // Unit ids are built from the network name, so admob gets admob-banner and
        // admob-interstitial; the log assertions below expect exactly these strings.
        return openMain(settings -> settings.put("loading_time", 1).getJSONObject("ads")
                .put("status", status).put("network", network).put("interstitial_interval", 1)
                .put(network + "_banner", network + "-banner").put(network + "_interstitial", network + "-interstitial"),
                "{\"title\":\"News\",\"url\":\"http://127.0.0.1:9/news/live.m3u8\"}").get();
    }

    private static View banner(Activity screen) {
        LinearLayout adBanner = screen.findViewById(R.id.adBanner);
        // A screen that added a second banner would fail here, since exactly one child is
        // required.
        assertEquals(1, adBanner.getChildCount());
        return adBanner.getChildAt(0);
    }

    /** How many of the tag's log lines begin with the message. */
    private static long logged(String tag, String message) {
        // Matching a prefix is needed because the AppLovin banner appends its extra parameters
        // after the word loaded.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void eachNetworkShowsItsBannerOnBothScreensAndItsInterstitialOnTheCountedTap() throws Exception {
        for (int i = 0; i < NETWORKS.length; i++) {
            MainActivity main = openMain("true", NETWORKS[i]);
            assertTrue(BANNERS[i].isInstance(banner(main)));
            main.findViewById(R.id.addBtn).performClick();
            // addBtn opens AddActivity, which attaches its own banner; with MainActivity's banner
            // that makes the two loaded lines counted next.
            assertTrue(BANNERS[i].isInstance(banner(next(main).get())));
            assertEquals(2, logged(LOG_TAGS[i], "banner " + NETWORKS[i] + "-banner loaded"));

            ((ListView) main.findViewById(R.id.dataListView)).performItemClick(null, 0, 0);
            // The tap waits loading_time (one second here) before showing the interstitial, so the
            // clock must advance exactly that far.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, logged(LOG_TAGS[i], "interstitial " + NETWORKS[i] + "-interstitial shown"));
            assertNotNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void interstitialIsShownOnlyOnceLoaded() throws Exception {
        for (int i = 0; i < NETWORKS.length; i++) {
            AdsManager ads = new AdsManager(openMain("true", NETWORKS[i]));
            // A fresh AdsManager starts unloaded, whatever MainActivity's own manager has done.
            assertFalse(ads.isLoaded());
            ads.loadInterstitial();
            // The load completes only when the main looper runs the task the SDK posted, so
            // isLoaded is still false right after the call.
            assertFalse(ads.isLoaded());
            // Showing before the load is ready must do nothing, which the zero count of shown
            // lines proves.
            ads.showInterstitial();
            assertEquals(0, logged(LOG_TAGS[i], "interstitial " + NETWORKS[i] + "-interstitial shown"));

            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ads.isLoaded());
            ads.showInterstitial();
            assertEquals(1, logged(LOG_TAGS[i], "interstitial " + NETWORKS[i] + "-interstitial shown"));
            // Showing uses the ad up, so another load is needed before the next show.
            assertFalse(ads.isLoaded());
        }
    }

    @Test
    public void adsOffOrAnotherNetworkAddAndLoadNothing() throws Exception {
        // The two cases are ads switched off with a known network, and ads on with a network name
        // that matches none of the three.
        for (String[] setting : new String[][] {{"false", "admob"}, {"true", "other"}}) {
            MainActivity main = openMain(setting[0], setting[1]);
            assertEquals(0, ((LinearLayout) main.findViewById(R.id.adBanner)).getChildCount());
            ((ListView) main.findViewById(R.id.dataListView)).performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Without an interstitial, the tap still opens the next screen once the loading time
            // has passed.
            assertNotNull(shadowOf(main).getNextStartedActivity());
        }
        // The AppLovin and Audience Network init calls log under these same tags, so an empty log
        // also shows that neither SDK was initialized.
        for (String tag : LOG_TAGS)
            assertEquals(0, ShadowLog.getLogsForTag(tag).size());
    }
}
