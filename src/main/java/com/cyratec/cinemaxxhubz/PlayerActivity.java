/*
 * Plays one film stream with ExoPlayer in a full-screen activity, with a SubRip subtitle picker
 * and a zoom toggle. onCreate reads the stream URLs, the subtitle lists and the resume position
 * from the launching intent. It picks a starting subtitle and then calls initPlayer, which builds
 * the media source, merges in the chosen subtitle, seeks to the stored offset and starts playback.
 * Choosing another subtitle prepares the same player again with a new merged source and keeps its
 * position. On pause and on a confirmed back press, the current position is written to
 * SavedPositionStore, and the player is released on exit or in onDestroy.
 */
package com.cyratec.cinemaxxhubz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import app.db.SavedPositionStore;

import java.util.ArrayList;

public class PlayerActivity extends AppCompatActivity {
    private PlayerView playerView;
    private SimpleExoPlayer player;
    /**
     * Built from firstFilmUrl by initPlayer; prepareSubtitles merges it with every new subtitle
     * source, so it must be set before any subtitle switch.
     */
    private MediaSource mediaSource;
    private int startOffset;
    private ImageView zoomButton;
    private LinearLayout zoomContainer;
    /**
     * The position is saved in onPause and in the exit dialog only while this is 0.
     */
    private Integer saveGate = 0;
    String title;
    /**
     * duration holds the resume position as a decimal string of milliseconds, as later passed to
     * seekTo; currentSubtitleName and currentSubtitleUrl track the subtitle that is currently
     * merged into playback.
     */
    String firstFilmUrl,currentSubtitleName,currentSubtitleUrl,duration,movieId,thumbUrl,backgroundUrl,rating,views;
    /**
     * subtitleNames and subtitleUrls are parallel: the name at an index is shown in the picker,
     * and the URL at the same index is loaded when that name is chosen.
     */
    ArrayList<String> subtitleNames;
    ArrayList<String> subtitleUrls,filmUrls;
    ImageView ccButton;
    LinearLayout controlsLayout;
    TextView titleText;
    SavedPositionStore database;
    private SpinKitView progressBar;

