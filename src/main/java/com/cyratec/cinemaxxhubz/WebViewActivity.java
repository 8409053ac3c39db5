/*
 * Shows one page in a full-screen WebView with JavaScript enabled, taking the address from the
 * "url" extra.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the "url" extra in a WebView with JavaScript on.
 */
public class WebViewActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // The extra is passed to loadUrl unchanged. DetailsTest expects a stream address here when
        // Play falls back to this screen.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
