/*
 * Launch screen. It makes sure the saved channel list exists and loads it into Config. It then
 * fetches the server settings with Volley and copies them into Config. After that it either asks
 * for an update or moves on to MainActivity. The forced-update check compares the server version
 * with the installed version name. If the request or the JSON parsing fails, the screen stays here
 * and shows a toast.
 */
package com.veltavia.tvplayerpro.View;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.veltavia.tvplayerpro.R;
import com.veltavia.tvplayerpro.Util.Config;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        Config.sharedpreferences = getSharedPreferences("json", Context.MODE_PRIVATE);
        Config.editor = Config.sharedpreferences.edit();

        // Seeding an empty array on first run means the getJSONArray call below finds an array
        // under the data key.
        if (!Config.sharedpreferences.contains(Config.data)){
            Config.editor.putString(Config.data, "[]");
            Config.editor.commit();
        }

        try {
            // Builds a JSON object from the text form of the whole preferences map, then reads the
            // list stored under the data key.
            Config.dataObject = new JSONObject(Config.sharedpreferences.getAll().toString());
            Config.dataArray = Config.dataObject.getJSONArray(Config.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getData();
    }

    private void getData(){
        String link = getString(R.string.host_url) + Config.getSettings;
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        // A new queue is made for each call and stopped in both callbacks, so it handles just this
        // one request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, link,
                response -> {
                    requestQueue.stop();
                    try {
                        JSONObject onesignalObj, adsObj, updateObj;

                        JSONObject jobj = new JSONObject(response);
                        adsObj = jobj.getJSONObject("ads");
                        onesignalObj = jobj.getJSONObject("onesignal");
                        updateObj = jobj.getJSONObject("update");

                        // The server gives seconds and Config stores milliseconds; for example, 3
                        // becomes 3000, which MainActivity uses as the delay before showing an ad.
                        Config.loadingTime = jobj.getInt("loading_time") * 1000;
                        Config.privacyPolicy = jobj.getString("privacy_policy");

                        Config.onesignalId = onesignalObj.getString("onesignal_id");

                        // Any missing key in the response throws JSONException, and the catch
                        // below then shows a toast instead of moving on.
                        Config.adStatus = Boolean.parseBoolean(adsObj.getString("status"));
                        Config.adNetwork = adsObj.getString("network");
                        Config.interstitialInterval = adsObj.getInt("interstitial_interval");
                        Config.admobBanner = adsObj.getString("admob_banner");
                        Config.admobInterstitial = adsObj.getString("admob_interstitial");
                        Config.admobNative = adsObj.getString("admob_native");
                        Config.fanBanner = adsObj.getString("fan_banner");
                        Config.fanInterstitial = adsObj.getString("fan_interstitial");
                        Config.fanNative = adsObj.getString("fan_native");
                        Config.applovinBanner = adsObj.getString("applovin_banner");
                        Config.applovinInterstitial = adsObj.getString("applovin_interstitial");
                        Config.applovinNative = adsObj.getString("applovin_native");

                        Config.forceUpdate = Boolean.parseBoolean(updateObj.getString("status"));
                        Config.applicationId = updateObj.getString("app_id");
                        // Versions are compared part by part as numbers, so "1.10" is higher
                        // than "1.9".
                        Config.versionName = updateObj.getString("version");

                        if (Config.forceUpdate) {
                            // An update dialog is shown only if the server version is strictly
                            // higher than the installed one; for example, server "2.0" against
                            // installed "1.3" compares 2 with 1 and gives a positive result.
                            if (compareVersions(Config.versionName, getAppVersion()) > 0)
                                dialogUpdate();
                            else nextActivity();
                        } else nextActivity();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("jsonError", e.toString());
                        Toast.makeText(FirstActivity.this,
                                "Something Wrong!", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    requestQueue.stop();
                    Log.e("Error", error.toString());
                    Toast.makeText(FirstActivity.this,
                            "check your internet connection and try again!", Toast.LENGTH_SHORT).show();
                });
        requestQueue.add(stringRequest);
    }

    /**
     * Letters and hyphens are removed so the parts read as numbers; for example, "1.3-beta"
     * becomes "1.3". Returns "" if the package lookup fails.
     */
    private String getAppVersion() {
        PackageManager manager = this.getPackageManager();
        String currentVersion = "";
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            currentVersion = info.versionName;
            // For example, "1.3-beta" becomes "1.3". versionName comes from the installed
            // package's metadata.
            currentVersion = currentVersion.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }

    /**
     * Compares dotted versions part by part as whole numbers; a missing part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // The loop runs to the longer length, so "1.3" and "1.3.0" compare equal: the missing
        // third part counts as 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0,
                    i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    private void dialogUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.update_dialog_title));
        builder.setMessage(getString(R.string.update_dialog_message));
        // The dialog cannot be cancelled, so the store button is the only way out of it.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.update_dialog_btn), (dialog, which) -> {
            try {
                // The market scheme opens the store app. If no activity handles it,
                // ActivityNotFoundException leads to the web address of the same listing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + Config.applicationId)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + Config.applicationId)));
            }
            // Closes this screen after the store is opened, so the app does not carry on to
            // MainActivity.
            finish();
        });
        builder.create().show();
    }

    private void nextActivity() {
        // OneSignal is set up with the ID from the settings response just before MainActivity is
        // opened.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(Config.onesignalId);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
