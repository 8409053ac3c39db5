/*
 * Robolectric tests for video playback and the screens that lead to it: the player activity, the
 * stream loader that picks which screen to start, and the web view. The player is reached through
 * the activity's private player field, and positions are compared within a second because playback
 * keeps advancing. The main test runs from a saved position in the store through subtitles, resize
 * modes, pausing and the exit dialog, then back to the home screen's continue row. The other tests
 * build intents by hand and start CatalogServer themselves.
 */
package com.cyratec.cinemaxxhubz;

import static com.cyratec.cinemaxxhubz.TestApp.count;
import static com.cyratec.cinemaxxhubz.TestApp.started;
import static com.cyratec.cinemaxxhubz.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.SavedPositionStore;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import catalog.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Reads PlayerActivity's private field named player by reflection; the cast fails if that
     * field holds another type.
     */
    static SimpleExoPlayer player(PlayerActivity activity) throws Exception {
        Field field = PlayerActivity.class.getDeclaredField("player");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(activity);
    }

    /** The player's clock runs on while the test works: a position within a second. */
    private static void assertNear(long expected, long position) {
        // Accepts positions from expected up to expected + 999 milliseconds, never one behind
        // expected.
        assertTrue(position + " is not near " + expected, position >= expected && position < expected + 1000);
    }

    /**
     * True when any current track group's first format has a text MIME type, that is, a subtitle
     * track is loaded in the player.
     */
    private static boolean subtitled(SimpleExoPlayer player) {
        TrackGroupArray groups = player.getCurrentTrackGroups();
        for (int i = 0; i < groups.length; i++) {
            if (MimeTypes.isText(groups.get(i).getFormat(0).sampleMimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Robolectric records which drawable resource the zoom icon was created from, so the icon can
     * be compared by resource id.
     */
    private static int zoomIcon(PlayerActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.zoom)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playerPlaysSavesThePositionAndTheContinueRowFollows() throws Exception {
        HomeActivity home = TestApp.home();
        // Movie 101 is stored as watched to 20000 of 200000 milliseconds before its details are
        // opened.
        SavedPositionStore store = TestApp.savedPosition(home, "101", "20000", "200000");
        ChannelDetailsActivity details = DetailsTest.details(home, R.id.rv_one, 0).get();
        details.findViewById(R.id.playcard).performClick();
        ActivityController<PlayerActivity> controller = TestApp.controller(details, PlayerActivity.class);
        PlayerActivity activity = controller.get();
        SimpleExoPlayer player = player(activity);
        assertEquals("https://api.example/media/clip.mp4?itag=22", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The player starts from the saved 20000.
        assertNear(20000, player.getCurrentPosition());
        assertEquals("English", activity.currentSubtitleName);
        // The wait ends once the full duration is known and a text track is present.
        waitFor(() -> player.getDuration() == 200000 && subtitled(player));

        activity.findViewById(R.id.iv_cc).performClick();
        // Item 1 in the subtitle dialog is Indonesian, and choosing it also switches the subtitle
        // URL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Indonesian", activity.currentSubtitleName);
        assertEquals("https://subs.example/sub/indonesian.srt", activity.currentSubtitleUrl);

        PlayerView playerView = activity.findViewById(R.id.movie_exo_player);
        // zoomScreen sets resize mode 4, zoom in ExoPlayer's PlayerView, with the zoom icon. The
        // zoom button sets it back to 0, fit, with the fit icon.
        activity.findViewById(R.id.zoomScreen).performClick();
        assertEquals(4, playerView.getResizeMode());
        assertEquals(R.drawable.ic_resize_zoom, zoomIcon(activity));
        activity.findViewById(R.id.zoom).performClick();
        assertEquals(0, playerView.getResizeMode());
        assertEquals(R.drawable.ic_resize_fit, zoomIcon(activity));

        waitFor(() -> player.getDuration() == 200000);
        // A pause writes the current position and the full duration to the store.
        controller.pause();
        assertNear(20000, Long.parseLong(store.getDuration("101")));
        assertEquals("200000", store.getDurationFull("101"));
        controller.resume();
        // After a seek to 60000, the next pause leaves no saved position for 101.
        player.seekTo(60000);
        controller.pause();
        assertNull(store.getDuration("101"));
        controller.resume();

        // Back pauses playback and shows the exit dialog; the negative button resumes playback.
        activity.onBackPressed();
        assertFalse(player.getPlayWhenReady());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.getPlayWhenReady());
        // The positive button stores the position, here near 30000, and finishes the player.
        player.seekTo(30000);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNear(30000, Long.parseLong(store.getDuration("101")));
        assertTrue(activity.isFinishing());
        controller.destroy();

        // Pausing and resuming home makes its continue row show the movie just watched.
        TestApp.homeController.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.catenol).getVisibility());
        assertEquals(1, count(home, R.id.rv_nol));
        TestApp.layout(home);
        RecyclerView continueRow = home.findViewById(R.id.rv_nol);
        View card = continueRow.findViewHolderForAdapterPosition(0).itemView;
        // Progress is the saved share of the film: 30000 of 200000 milliseconds is 15 percent.
        assertEquals(15, ((ProgressBar) card.findViewById(R.id.animate_progress_bar)).getProgress());
    }

    /**
     * Builds a player with the given subtitle names. URL i ends in i.srt, so the chosen URL shows
     * which name's index won; the single film URL is fixed and the duration is 0.
     */
    private static ActivityController<PlayerActivity> playerWithSubtitles(String... names) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            urls.add("https://subs.example/sub/" + i + ".srt");
        }
        Intent intent = new Intent().putExtra("subs", new ArrayList<>(Arrays.asList(names))).putExtra("subs_url", urls)
                .putExtra("film_url", new ArrayList<>(Arrays.asList("https://api.example/media/clip.mp4?itag=18")))
                .putExtra("Duration", "0");
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    @Test
    public void subtitleChoiceIsTheLastEnglishElseTheFirst() throws Exception {
        CatalogServer.start();
        // Among Off, English, Spanish and english, the last English match, at index 3, wins
        // regardless of case; with no English name the first one, Off, is chosen.
        assertEquals("https://subs.example/sub/3.srt", playerWithSubtitles("Off", "English", "Spanish", "english").get().currentSubtitleUrl);
        assertEquals("Off", playerWithSubtitles("Off", "Spanish").get().currentSubtitleName);
    }

    @Test
    public void playerClosedWithoutTheExitDialogIsReleased() throws Exception {
        CatalogServer.start();
        ActivityController<PlayerActivity> controller = playerWithSubtitles();
        SimpleExoPlayer player = player(controller.get());
        // Destroying the activity without going through the exit dialog still ends the player's
        // playback thread.
        controller.pause().stop().destroy();
        waitFor(() -> !player.getPlaybackLooper().getThread().isAlive());
    }

    private static Intent fromLoader(String id) throws Exception {
        CatalogServer.start();
        return loaded(id);
    }

    /** What the stream loader starts for a movie id, or null when it shows an error instead. */
    private static Intent loaded(String id) {
        // Taking the toast count first lets the wait tell a toast from this loader apart from
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        Intent intent = new Intent().putExtra("Id", id).putExtra("ChannelName", "A film").putExtra("Duration", "0");
        StreamLoaderActivity loader = Robolectric.buildActivity(StreamLoaderActivity.class, intent).setup().get();
        // Waits until the loader either starts an activity or shows a new toast.
        waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return started(loader);
    }

    @Test
    public void streamLoaderHandsTheFirstStreamToTheRightPlayer() throws Exception {
        // Movie 101 goes to PlayerActivity with two qualities, three subtitle names and the title
        // taken from ChannelName.
        Intent player = fromLoader("101");
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(Arrays.asList("720", "360"), player.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList("Off", "Indonesian", "English"), player.getStringArrayListExtra("subs"));
        assertEquals("A film", player.getStringExtra("title"));
        // The number of qualities follows each movie's streams: three for 102 and one for 103.
        assertEquals(Arrays.asList("1080", "720", "360"), fromLoader("102").getStringArrayListExtra("film"));
        assertEquals(Arrays.asList("360"), fromLoader("103").getStringArrayListExtra("film"));
        assertEquals(Arrays.asList("https://api.example/media/clip.mp4"), fromLoader("104").getStringArrayListExtra("film_url"));
        // For 105 the stream URL goes out as the intent's data; 106 goes to WebViewActivity.
        assertEquals("https://api.example/media/clip.mp4?itag=22", fromLoader("105").getDataString());
        assertEquals(WebViewActivity.class.getName(), fromLoader("106").getComponent().getClassName());

        // An unknown id shows an error toast and starts nothing.
        assertNull(fromLoader("999"));
        // With the answer DetailsTest.answerWith builds from channel_url and x being served, x
        // becomes the only film URL.
        TestApp.serve(DetailsTest.answerWith("channel_url", "x"));
        assertEquals(Arrays.asList("x"), loaded("101").getStringArrayListExtra("film_url"));
        // The server is started again before the next served answer, built from subtitles and
        // none, after which the loader starts nothing.
        CatalogServer.start();
        TestApp.serve(DetailsTest.answerWith("subtitles", "none"));
        assertNull(loaded("101"));
    }

    @Test
    public void webViewLoadsTheUrlItIsGiven() throws Exception {
        HomeActivity home = TestApp.home();
        // The play intent from the second movie in the rv_six row is passed straight to
        // WebViewActivity.
        Intent intent = DetailsTest.play(DetailsTest.details(home, R.id.rv_six, 1).get());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The web view is the first child of the content frame.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://api.example/media/clip.mp4?itag=18", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
    }
}
