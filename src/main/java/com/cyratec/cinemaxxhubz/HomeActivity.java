/*
 * Runs the main screen: onCreate reads an interstitial unit id from the local type database, sets
 * up the toolbar, may show a promo dialog, starts push messaging, places HomeFragment in the
 * container and finally builds the shared interstitial through initAds. Interstitial state is held
 * in static fields, so any caller with a Context can use showInterstitialWithCallback. That method
 * stores the caller's callback, then either shows a spinner and installs a listener that reports
 * the ad's outcome, or calls onAccept at once. The back key opens a rating dialog instead of
 * leaving, and the options menu sends searches and settings through startActivitySafely.
 */
package com.cyratec.cinemaxxhubz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;

import apk.tool.patcher.hifi2007RemoveAdsjava;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.onesignal.OneSignal;
import com.safedk.android.utils.Logger;

import app.db.TypeDbHelper;

import app.home.HomeFragment;

import ui.toast.custom.ToastHelper;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends AppCompatActivity {
    private Dialog promoDialog;
    private FragmentManager fragmentManager;
    /**
     * Static, so the helper stays reachable from the class; each run of onCreate replaces it with
     * a new instance.
     */
    static TypeDbHelper dbHelper;
    /**
     * Read in onCreate under the "APPLOVININTER" type and must be set before initAds builds the
     * interstitial from it.
     */
    public static String adUnitId;
    /**
     * One slot shared by every caller: showInterstitialWithCallback overwrites it, so a second
     * call before the ad closes replaces the first callback the listener will notify.
     */
    public static ClickCallback adCallback;
    /**
     * Created only in initAds; the show methods dereference it, so initAds must have run before
     * either is called.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Static so the ad listener in displayInterstitial can dismiss the spinner once the ad is on
     * screen.
     */
    private static ProgressDialog loadingDialog;
    Dialog ratingDialog;

    /**
     * Builds the bottom-aligned rating dialog opened by the back key; the activity finishes only
     * through submit, send feedback or a high rating, while the cancel button or the back key just
     * closes the dialog.
     */
    private void showRatingDialog() {

        ratingDialog = new Dialog(this);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.nbkbmf);

        TextView contentTextView = ratingDialog.findViewById(R.id.content);
        Button buttonCancel = ratingDialog.findViewById(R.id.button_cancel1);
        Button buttonSubmit = ratingDialog.findViewById(R.id.btnsubmit);
        Button buttonSendFeedback = ratingDialog.findViewById(R.id.buttun_send_feedback);
        RatingBar ratingBar = ratingDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        LinearLayout linearLayoutFeedback = ratingDialog.findViewById(R.id.linear_layout_feedback);
        LinearLayout linear_layout_rate = ratingDialog.findViewById(R.id.linear_layout_rate);

        Objects.requireNonNull(ratingDialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ratingDialog.setCancelable(true);

        // A fresh LayoutParams is filled in and applied once at the end, after windowAnimations is
        // set, so gravity, size and animation take effect together.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                finish();

            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
            }
        });


        EditText editTextFeedBack = ratingDialog.findViewById(R.id.edit_text_feed_back);

        buttonSendFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastHelper.makeToast(getApplicationContext(), getResources().getString(R.string.ndnmockpc), Toast.LENGTH_SHORT).show();
                ratingDialog.dismiss();
                finish();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only changes made by the user count, so setting the rating from code does not
                // open the store or the feedback form.
                if (fromUser) {
                    // A rating above 3, such as 4, opens the store page and finishes; 3 or below
                    // hides the rate layout, shows the feedback layout and keeps the dialog open.
                    if (rating > 3) {

                        String app_package_name = getApplication().getPackageName();
                        try {
                            // startActivitySafely lets ActivityNotFoundException from
                            // startActivity reach this catch, so when nothing handles the market:
                            // scheme the web page for the same package is opened instead.
                            startActivitySafely(HomeActivity.this, new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + app_package_name)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivitySafely(HomeActivity.this, new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + app_package_name)));
                        }

                        ratingDialog.dismiss();
                        finish();

                    } else {

                        linearLayoutFeedback.setVisibility(View.VISIBLE);
                        linear_layout_rate.setVisibility(View.GONE);
                    }
                }
            }
        });


        layoutParams.windowAnimations = R.style.dialogstyle;
        ratingDialog.getWindow().setAttributes(layoutParams);
        ratingDialog.show();
    }

    /**
     * The callback is stored before anything else so the listener set in displayInterstitial can
     * reach it; when no ad is ready, onAccept runs immediately so the caller's action goes ahead
     * without an ad.
     */
    public static void showInterstitialWithCallback(Context context, final ClickCallback callback) {
        adCallback = callback;

        if (interstitialAd.isReady()) {
            displayInterstitial(context);

        } else {
            callback.onAccept();
        }
    }

    /**
     * When the ad is ready, shows a cancelable spinner and replaces the listener from initAds with
     * one that forwards the result to adCallback: a hidden ad calls onDismiss, a failed display
     * calls onAccept.
     */
    public static void displayInterstitial(Context context) {
        if (interstitialAd.isReady()) {
            // A new ProgressDialog is built on each call and kept in the static field, which is
            // what onAdDisplayed later dismisses.
            if (!(loadingDialog = new ProgressDialog(context, R.style.Dialog_Theme)).isShowing()) {
                loadingDialog.setMessage("Loading...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
            }
        }
            if (interstitialAd != null && interstitialAd.isReady()) {

                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdLoadFailed(String s, MaxError maxError) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd maxAd) {
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onAdClicked(MaxAd maxAd) {

                    }

                    @Override
                    public void onAdHidden(MaxAd maxAd) {
                        adCallback.onDismiss();

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        adCallback.onAccept();
                    }
                });

                hifi2007RemoveAdsjava.Zero();
            }else {
                hifi2007RemoveAdsjava.Zero();

            }

    }

    /**
     * The context is cast to Activity to build MaxInterstitialAd, so callers must pass an
     * Activity, and adUnitId must already be set.
     */
    public static void initAds(final Context context) {

        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

            }
        });
        AppLovinSdk.getInstance(context).setMediationProvider("max");

        interstitialAd = new MaxInterstitialAd(adUnitId, (Activity) context);
        interstitialAd.setListener(new MaxAdListener() {

            // Counts consecutive load failures; a successful load resets it so the backoff starts
            // again from 2 seconds.
            private int failedAttempts;

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                failedAttempts = 0;
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

                failedAttempts++;

                // Retry with exponential backoff, capped at 2^6 seconds
                int maxDelay = 6;
                // Delay is 2^min(6, failedAttempts) seconds: the 1st failure waits 2 s, the 3rd
                // waits 8 s, the 6th and every later one wait 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(maxDelay, failedAttempts)));

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hifi2007RemoveAdsjava.Zero();

                    }
                }, delayMillis);

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                hifi2007RemoveAdsjava.Zero();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                hifi2007RemoveAdsjava.Zero();
            }
        });

        hifi2007RemoveAdsjava.Zero();
        Log.w("mainactiv","adsforload interstitial load: ");

    }

    /**
     * These flags let content extend under the system bars with stable insets; they do not hide
     * the bars themselves.
     */
    private void hideSystemUi() {

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Shows the full-screen promo built from the static ambiljson fields; finishOnClose decides
     * whether the back key also finishes this activity.
     */
    private void showPromoDialog(boolean finishOnClose) {
        promoDialog = new Dialog(this, R.style.Theme_Dialog);
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.setCancelable(true);
        promoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = promoDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
        // This later call overrides the setCancelable(true) above, so the dialog does not cancel
        // itself and the back key is handled only by the key listener below.
        promoDialog.setCancelable(false);

        promoDialog.setContentView(R.layout.kklnuz);
        TextView judul = promoDialog.findViewById(R.id.judul);
        TextView pesan = promoDialog.findViewById(R.id.pesan);
        ImageView images = promoDialog.findViewById(R.id.image);
        ImageView close = promoDialog.findViewById(R.id.close);

        // An empty frontLogoUrl hides the image view; Glide is still given the URL below either
        // way.
        if (ambiljson.frontLogoUrl.isEmpty()) {
            images.setVisibility(View.GONE);
        } else {
            images.setVisibility(View.VISIBLE);
        }

        // The close button gets its dismiss listener only when cancelStatus is "1"; otherwise it
        // keeps the visibility set by the layout.
        if (ambiljson.cancelStatus.equals("1")){
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promoDialog.dismiss();
                }
            });
        }

        Glide.with(HomeActivity.this)
                .load(ambiljson.frontLogoUrl)
                .into(images);

        final Button actionButton = promoDialog.findViewById(R.id.button_later);
        judul.setText(ambiljson.appName);
        pesan.setText(ambiljson.messageBody);
        actionButton.setText(ambiljson.frontText);

        // Opens the store page for ambiljson.packageName and leaves the promo dialog open.
        actionButton.setOnClickListener(v -> {
            startActivitySafely(HomeActivity.this, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ambiljson.packageName)));
        });

        // Returning true marks every key event as handled; only the back key acts, dismissing the
        // dialog and, when finishOnClose is set, finishing the activity.
        promoDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                promoDialog.dismiss();
                if (finishOnClose){
                    HomeActivity.this.finish();
                }
            }
            return true;
        });

        promoDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly; the rating dialog's buttons and stars decide whether the
        // activity finishes.
        showRatingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qrwjtw);

        dbHelper = new TypeDbHelper(getBaseContext());
        // Must come before initAds at the end of onCreate, which builds the interstitial from
        // adUnitId.
        adUnitId = dbHelper.findIdByType("APPLOVININTER");

        hideSystemUi();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);

        // The promo is shown only when popupStatus is "1", and then with finishOnClose true, so
        // backing out of it also closes this screen.
        if (ambiljson.popupStatus.equals("1")){
            showPromoDialog(true);
        }

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        getPackageName();

        fragmentManager = getSupportFragmentManager();

        HomeFragment fragment = new HomeFragment();
        // replace puts HomeFragment into the Container view, removing any fragment already there.
        fragmentManager.beginTransaction().replace(R.id.Container, fragment).commit();
        // Runs last, after adUnitId has been read and the layout is set.
        initAds(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem settingItem = menu.findItem(R.id.setting);

        final androidx.appcompat.widget.SearchView
                searchView =
                (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(searchItem);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        // Query text is black and the hint white, unlike the all-white search text in
        // MovieListActivity.
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHintTextColor(Color.WHITE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus, including through clearFocus after a submit, collapses the search
                // item, clears the query and restores the hint.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                    searchView.setQueryHint("Search...");
                }
            }
        });


        searchView.setOnQueryTextListener(new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Intent intent = new Intent(HomeActivity.this, SearchResultsActivity.class);
                // The search screen reads the query from the "cai" extra.
                intent.putExtra("cai", query);
                startActivitySafely(HomeActivity.this, intent);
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

                Intent i = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivitySafely(HomeActivity.this, i);

                // Returning false leaves the click unconsumed, so normal menu handling continues
                // after the settings screen starts.
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Logs the call, returns without effect on a null intent and otherwise starts it; exceptions
     * from startActivity, such as ActivityNotFoundException, reach the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null){
            return;
        }
        activity.startActivity(intent);
    }

}
