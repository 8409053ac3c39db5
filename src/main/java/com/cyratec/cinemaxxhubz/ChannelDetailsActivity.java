/*
 * Shows the details screen for one channel whose id, name and image paths arrive as intent extras.
 * onCreate wires the buttons, restores the Play/Resume progress from SavedPositionStore and, when
 * online, starts ChannelLoadTask to fetch the channel's JSON. The task's onPostExecute fills
 * streams, relatedChannels and the subtitle lists, then populateDetails takes the first stream as
 * currentChannel, builds the quality lists, loads the images and shows related items in a
 * GridFragment. The play, trailer, download and add handlers read currentChannel, which only
 * populateDetails assigns. onResume re-reads the saved position so returning from a player
 * refreshes the progress bar.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daasuu.ahp.AnimateHorizontalProgressBar;

import app.db.SavedPositionStore;
import app.db.WatchListStore;
import app.home.GridFragment;
import app.model.GridItem;
import app.utils.NetworkUtils;

import ui.toast.custom.ToastHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDetailsActivity extends AppCompatActivity {


    /**
     * Set from AppConfig.userKey in onCreate and appended to the load URL after the manemonang
     * parameter.
     */
    public static String userId;
    public RelativeLayout contentLayout;
    SavedPositionStore historyStore;
    AnimateHorizontalProgressBar progressBar;
    RelativeLayout progressLayout;
    ImageView channelImage;
    ImageView channelBackgroundImage;
    ImageView shareButton;
    ImageView addButton;
    ImageView downloadButton;
    TextView channelNameText;
    TextView detailsText;
    TextView rateText;
    TextView viewsText;
    TextView playStatusText;
    TextView remainText;
    LinearLayout relatedLayout;
    CardView playCard;
    CardView altPlayCard;
    ArrayList<GridItem> streams;
    ArrayList<GridItem> relatedChannels;
    GridItem currentChannel;
    String channelId;
    String channelName;
    String imageUrl;
    String backgroundUrl;
    /**
     * Starts at "0" so PlayerActivity receives "0" as its Duration extra when no position has been
     * saved for this channel.
     */
    String watchedTime = "0";
    /**
     * Holds the full-duration string read from historyStore each time the resume progress is
     * restored.
     */
    String durationMs;
    ProgressDialog progressDialog;
    /**
     * filmLabels and filmUrls are parallel lists built in populateDetails, so entry i of one pairs
     * with entry i of the other.
     */
    ArrayList<String> filmLabels = new ArrayList<>();
    ArrayList<String> filmUrls = new ArrayList<>();
    /**
     * Parallel subtitle lists filled in onPostExecute; they and the film lists go to
     * PlayerActivity unchanged.
     */
    ArrayList<String> subtitleLabels = new ArrayList<>();
    ArrayList<String> subtitleUrls = new ArrayList<>();
    private FragmentManager fragmentManager;

    WatchListStore database;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shares the app rather than the channel: the text is a string resource followed by the
     * package name, sent as a plain-text ACTION_SEND.
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.nsbdbkscp) + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.djtvoi);
        // The dialog is created before the load task starts, because the task's onPreExecute calls
        // showProgress on it.
        progressDialog = new ProgressDialog(this, R.style.Dialog_Theme);
        hideSystemUi();
        HomeActivity.initAds(this);
        historyStore = new SavedPositionStore(getApplicationContext());
        Intent intent = getIntent();
        // channelId keys the saved-position store, the watch list and the channel_id query
        // parameter of the load URL.
        channelId = intent.getStringExtra("Id");
        channelName = intent.getStringExtra("ChannelName");
        imageUrl = intent.getStringExtra("Image");
        backgroundUrl = intent.getStringExtra("Imageimgbackground");
        fragmentManager = getSupportFragmentManager();
        userId = AppConfig.userKey;
        database = new WatchListStore(getApplicationContext());
        contentLayout = findViewById(R.id.atas);
        relatedLayout = findViewById(R.id.lyt_may_you);
        progressBar = findViewById(R.id.animate_progress_bar);
        progressLayout = findViewById(R.id.progressmovies);
        streams = new ArrayList<>();
        ArrayList<GridItem> streamsPersist = new ArrayList<>();
        relatedChannels = new ArrayList<>();
        channelImage = findViewById(R.id.img_channel);
        remainText = findViewById(R.id.textremain);
        channelBackgroundImage = findViewById(R.id.img_channelll);
        shareButton = findViewById(R.id.btnshare);
        playCard = findViewById(R.id.playcard);
        addButton = findViewById(R.id.btnadd);
        downloadButton = findViewById(R.id.btndown);
        altPlayCard = findViewById(R.id.playcarddua);
        channelNameText = findViewById(R.id.txt_channelname);
        rateText = findViewById(R.id.textRate);
        detailsText = findViewById(R.id.txt_details);
        viewsText = findViewById(R.id.textViews);
        playStatusText = findViewById(R.id.playstatuscard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(channelName);
        }

        // Opens currentChannel's trailer URL in whatever app handles ACTION_VIEW for it.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailer())));
            }
        });

        // This card is made visible only when the YouTube trailer string is non-empty, in
        // populateDetails; it opens that URL externally.
        altPlayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getTrailerYoutube())));
            }
        });

        // A null duration means no saved position, so the card reads Play and the progress row is
        // hidden. Otherwise both stored strings are parsed as millisecond integers, e.g. 1800000
        // watched of 6000000 gives last_pos 30 and 4200000 ms left, shown as "70m".
        if (historyStore.getDuration(channelId) == null) {
            playStatusText.setText("Play");
            progressLayout.setVisibility(View.GONE);
        } else {
            playStatusText.setText("Resume");
            progressLayout.setVisibility(View.VISIBLE);
            watchedTime = historyStore.getDuration(channelId);
            int durationfull = Integer.parseInt(durationMs = historyStore.getDurationFull(channelId));
            int durationmin = Integer.parseInt(watchedTime);

            int last_pos = Integer.parseInt(watchedTime) * 100 / durationfull;
            String duration_min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationfull - durationmin) + "m");
            remainText.setText(duration_min);
            progressBar.setProgressWithAnim(last_pos);
            progressBar.setMax(100);
        }


        // Offline shows an error toast. When isLive() is true, a stream not from Google opens
        // externally and one from Google opens PlayerActivity with the quality and subtitle lists.
        // Anything else opens WebViewActivity with the stream URL and subtitle.
        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(ChannelDetailsActivity.this)) {
                    if (currentChannel.isLive()) {
                        if (!currentChannel.isFromGoogle()) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentChannel.getStreamUrl())));
                        } else {
                            Intent serverIntent = new Intent(ChannelDetailsActivity.this, PlayerActivity.class);
                            serverIntent.putExtra("Id", channelId);
                            serverIntent.putExtra("title", channelName);
                            serverIntent.putExtra("subs", subtitleLabels);
                            serverIntent.putExtra("subs_url", subtitleUrls);
                            serverIntent.putExtra("film", filmLabels);
                            serverIntent.putExtra("film_url", filmUrls);
                            serverIntent.putExtra("thumb", imageUrl);
                            serverIntent.putExtra("image_bg", backgroundUrl);
                            // Carries the last saved position, or "0", so the player can resume
                            // from it.
                            serverIntent.putExtra("Duration", watchedTime);
                            serverIntent.putExtra("rating", currentChannel.getRating());
                            serverIntent.putExtra("views", currentChannel.getViews());
                            startActivity(serverIntent);
                        }
                    } else {
                        Intent serverIntent = new Intent(ChannelDetailsActivity.this, WebViewActivity.class);
                        serverIntent.putExtra("url", currentChannel.getStreamUrl());
                        serverIntent.putExtra("subtitle", currentChannel.getSubtitle());
                        startActivity(serverIntent);
                    }
                } else {
                    Toast toast = ToastHelper.makeToast(ChannelDetailsActivity.this, getString(R.string.ajlcsqjnn), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        // Toggles the watch-list entry. An existing id is deleted and the icon switched to jgahqs.
        // Otherwise a row goes into the fitspw table with id, title, rating, views under the key
        // liat, and image, and the icon becomes igignd.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast;
                ContentValues contentValues = new ContentValues();
                if (database.containsId(channelId)) {
                    database.deleteById(channelId);
                    addButton.setImageResource(R.drawable.jgahqs);
                    toast = ToastHelper.makeToast(ChannelDetailsActivity.this, getString(R.string.bolkpjcmn), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    contentValues.put("id", channelId);
                    contentValues.put("title", channelName);
                    contentValues.put("rating", currentChannel.getRating());
                    contentValues.put("liat", currentChannel.getViews());
                    contentValues.put("image", imageUrl);
                    database.insertRow("fitspw", contentValues, null);
                    addButton.setImageResource(R.drawable.igignd);
                    toast = ToastHelper.makeInfoToast(ChannelDetailsActivity.this, getString(R.string.qadkqmpjm), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });

        // The request carries channel_id, the user key and AppConfig.urlSuffix; offline hides the
        // whole content layout instead of loading.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ChannelLoadTask().execute("https://api.example/move/" + getString(R.string.rcsjrodlc) + "?channel_id=" + channelId + "&"
                    + "manemonang" + "=" + userId + AppConfig.urlSuffix);
        } else {
            contentLayout.setVisibility(View.GONE);
            Toast toast = ToastHelper.makeToast(this, getString(R.string.abmanmnsn), Toast.LENGTH_SHORT);
            toast.show();
        }
        // Sets the initial add icon from the watch list so it matches the state the add handler
        // toggles.
        updateAddIcon();
    }

    /**
     * igignd means the channel is in the watch list and jgahqs means it is not, the same mapping
     * the add handler uses.
     */
    private void updateAddIcon() {
        if (database.containsId(channelId)) {
            addButton.setImageResource(R.drawable.igignd);
        } else {
            addButton.setImageResource(R.drawable.jgahqs);
        }
    }


    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground fetches the response as a
     * string off it, and onPostExecute parses the response and updates views back on the UI
     * thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class ChannelLoadTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return NetworkUtils.getJsonFromUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null or empty response closes the dialog and shows a toast, and skips parsing, so
            // populateDetails is not called.
            if (response != null && response.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // Each STREAME entry becomes one GridItem. getString and getInt throw
                    // JSONException on a missing key, which ends the loop at that entry.
                    JSONArray stream = jsonObj.getJSONArray("STREAME");
                    for (int i = 0; i < stream.length(); i++) {
                        JSONObject jsonObject = stream.getJSONObject(i);
                        GridItem item = new GridItem();
                        item.setId(jsonObject.getInt("id"));
                        item.setChannelUrl(jsonObject.getString("channel_url"));
                        item.setDescription(jsonObject.getString("channel_desc"));
                        item.setSubtitle(jsonObject.getString("channel_subtitle"));
                        item.setChannelRating(jsonObject.getString("channel_rating"));
                        item.setChannelTrailer(jsonObject.getString("channel_trailer"));
                        item.setChannelTrailerYoutube(jsonObject.getString("channel_trailer_youtube"));
                        item.setCounter(jsonObject.getString("Counter"));
                        // Both flags come from exact string matches: channel_type must equal
                        // "live_url" and SrcLink must equal "GOOGLE"; any other value gives false.
                        item.setLiveUrl(jsonObject.getString("channel_type").equals("live_url"));
                        item.setFromGoogle(jsonObject.getString("SrcLink").equals("GOOGLE"));
                        streams.add(item);
                        // Related items are nested in each stream entry, and those from every
                        // entry are gathered into the one relatedChannels list.
                        JSONArray related = jsonObject.getJSONArray("related");
                        if (related.length() != 0) {
                            for (int a = 0; a < related.length(); a++) {
                                JSONObject relObj = related.getJSONObject(a);
                                GridItem related_item = new GridItem();
                                related_item.setId(relObj.getInt("rel_id"));
                                related_item.setChannelTitle(relObj.getString("rel_channel_title"));
                                related_item.setChannelRating(relObj.getString("rel_channel_rating"));
                                related_item.setCounter(relObj.getString("rel_Counter"));
                                related_item.setChannelThumbnail(relObj.getString("rel_channel_thumbnail"));
                                related_item.setImageBackground(relObj.getString("rel_imgbackground"));
                                related_item.setDescription(relObj.getString("rel_desc"));
                                relatedChannels.add(related_item);
                            }
                        }

                        JSONArray sub = jsonObject.getJSONArray("subtitles");

                        // Index 0 of both subtitle lists is an "Off" choice paired with a fixed
                        // URL, ahead of the server's entries. Two server subtitles give lists of
                        // three, and a second STREAME entry would add another "Off".
                        subtitleLabels.add("Off");
                        subtitleUrls.add("https://subs.example/sub/pastebin.srt");
                        for (int e = 0; e < sub.length(); e++) {
                            JSONObject subObj = sub.getJSONObject(e);
                            subtitleLabels.add(subObj.getString("sub_cc"));
                            subtitleUrls.add(subObj.getString("sub_url"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even after a JSONException, using whatever was parsed before the
                // failure. With no entry parsed there is nothing to show, so the error is shown.
                if (streams.isEmpty()) {
                    hideProgress();
                    ToastHelper.makeToast(ChannelDetailsActivity.this, getString(R.string.ajlcsqjnn), Toast.LENGTH_SHORT).show();
                } else {
                    populateDetails();
                }
            } else {
                hideProgress();
                Toast toast = ToastHelper.makeToast(ChannelDetailsActivity.this, getString(R.string.ajlcsqjnn), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        /**
         * Runs on the UI thread before the fetch starts, so the non-cancelable dialog blocks the
         * screen while the request runs.
         */
        @Override
        protected void onPreExecute() {
            showProgress();
        }
    }


    private void populateDetails() {
        // Only the first STREAME entry drives the screen. onPostExecute calls this only when there
        // is at least one.
        currentChannel = streams.get(0);
        channelNameText.setText(channelName);
        rateText.setText(currentChannel.getRating());
        viewsText.setText(currentChannel.getViews());
        detailsText.setText(Html.fromHtml(currentChannel.getDescriptionHtml()));

        // Exactly one of the two play cards is visible: the trailer card when a YouTube trailer
        // exists, the regular play card otherwise.
        if (currentChannel.getTrailerYoutube().isEmpty()) {
            altPlayCard.setVisibility(View.GONE);
            playCard.setVisibility(View.VISIBLE);
        } else {
            altPlayCard.setVisibility(View.VISIBLE);
            playCard.setVisibility(View.GONE);
        }

        // The stream URL ends in a two-digit quality code; derive the available qualities from it.
        String currentUrl = currentChannel.getStreamUrl();
        // Trace: a URL ending in "22" keeps everything but the last two characters as the base and
        // yields labels 720 and 360 with URLs base+"22" and base+"18". "37" yields 1080, 720 and
        // 360, and "18" yields only 360.
        char[] ch = currentUrl.toCharArray();
        // A URL shorter than two characters gives an empty key, which reaches the default branch:
        // one "HD" entry with the URL unchanged.
        String lastTwo = ch.length < 2 ? "" : "" + ch[ch.length - 2] + ch[ch.length - 1];
        switch (lastTwo) {
            case "22":
                filmLabels.add("720");
                filmLabels.add("360");
                StringBuilder baseUrl1 = new StringBuilder();
                for (int pp = 0; pp < ch.length - 2; pp++) {
                    baseUrl1.append(ch[pp]);
                }
                filmUrls.add(baseUrl1 + "22");
                filmUrls.add(baseUrl1 + "18");
                break;
            case "37":
                filmLabels.add("1080");
                filmLabels.add("720");
                filmLabels.add("360");
                StringBuilder baseUrl2 = new StringBuilder();
                for (int pp = 0; pp < ch.length - 2; pp++) {
                    baseUrl2.append(ch[pp]);
                }
                filmUrls.add(baseUrl2 + "37");
                filmUrls.add(baseUrl2 + "22");
                filmUrls.add(baseUrl2 + "18");
                break;
            case "18":
                filmLabels.add("360");
                StringBuilder baseUrl3 = new StringBuilder();
                for (int pp = 0; pp < ch.length - 2; pp++) {
                    baseUrl3.append(ch[pp]);
                }
                filmUrls.add(baseUrl3 + "18");
                break;
            default:
                filmLabels.add("HD");
                filmUrls.add(currentUrl);
                break;
        }

        // The background path is loaded into channelImage and the thumbnail path into
        // channelBackgroundImage, each prefixed with the same string resource and cached on disk.
        Glide.with(this)
                .load(this.getString(R.string.snqdkopoc) + backgroundUrl)
                .placeholder(R.color.black)
                .transition(GenericTransitionOptions.with(R.anim.zoom))
                .error(R.drawable.ic_baseline_mo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(channelImage);
        Glide.with(this)
                .load(this.getString(R.string.snqdkopoc) + imageUrl)
                .placeholder(R.color.black)
                .transition(GenericTransitionOptions.with(R.anim.zoom))
                .error(R.drawable.ic_baseline_mo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(channelBackgroundImage);

        // The related list is handed to a GridFragment replacing the R.id.Container content.
        // commitAllowingStateLoss lets this commit still run if the activity state was saved
        // before the async load finished. Without related items the whole section is hidden.
        if (!relatedChannels.isEmpty()) {
            GridFragment playListFragment = GridFragment.newInstance(relatedChannels);
            fragmentManager.beginTransaction().replace(R.id.Container, playListFragment).commitAllowingStateLoss();
        } else relatedLayout.setVisibility(View.GONE);
        // Dismisses the dialog shown in onPreExecute. It is non-cancelable, so only this closes it
        // on the success path; onPostExecute closes it on the others.
        hideProgress();
    }

    private void hideSystemUi() {
        // Lets the layout draw behind the status bar while keeping the bars shown and the insets
        // stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    private void showProgress() {
        // The isShowing check keeps a second call from resetting an already visible dialog.
        // setCancelable(false) means back presses do not dismiss it.
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage("Pleasewait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // Checked first so calling this from several paths is harmless when the dialog is already
        // gone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);

        final MenuItem setItem = menu.findItem(R.id.setting);

        // The search field's text and hint are set to white. When the field loses focus, the
        // action view collapses and the query is cleared.
        final SearchView searchView = (SearchView) searchItem.getActionView();

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {

                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                    searchView.setQueryHint("Search");

                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting opens SearchResultsActivity with the query under the extra key "cai",
                // then drops focus, which triggers the collapse above.
                Intent searchIntent = new Intent(ChannelDetailsActivity.this, SearchResultsActivity.class);
                searchIntent.putExtra("cai", query);
                startActivity(searchIntent);
                searchView.clearFocus();

                // Returning false leaves SearchView to apply its default submit handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Opens SettingsActivity; returning false lets the menu's normal item handling continue.
        setItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem setItem) {
                Intent intent = new Intent(ChannelDetailsActivity.this, SettingsActivity.class);
                startActivity(intent);

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves the same as the system back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume(){
        super.onResume();
        if (historyStore.getDuration(channelId) == null) {
            playStatusText.setText("Play");
            progressLayout.setVisibility(View.GONE);
        } else {
            playStatusText.setText("Resume");
            progressLayout.setVisibility(View.VISIBLE);
            watchedTime = historyStore.getDuration(channelId);
            int durationfull = Integer.parseInt(durationMs = historyStore.getDurationFull(channelId));
            int durationmin = Integer.parseInt(watchedTime);

            int last_pos = Integer.parseInt(watchedTime) * 100 / durationfull;
            String duration_min = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationfull - durationmin) + "m");
            remainText.setText(duration_min);
            progressBar.setProgressWithAnim(last_pos);
            progressBar.setMax(100);
        }
    }
}
