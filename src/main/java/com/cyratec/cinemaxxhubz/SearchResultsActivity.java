package com.cyratec.cinemaxxhubz;

import android.net.Uri;

/**
 * The movies whose title holds the "cai" extra, shown as MovieListActivity shows a category.
 */
public class SearchResultsActivity extends MovieListActivity {

    @Override
    String listUrl() {
        return "https://api.example/move/" + getString(R.string.rcsjrodlc) + "?search=" + Uri.encode(getIntent().getStringExtra("cai")) + "&manemonang=" + AppConfig.userKey + AppConfig.urlSuffix;
    }
}
