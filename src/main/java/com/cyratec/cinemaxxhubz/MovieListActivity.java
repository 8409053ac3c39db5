/*
 * Shows a grid of items for one category: onCreate reads the category id and title from the
 * launching intent, sets up the grid and, when a network is available, runs ChannelLoadTask on
 * listUrl(). The task downloads JSON off the main thread, turns each entry of the "STREAME" array
 * into a GridItem appended to movies, and bindAdapter then shows the list or the empty view.
 * setLoading switches between the progress bar and the list around the request. Back and the
 * toolbar's home arrow return to HomeActivity, and the menu offers search and settings.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;

import app.adapters.LiteVideoAdapter;
import app.db.TypeDbHelper;
import app.model.GridItem;
import app.utils.NetworkUtils;
import app.utils.SpacingDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieListActivity extends AppCompatActivity {
    /**
     * Copied from AppConfig.userKey in onCreate and sent as the manemonang query parameter by
     * listUrl.
     */
    public static String apiKey;
    ArrayList<GridItem> movies;
    public RecyclerView movieList;
    LiteVideoAdapter adapter;
    private LinearLayout emptyView;
    /**
     * Taken from the launching intent's "Id" and "name" extras.
     */
    String title, categoryId;
    private ProgressBar progressBar;

    /**
     * CLEAR_TOP finishes the activities above an existing HomeActivity, this one included, and
     * SINGLE_TOP hands the intent to that instance instead of creating another; with no
     * HomeActivity in the stack a new one starts.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MovieListActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivitySafely(MovieListActivity.this, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dwfftc);
        TypeDbHelper dbHelper = new TypeDbHelper(this);

        apiKey = AppConfig.userKey;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Null when the theme gives no action bar, in which case the up arrow and its white tint
        // are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        Intent in = getIntent();
        categoryId = in.getStringExtra("Id");
        title = in.getStringExtra("name");

        this.setTitle(title);

        movies = new ArrayList<>();

        emptyView = findViewById(R.id.lyt_not_found);
        progressBar = findViewById(R.id.progressBar);
        movieList = findViewById(R.id.vertical_courses_list);

        // Column count comes from a resource, so it can differ per screen configuration.
        int mNoOfColumns = getResources().getInteger(R.integer.number_of_column);
        movieList.setHasFixedSize(true);
        movieList.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));
        SpacingDecoration itemDecoration = new SpacingDecoration(this, R.dimen.item_offset);
        movieList.addItemDecoration(itemDecoration);

        // Without a network no request starts, so the progress bar, list and empty view keep the
        // visibility set by the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ChannelLoadTask().execute(listUrl());
        }

    }

    /** The request of the list; SearchResultsActivity and CategoryActivity ask for their own. */
    String listUrl() {
        // A missing "Id" extra leaves categoryId null, which string concatenation writes as the
        // text "null".
        return "https://catalog.example/move/" + getResources().getString(R.string.rcsjrodlc) + "?cat_id=" + categoryId + "&manemonang=" + apiKey + AppConfig.urlSuffix;
    }

    @SuppressLint("StaticFieldLeak")
    private class ChannelLoadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Make a request to url and get response
            return NetworkUtils.getJsonFromUrl(params[0]);
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            super.onPostExecute(jsonStr);

            setLoading(false);

            // A null or empty response shows the empty view and skips bindAdapter, so the grid
            // gets no adapter.
            if (jsonStr != null && jsonStr.length() != 0) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray movieArray = jsonObj.getJSONArray("STREAME");

                    // looping through all channels
                    for (int i = 0; i < movieArray.length(); i++) {

                        // getInt and getString throw JSONException when a key is missing, which
                        // ends the loop for all remaining entries.
                        JSONObject movieObject = movieArray.getJSONObject(i);
                        GridItem movie = new GridItem();

                        movie.setId
                                (movieObject.getInt("id"));
                        movie.setChannelTitle
                                (movieObject.getString("channel_title"));
                        movie.setChannelRating
                                (movieObject.getString("channel_rating"));
                        movie.setChannelTrailer
                                (movieObject.getString("channel_trailer"));
                        movie.setChannelTrailerYoutube
                                (movieObject.getString("channel_trailer_youtube"));
                        movie.setCounter
                                (movieObject.getString("Counter"));
                        movie.setChannelThumbnail
                                (movieObject.getString("channel_thumbnail"));
                        movie.setImageBackground
                                (movieObject.getString("imgbackground"));

                        movies.add(movie);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after a parse error as well, so entries added before it are shown; if the
                // third object lacks "Counter", the first two still appear.
                bindAdapter();

            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setLoading(true);
        }

    }

    private void bindAdapter() {
        // A new adapter is built over movies on each call; an empty "STREAME" array gives zero
        // items and shows the empty view.
        adapter = new LiteVideoAdapter(this, movies);

        movieList.setAdapter(adapter);
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Loading hides both the list and the empty view; finishing shows the list but leaves the
     * empty view for onPostExecute and bindAdapter to decide.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            movieList.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            movieList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        final androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView)
                MenuItemCompat.getActionView(searchItem);
        MenuItem settingItem = menu.findItem(R.id.setting);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, including through clearFocus after a submit, collapses the search
                // item and clears the query.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });

        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent intent = new Intent(MovieListActivity.this, SearchResultsActivity.class);
                intent.putExtra("cai", query);
                startActivitySafely(MovieListActivity.this, intent);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        settingItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                Intent intent = new Intent(MovieListActivity.this, SettingsActivity.class);
                startActivitySafely(MovieListActivity.this, intent);

                // Returning false leaves the click unconsumed, so normal menu handling continues
                // after the settings screen starts.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same route back to HomeActivity as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Logs the call, returns without effect on a null intent and otherwise starts it; exceptions
     * from startActivity reach the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null){
            return;
        }
        activity.startActivity(intent);
    }

}
