package com.cyratec.cinemaxxhubz;

/**
 * Every movie of the home section named by the "which" extra ("0" to "14"), shown as
 * MovieListActivity shows a category.
 */
public class CategoryActivity extends MovieListActivity {

    @Override
    String listUrl() {
        return "https://api.example/move/" + getString(R.string.rcsjrodlc) + "?which=" + getIntent().getStringExtra("which") + "&manemonang=" + AppConfig.userKey + AppConfig.urlSuffix;
    }
}
