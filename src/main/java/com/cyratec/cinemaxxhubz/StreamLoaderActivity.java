/*
 * Fetches the stream list for one film, turns the first stream into a quality list plus subtitle
 * lists, then hands off to a player. onCreate builds the request URL from intent extras and the
 * session token, and starts LoadStreamsTask when a network is available. Its onPostExecute parses
 * the JSON into GridItem entries and subtitle lists, and on success calls buildQualities.
 * buildQualities fills the parallel quality lists and calls launchPlayer, which picks
 * WebViewActivity, PlayerActivity or an external viewer from the stream's flags.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

import app.model.GridItem;

import app.utils.NetworkUtils;

import ui.toast.custom.ToastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamLoaderActivity extends AppCompatActivity {

    ArrayList<String> subtitleNames = new ArrayList<>();
    ArrayList<String> subtitleUrls = new ArrayList<>();
    GridItem currentStream;
    ArrayList<GridItem> streams;
    public ArrayList<String> qualityLabels = new ArrayList<>();
    public ArrayList<String> qualityUrls = new ArrayList<>();
    String movieId, channelName, thumbUrl, backgroundUrl, duration;
    /**
     * Static, so the token last copied from AppConfig.userKey can be read without an instance.
     */
    public static String sessionToken;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);
        Intent intent = getIntent();
        movieId = intent.getStringExtra("Id");
        channelName = intent.getStringExtra("ChannelName");
        thumbUrl = intent.getStringExtra("thumb");
        backgroundUrl = intent.getStringExtra("image_bg");
        duration = intent.getStringExtra("Duration");
        streams = new ArrayList();
        sessionToken = AppConfig.userKey;
        // Without a network nothing is requested and no message is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // channel_id carries the film id and manemonang carries the session token;
            // AppConfig.urlSuffix is appended as it stands.
            String streamUrl = "https://api.example/move/" + getString(R.string.stream_path) + "?channel_id=" + movieId +"&manemonang="+sessionToken + AppConfig.urlSuffix;
            new LoadStreamsTask().execute(streamUrl);
        }
    }
    @SuppressLint("StaticFieldLeak")
    class LoadStreamsTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... url) {
            // Runs off the main thread; if it returns null or an empty string, onPostExecute does
            // nothing and shows no message.
            return NetworkUtils.getJsonFromUrl(url[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            if (json != null && json.length() != 0) {
                try {
                    // A JSONException anywhere in the loop stops parsing and drops the streams, so
                    // a bad entry is shown as an error rather than played in part.
                    JSONArray streamArray = new JSONObject(json).getJSONArray("STREAME");
                    for (int i = 0; i < streamArray.length(); i++) {
                        JSONObject obj = streamArray.getJSONObject(i);
                        GridItem stream = new GridItem();
                        stream.setId(obj.getInt("id"));
                        stream.setChannelUrl(obj.getString("channel_url"));
                        stream.setDescription(obj.getString("channel_desc"));
                        stream.setSubtitle(obj.getString("channel_subtitle"));
                        stream.setChannelRating(obj.getString("channel_rating"));
                        stream.setChannelTrailer(obj.getString("channel_trailer"));
                        stream.setChannelTrailerYoutube(obj.getString("channel_trailer_youtube"));
                        stream.setCounter(obj.getString("Counter"));
                        // channel_type and SrcLink are compared exactly, so any difference in case
                        // reads as false.
                        stream.setLiveUrl((obj.getString("channel_type")).equals("live_url"));
                        stream.setFromGoogle((obj.getString("SrcLink")).equals("GOOGLE"));
                        StreamLoaderActivity.this.streams.add(stream);
                        // Each stream adds an "Off" entry with a fixed URL and then its own
                        // subtitles, all into the same two lists; with two streams the lists hold
                        // two Off entries. Names and URLs are appended in pairs, so the lists stay
                        // parallel.
                        JSONArray subtitles = obj.getJSONArray("subtitles");
                        int j = 0;
                        StreamLoaderActivity.this.subtitleNames.add("Off");
                        StreamLoaderActivity.this.subtitleUrls.add("https://subs.example/sub/pastebin.srt");
                        while (j < subtitles.length()) {
                            JSONObject subtitle = subtitles.getJSONObject(j);
                            StreamLoaderActivity.this.subtitleNames.add(subtitle.getString("sub_cc"));
                            StreamLoaderActivity.this.subtitleUrls.add(subtitle.getString("sub_url"));
                            j++;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    StreamLoaderActivity.this.streams.clear();
                }
                // With no stream there is nothing to play, so the error is shown instead.
                if (StreamLoaderActivity.this.streams.isEmpty()) {
                    ToastHelper.makeToast(StreamLoaderActivity.this, getString(R.string.ajlcsqjnn), Toast.LENGTH_SHORT).show();
                } else {
                    StreamLoaderActivity.this.buildQualities();
                }
            }
        }
    }

    /**
     * Uses only the first stream. A URL ending in 18, 22 or 37 gives that quality and each lower
     * one, built by replacing those last two characters, highest first. Any other ending gives a
     * single HD entry with the URL unchanged. For example, a URL ending in 22 gives labels [720,
     * 360] and URLs ending in 22 and 18. Every branch adds at least one URL.
     */
    private void buildQualities() {
        StringBuilder input;
        currentStream = streams.get(0);
        String url = currentStream.getStreamUrl();
        char[] urlChars = url.toCharArray();
        // the last two characters of the url select the available qualities; a shorter url has none
        switch (urlChars.length < 2 ? "" : "" + urlChars[urlChars.length - 2] + urlChars[urlChars.length - 1]) {
            case "18":
                this.qualityLabels.add("360");
                input = new StringBuilder();
                for (int i = 0; i < urlChars.length - 2; i++) {
                    input.append(urlChars[i]);
                }
                this.qualityUrls.add(input + "18");
                break;
            case "22":
                this.qualityLabels.add("720");
                this.qualityLabels.add("360");
                input = new StringBuilder();
                for (int i = 0; i < urlChars.length - 2; i++) {
                    input.append(urlChars[i]);
                }
                this.qualityUrls.add(input + "22");
                this.qualityUrls.add(input + "18");
                break;
            case "37":
                this.qualityLabels.add("1080");
                this.qualityLabels.add("720");
                this.qualityLabels.add("360");
                input = new StringBuilder();
                for (int i = 0; i < urlChars.length - 2; i++) {
                    input.append(urlChars[i]);
                }
                this.qualityUrls.add(input + "37");
                this.qualityUrls.add(input + "22");
                this.qualityUrls.add(input + "18");
                break;
            default:
                this.qualityLabels.add("HD");
                this.qualityUrls.add(url);
                break;
        }
        launchPlayer();
    }

    /**
     * When isLive() is false, WebViewActivity opens with the URL and subtitle. A live stream with
     * isFromGoogle() opens PlayerActivity, and any other live stream goes to whichever app handles
     * an ACTION_VIEW for its URL. With no network, a no-connection toast is shown instead.
     */
    private void launchPlayer() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Intent intent;
            if (!this.currentStream.isLive()) {
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", this.currentStream.getStreamUrl());
                intent.putExtra("subtitle", this.currentStream.getSubtitle());
            } else if (this.currentStream.isFromGoogle()) {
                Intent intent2 = new Intent(this, PlayerActivity.class);
                // These keys match the ones PlayerActivity.onCreate reads; there, Duration must
                // parse as an integer and film_url must be non-empty, which buildQualities
                // ensures.
                intent2.putExtra("Id", this.movieId);
                intent2.putExtra("title", this.channelName);
                intent2.putExtra("subs", this.subtitleNames);
                intent2.putExtra("subs_url", this.subtitleUrls);
                intent2.putExtra("film", this.qualityLabels);
                intent2.putExtra("film_url", this.qualityUrls);
                intent2.putExtra("thumb", this.thumbUrl);
                intent2.putExtra("image_bg", this.backgroundUrl);
                intent2.putExtra("Duration", this.duration);
                intent2.putExtra("rating", this.currentStream.getRating());
                intent2.putExtra("views", this.currentStream.getViews());
                intent = intent2;
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.currentStream.getStreamUrl()));
            }
            startActivityWithLog(this, intent);
            return;
        }
        ToastHelper.makeToast(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs a fixed message, then starts the intent; a null intent is ignored after the log.
     */
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
