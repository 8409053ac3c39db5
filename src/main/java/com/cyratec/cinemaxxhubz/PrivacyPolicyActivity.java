/*
 * Shows the privacy_policy_text string in a scrolling TextView built in code, with no layout file.
 */
package com.cyratec.cinemaxxhubz;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The id is set by hand so the text can be found with R.id.text, as in inflated layouts.
        text.setId(R.id.text);
        text.setText(R.string.privacy_policy_text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
