/*
 * The launcher activity. When a network is present it fetches a settings answer in the background,
 * copies its SETTINGS fields into public static strings, and writes each entry of its ads array to
 * TypeDbHelper. On every outcome (no network, failed request, bad JSON or success) it then starts
 * HomeActivity and finishes itself. The static fields are the shared state that later screens
 * read.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.db.TypeDbHelper;
import app.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: loads the app's settings into the static fields that HomeActivity and
 * HomeFragment read, stores the ad ids, then opens HomeActivity, with or without an answer.
 */
public class ambiljson extends AppCompatActivity {
    /**
     * Each field starts as "" and stays "" until an answer is parsed. optString also writes "" for
     * a key missing from the answer, so readers never see null here.
     */
    public static String popupStatus = "", cancelStatus = "", frontLogoUrl = "", appName = "", messageBody = "",
            frontText = "", packageName = "", update = "", appname = "", banner = "", updateurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network no request is made and home opens at once, with every setting left as
        // "".
        if (NetworkUtils.isNetworkAvailable(this)) {
            new LoadSettingsTask().execute("https://api.example/move/" + getString(R.string.rcsjrodlc) + "?settings=00&manemonang=" + AppConfig.userKey + AppConfig.urlSuffix);
        } else {
            openHome();
        }
    }

    /**
     * finish removes the launcher, so Back from HomeActivity does not return to it.
     */
    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * An inner class, so it holds the activity it was started from until onPostExecute has run.
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadSettingsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            return NetworkUtils.getJsonFromUrl(url[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            // A null or empty body skips parsing entirely, but home still opens below.
            if (json != null && json.length() != 0) {
                try {
                    // If SETTINGS is missing, getJSONObject throws before any field is assigned,
                    // and the catch leaves all settings unchanged.
                    JSONObject settings = new JSONObject(json).getJSONObject("SETTINGS");
                    popupStatus = settings.optString("popupStatus");
                    cancelStatus = settings.optString("cancelStatus");
                    frontLogoUrl = settings.optString("frontLogoUrl");
                    appName = settings.optString("appName");
                    messageBody = settings.optString("messageBody");
                    frontText = settings.optString("frontText");
                    packageName = settings.optString("packageName");
                    update = settings.optString("update");
                    appname = settings.optString("appname");
                    banner = settings.optString("banner");
                    updateurl = settings.optString("updateurl");
                    JSONArray ads = settings.optJSONArray("ads");
                    TypeDbHelper dbHelper = new TypeDbHelper(ambiljson.this);
                    // A missing ads array makes the loop run zero times. If an entry lacks Tipe or
                    // IDIkeh, getString throws, the rows inserted before it stay, and parsing
                    // stops there.
                    for (int i = 0; ads != null && i < ads.length(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("Tipe", ads.getJSONObject(i).getString("Tipe"));
                        values.put("IDIkeh", ads.getJSONObject(i).getString("IDIkeh"));
                        dbHelper.insertRow("monoeigfls", values, null);
                    }
                    dbHelper.close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached on every path through onPostExecute, so a failed settings load never strands
            // the user on the launcher.
            openHome();
        }
    }
}
