/*
 * Form for creating a channel, or for editing one when it is started with the "edit" extra. Save
 * checks both fields, writes the entry into Config.dataArray, saves the whole array to preferences
 * and finishes. MainActivity then rebuilds its list from the array in onResume.
 */
package com.veltavia.tvplayerpro.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.veltavia.tvplayerpro.R;
import com.veltavia.tvplayerpro.Util.AdsManager;
import com.veltavia.tvplayerpro.Util.Config;

import org.json.JSONException;
import org.json.JSONObject;

public class AddActivity extends AppCompatActivity {

    EditText edtTitle, edtUrl;
    boolean isEdit;
    int index;

    private AdsManager adsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        adsManager = new AdsManager(this);

        adsManager.showBanner(findViewById(R.id.adBanner));

        edtTitle = findViewById(R.id.edtTitle);
        edtUrl = findViewById(R.id.edtLien);

        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            edtTitle.setText(getIntent().getStringExtra("title"));
            edtUrl.setText(getIntent().getStringExtra("url"));
            // The index of the entry being replaced in Config.dataArray; -1 if the extra is
            // missing.
            index = getIntent().getIntExtra("id", -1);
        }

        findViewById(R.id.saveBtn).setOnClickListener(v -> {
            if (edtTitle.getText().toString().isEmpty())
                Toast.makeText(AddActivity.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
            else if (edtUrl.getText().toString().isEmpty() || edtUrl.getText().toString().length() < 20)
                Toast.makeText(AddActivity.this, "Please Enter Valid Url", Toast.LENGTH_SHORT).show();
            else {
                adsManager.loadInterstitial();
                ProgressDialog progress = new ProgressDialog(this);
                progress.setMessage("Please wait....");
                progress.setCanceledOnTouchOutside(false);
                progress.setCancelable(false);
                progress.show();
                new Handler().postDelayed(() -> {
                    progress.dismiss();
                    addChannel();
                }, 0);
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(v -> finish());
    }

    private void addChannel() {
        String title = edtTitle.getText().toString();
        String url = edtUrl.getText().toString();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Config.title, title);
            jsonObject.put(Config.url, url);

            // In edit mode put(index, ...) replaces the entry at that position; otherwise the new
            // entry is appended at the end.
            if (isEdit)
                Config.dataArray.put(index, jsonObject);
            else
                Config.dataArray.put(jsonObject);

            // The whole array is saved again as text; commit writes it before returning, so the
            // list is saved before finish hands control back.
            Config.editor.putString(Config.data, Config.dataArray.toString());
            Config.editor.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }
}
