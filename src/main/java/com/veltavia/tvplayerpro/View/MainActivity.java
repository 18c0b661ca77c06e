/*
 * Main channel list. On each resume it rebuilds the list from Config.dataArray. A tap plays a
 * channel, and every so many taps an interstitial ad is shown. A long press offers Edit, which
 * opens AddActivity, or Delete, which removes the entry from both the list and the saved array.
 * The toolbar menu shows the privacy policy page in a WebView dialog.
 */
package com.veltavia.tvplayerpro.View;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.veltavia.tvplayerpro.Model.ChannelModel;
import com.veltavia.tvplayerpro.R;
import com.veltavia.tvplayerpro.Util.AdsManager;
import com.veltavia.tvplayerpro.Util.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    ListView listView;
    ArrayAdapter<ChannelModel> adapter;
    List<ChannelModel> items;

    private AdsManager adsManager;
    /**
     * Counts taps starting at 1; when it equals Config.interstitialInterval, the tap goes through
     * the ad path and the count goes back to 1.
     */
    private int tapCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        adsManager = new AdsManager(this);
        adsManager.showBanner(findViewById(R.id.adBanner));

        listView = findViewById(R.id.dataListView);

        findViewById(R.id.addBtn).setOnClickListener(v ->
                startActivity(new Intent(this, AddActivity.class)));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // With an interval of 3, the first two taps play at once (the count goes to 2, then 3)
            // and the third takes the ad path. An interval of 1 takes it on every tap; an interval
            // of 0 or less never matches.
            if(tapCount == Config.interstitialInterval) {
                tapCount = 1;
                adsManager.loadInterstitial();
                ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage("Please wait....");
                progress.setCanceledOnTouchOutside(false);
                progress.setCancelable(false);
                progress.show();
                // The player starts first and the ad is shown after it; if the ad has not loaded
                // by the time Config.loadingTime runs out, isLoaded is false and nothing is shown.
                new Handler().postDelayed(() -> {
                    progress.dismiss();
                    playChannel(position);
                    adsManager.showInterstitial();
                }, Config.loadingTime);
            }
            else {
                tapCount++;
                playChannel(position);
            }

        });

        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showDialog(items.get(position).getTitle(), items.get(position).getUrl(), position);
            return true;
        });
    }

    /**
     * Builds a new list model from Config.dataArray. Entries that are missing a key are skipped,
     * because the catch drops only that entry.
     */
    private void refreshList() {
        if (Config.dataArray.length() > 0) {
            items = new ArrayList<>();
            for (int i = 0; i < Config.dataArray.length(); i++){
                try {
                    JSONObject object = Config.dataArray.getJSONObject(i);
                    ChannelModel itemModel = new ChannelModel();
                    itemModel.setTitle(object.getString(Config.title));
                    itemModel.setUrl(object.getString(Config.url));
                    items.add(itemModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            adapter = new ArrayAdapter<ChannelModel>(this, R.layout.list_item, R.id.text1, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView inflates list_item and fills text1 from toString; both text
                    // views are then set here to the title and URL.
                    View view = super.getView(position, convertView, parent);
                    TextView text1 = view.findViewById(R.id.text1);
                    TextView text2 = view.findViewById(R.id.text2);

                    text1.setText(items.get(position).getTitle());
                    text2.setText(items.get(position).getUrl());
                    return view;
                }
            };
        }
        listView.setAdapter(adapter);
    }

    /**
     * position indexes both items and Config.dataArray.
     */
    private void showDialog(String title, String url, int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(url);
        alertDialog.setCancelable(true);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Edit", (dialog, which) -> {
            Intent intent = new Intent(this, AddActivity.class);
            intent.putExtra("edit", true);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("id", position);
            startActivity(intent);
        });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Delete", (dialog, which) -> {
            // Removing the same position from items and from the saved array keeps the two lists
            // in step for later positions.
            items.remove(position);
            adapter.notifyDataSetChanged();
            syncData(position);
        });

        alertDialog.show();
    }

    private void syncData(int position) {
        // Saves the array without the removed entry, using the same key and commit call as
        // AddActivity.
        Config.dataArray.remove(position);
        Config.editor.putString(Config.data, Config.dataArray.toString());
        Config.editor.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding here picks up any entry that AddActivity added or edited, because that screen
        // writes to Config.dataArray before it finishes.
        refreshList();
    }

    private void playChannel(int index) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("multi", false);
        intent.putExtra("title", items.get(index).getTitle());
        intent.putExtra("url", items.get(index).getUrl());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.privacy_policy) {
            showPrivacyPolicyDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showPrivacyPolicyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        WebView webview = new WebView(this);
        webview.loadUrl(Config.privacyPolicy);
        // Returning true after loading the URL in the same view keeps links that are followed
        // inside the dialog.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(webview);
        builder.setNegativeButton("Close", (dialog, id) -> dialog.dismiss());
        builder.show();
    }
}