    /**
     * Builds a single-sample SubRip source from currentSubtitleUrl, always tagged "en", and merges
     * it with mediaSource so that video and text play as one source. Passing false for
     * resetPosition and resetState keeps the current playback position, so a subtitle switch
     * carries on where it was instead of restarting the film.
     */
    private void prepareSubtitles() {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));
        MediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
                Uri.parse(currentSubtitleUrl),
                Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE,  "en"),
                C.TIME_UNSET);
        player.prepare(new MergingMediaSource(mediaSource, subtitleSource), false, false);
        player.setPlayWhenReady(true);

    }
    /**
     * Each zoom listener applies its resize mode, swaps the icon and installs the other listener
     * on zoomButton, so taps alternate between zoom (crop to fill) and fit.
     */
    View.OnClickListener zoomInListener = new View.OnClickListener() {
        public void onClick(View v) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            zoomButton.setImageResource(R.drawable.ic_resize_zoom);
            zoomButton.setOnClickListener(zoomOutListener);
        }
    };
    View.OnClickListener zoomOutListener = new View.OnClickListener() {
        public void onClick(View v) {
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            zoomButton.setImageResource(R.drawable.ic_resize_fit);
            zoomButton.setOnClickListener(zoomInListener);
        }
    };


    /**
     * Chooses the source from the type that Util.inferContentType infers from the uri; any type
     * other than DASH, SmoothStreaming, HLS and other (progressive) throws.
     */
    private MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(this, getPackageName());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
        // inferContentType looks at the path's extension: .mpd gives DASH, .m3u8 gives HLS, .ism
        // gives SmoothStreaming, and any other path falls to the progressive source.
        int type = Util.inferContentType(uri);

        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

    }

    /**
     * Returns false, so onCreate selects EXTENSION_RENDERER_MODE_OFF whatever the intent's
     * prefer_extension_decoders flag says.
     */
    private boolean useExtensionDecoders() {
        return false;
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // With sticky immersive mode, a swipe brings the bars back for a moment;
        // onWindowFocusChanged reapplies these flags on every focus change so the bars are hidden
        // again.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    /**
     * Needs firstFilmUrl, duration, subtitleNames, ccButton, progressBar and controlsLayout, which
     * onCreate sets before calling it.
     */
    private void initPlayer() {
        playerView = findViewById(R.id.movie_exo_player);

        player = new SimpleExoPlayer.Builder(this).build();
        this.playerView.setPlayer(this.player);
        this.playerView.requestFocus();
        // Keeps the screen on during playback and also hides the status bar at the window level,
        // alongside hideSystemUi.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Format subtitleFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, Format.NO_VALUE, "en", Format.NO_VALUE, Long.MAX_VALUE, null);
        // Subtitles draw as yellow text with a black outline, with no background or window fill.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(Color.YELLOW, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null));
        Uri uri = Uri.parse(firstFilmUrl);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExoPlayer"));
        mediaSource = buildMediaSource(uri);
        // With a subtitle list, the chosen subtitle is merged in from the start.
        if (subtitleNames != null && !subtitleNames.isEmpty()) {
            prepareSubtitles();
        } else {
            // With no subtitles, the bare stream is prepared on its own, and the seek below sets
            // the start point.
            this.player.prepare(mediaSource);
        }
        // duration must be a decimal integer string; null or any other text throws
        // NumberFormatException out of onCreate. For example, "600000" starts ten minutes in and
        // "0" starts at the beginning.
        this.player.seekTo(Integer.parseInt(duration));
        this.player.setPlayWhenReady(true);


        // Only onPlayerStateChanged acts; the other callbacks are empty or call the interface
        // defaults.
        this.player.addListener(new Player.EventListener() {
            public void onLoadingChanged(boolean isLoading) {
            }

            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            public void onIsPlayingChanged(boolean isPlaying) {
                Player.EventListener.super.onIsPlayingChanged(isPlaying);
            }

            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public void onPositionDiscontinuity(int reason) {
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            public void onSeekProcessed() {
            }

            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.EventListener.super.onTimelineChanged(timeline, reason);
            }

            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only buffering and ready change the spinner and controls; other states
                // leave them as they were.
                if (playbackState == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                    controlsLayout.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                    controlsLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            public void onPlayerError(ExoPlaybackException error) {
            }
        });
        // The picker can only be opened while ccButton is visible, and onCreate hides it when
        // there are no subtitles.
        ccButton.setOnClickListener(v -> showSubtitleDialog());
    }
    /**
     * Tapping an entry whose name differs from currentSubtitleName switches to the URL at the same
     * index, pauses, shows the spinner and calls prepareSubtitles, which resumes playback. The
     * READY state in the player listener hides the spinner again. Tapping the current name does
     * nothing. Names are compared rather than indices, so two entries with the same name, such as
     * repeated "Off" entries, count as one subtitle.
     */
    private void showSubtitleDialog() {
        player.setPlayWhenReady(true);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_subtitle);
        for (int z = 0; z < subtitleNames.size(); z++) {
            arrayAdapter.add(subtitleNames.get(z));
        }

        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
            Log.w("TAG", String.valueOf(which));
            // Only the index equal to which can match, so at most one entry is acted on.
            for (int u = 0; u < subtitleNames.size(); u++) {
                if (which== u){
                    Log.w("TAG", subtitleNames.get(u));
                    if (!currentSubtitleName.equals(subtitleNames.get(u))){
                        currentSubtitleUrl = subtitleUrls.get(u);
                        currentSubtitleName =  subtitleNames.get(u);
                        player.setPlayWhenReady(false);
                        progressBar.setVisibility(View.VISIBLE);
                        prepareSubtitles();
                    }
                }

            }

        });

        builderSingle.show();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets the first chance at each key, so remote and keyboard keys drive its
        // controls; keys it does not consume go on to the activity.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subtitleNames = new ArrayList<>();
        setContentView(R.layout.activity_player);
        database = new SavedPositionStore(getApplicationContext());
        Intent it = getIntent();
        movieId = it.getStringExtra("Id");
        title= it.getStringExtra("title");
        subtitleNames = it.getStringArrayListExtra("subs");
        subtitleUrls = it.getStringArrayListExtra("subs_url");
        getIntent().getStringArrayListExtra("film");
        filmUrls = it.getStringArrayListExtra("film_url");
        duration = it.getStringExtra("Duration");
        backgroundUrl = it.getStringExtra("image_bg");
        thumbUrl = it.getStringExtra("thumb");
        rating = it.getStringExtra("rating");
        views = it.getStringExtra("views");
        // film_url must be present and non-empty; the entry at index 0 is the one played, and
        // StreamLoaderActivity puts the highest quality first.
        firstFilmUrl = filmUrls.get(0);
        progressBar = findViewById(R.id.progress_bar);
        ccButton = findViewById(R.id.iv_cc);
        controlsLayout = findViewById(R.id.iconcustomplayer);
        titleText = findViewById(R.id.textfilm);
        titleText.setText(title);
        zoomButton = findViewById(R.id.zoom);
        zoomContainer = findViewById(R.id.zoomScreen);
        if (subtitleNames != null && !subtitleNames.isEmpty()){


            // Picks the last entry named English in any letter case, or the first entry if there
            // is none. For example, [Off, English, French] gives index 1 and [Off, French] gives
            // index 0.
            int subtitleIndex = -1;
            for (int i = 0; i < subtitleNames.size(); i++) {
                if (subtitleNames.get(i).equalsIgnoreCase("English")) {
                    subtitleIndex = i;
                }
            }
            if (subtitleIndex == -1) {
                subtitleIndex = 0;
            }
            // subtitleUrls must be at least as long as subtitleNames for this index to exist.
            currentSubtitleUrl = subtitleUrls.get(subtitleIndex);
            currentSubtitleName = subtitleNames.get(subtitleIndex);
            Log.w("gcm.n.tag", "onCreate: "+subtitleUrls.size());
        }
        else{
            // With no subtitles the picker is hidden and placeholder text fills the current name
            // and URL; initPlayer then prepares the stream alone, so these values only reach the
            // logs.
            ccButton.setVisibility(View.GONE);
            currentSubtitleUrl =  "https://pastebin.com/raw/";
            currentSubtitleName =  "https://pastebin.com/raw/";
        }
        Log.w("gcm.n.tag", "subs "+currentSubtitleUrl);
        Log.w("gcm.n.tag", "subs2 "+currentSubtitleName);
        Log.w("gcm.n.tag", "initial pertama ");
        zoomContainer.setOnClickListener(zoomInListener);

        Intent intent = getIntent();
        boolean preferExtensionDecoders = intent.getBooleanExtra("prefer_extension_decoders", false);
        int extensionRendererMode =
                useExtensionDecoders() ? (preferExtensionDecoders ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER :  DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON) :  DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(this, extensionRendererMode);
        // Runs last so that the views and the subtitle choice set above are ready.
        initPlayer();

    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the player's decoders and network resources when the activity goes away.
        this.player.release();
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are hidden again each time focus changes, for example after a dialog closes.
        hideSystemUi();
    }

    public void onPause() {
        super.onPause();
        // getDuration returns C.TIME_UNSET, a negative value, until the length is known, so the >=
        // 1 test skips saving before the stream has loaded.
        if (this.saveGate.intValue() == 0 && this.player.getDuration() >= 1) {
            long currentPosition = this.player.getCurrentPosition();
            long fullDuration = this.player.getDuration();
            // The row for movieId is deleted before the threshold check. So when the position is
            // within the last 150000 ms (2.5 minutes), the earlier row is removed and none is
            // written. For example, with a duration of 5,400,000, a position of 5,300,000 is above
            // 5,250,000, so nothing is saved, while a position of 3,000,000 is saved.
            this.database.deleteById(this.movieId);
            if (currentPosition <= fullDuration - 150000) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("idmovie", this.movieId);
                contentValues.put("image", this.thumbUrl);
                contentValues.put("image_bg", this.backgroundUrl);
                contentValues.put("title", this.title);
                contentValues.put("rating", this.rating);
                contentValues.put("liat", this.views);
                contentValues.put("duration", Long.valueOf(this.player.getCurrentPosition()));
                contentValues.put("durationfull", Long.valueOf(this.player.getDuration()));
                this.database.insertRow("drkpdqcdb", contentValues, null);
            }
        }
        // Playback pauses on every onPause, whether or not a position was saved.
        this.player.setPlayWhenReady(false);

        this.player.getPlaybackState();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
    public void onResume() {
        super.onResume();

        // Resumes on return to the foreground, reusing the player built in onCreate.
        this.player.setPlayWhenReady(true);
    }
    protected void onRestart() {
        super.onRestart();
        this.player.setPlayWhenReady(true);
        // The same player is reused after a restart; it is released from the exit dialog or in
        // onDestroy.
        this.player.getPlaybackState();
    }
    /**
     * Pauses and asks for confirmation. Yes saves the position by the same rule as onPause, stops
     * and releases the player and finishes the activity; No resumes playback. Cancelling the
     * dialog by tapping outside it leaves playback paused.
     */
    public void onBackPressed() {
        player.setPlayWhenReady(false);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit player?").setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (PlayerActivity.this.saveGate == 0 && PlayerActivity.this.player.getDuration() >= 1) {
                    long currentPosition = PlayerActivity.this.player.getCurrentPosition();
                    long fullDuration = PlayerActivity.this.player.getDuration();
                    PlayerActivity.this.database.deleteById(PlayerActivity.this.movieId);
                    if (currentPosition <= fullDuration - 150000) {
                        ContentValues values = new ContentValues();
                        values.put("idmovie", PlayerActivity.this.movieId);
                        values.put("image", PlayerActivity.this.thumbUrl);
                        values.put("image_bg", PlayerActivity.this.backgroundUrl);
                        values.put("title", PlayerActivity.this.title);
                        values.put("rating", PlayerActivity.this.rating);
                        values.put("liat", PlayerActivity.this.views);
                        values.put("duration", Long.valueOf(PlayerActivity.this.player.getCurrentPosition()));
                        values.put("durationfull", Long.valueOf(PlayerActivity.this.player.getDuration()));
                        PlayerActivity.this.database.insertRow("drkpdqcdb", values, null);
                    }
                }
                PlayerActivity.this.player.stop();
                PlayerActivity.this.player.release();
                PlayerActivity.this.finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PlayerActivity.this.player.setPlayWhenReady(true);
                dialog.cancel();
            }
        });
        builder.create().show();
    }

}
