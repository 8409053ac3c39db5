/*
 * Hosts SettingsFragment as the whole content area of the activity.
 */
package com.cyratec.cinemaxxhubz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.home.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores it, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
