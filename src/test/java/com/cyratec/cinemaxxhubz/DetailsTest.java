/*
 * Robolectric tests of the movie details screen. Each test starts from the home screen that
 * TestApp.home returns, then opens details either by tapping a home row, through details, or
 * directly by movie id, through loaded. Results are observed through the intent that Play starts,
 * the latest toast, the two local stores and view state. The tests cover the shown fields,
 * watch-list toggling, resume progress from a saved position, failure toasts, where Play leads,
 * and the quality lists built from the stream address.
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

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.db.SavedPositionStore;
import app.db.WatchListStore;
import app.utils.NetworkUtils;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /** Taps a movie of a home row and opens its details, loaded. */
    static ActivityController<ChannelDetailsActivity> details(HomeActivity home, int listId, int position) {
        TestApp.tap(home, listId, position);
        ActivityController<ChannelDetailsActivity> details = TestApp.controller(home, ChannelDetailsActivity.class);
        // The wait ends only once the movie has loaded, so this helper suits rows whose movie
        // exists. A failed load would time out here.
        waitFor(() -> details.get().currentChannel != null);
        return details;
    }

    /** Opens the details of a movie id and waits until its loading dialog closes. */
    private static ChannelDetailsActivity loaded(String id) {
        ChannelDetailsActivity details = Robolectric.buildActivity(ChannelDetailsActivity.class, new Intent().putExtra("Id", id)).setup().get();
        // Waits for the dialog to close rather than for data, so it also returns after a failed
        // load. That is what the failure test relies on, checking currentChannel for null.
        waitFor(() -> !details.progressDialog.isShowing());
        return details;
    }

    /** The catalogue's answer for movie 101, with one field of its entry changed. */
    static String answerWith(String field, Object value) throws Exception {
        // Starts from the server's real answer for movie 101 and replaces one field of the first
        // STREAME entry. put overwrites an existing key, so the rest of the answer stays intact.
        JSONObject answer = new JSONObject(NetworkUtils.getJsonFromUrl("https://api.example/move/a?channel_id=101"));
        answer.getJSONArray("STREAME").getJSONObject(0).put(field, value);
        return answer.toString();
    }

    static Intent play(ChannelDetailsActivity details) {
        details.findViewById(R.id.playcard).performClick();
        return started(details);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(ChannelDetailsActivity details) {
        // getCreatedFromResId names the drawable resource the button currently shows, which is how
        // the add and remove states are told apart.
        return shadowOf(((ImageView) details.findViewById(R.id.btnadd)).getDrawable()).getCreatedFromResId();
    }

    private static void resume(ActivityController<?> controller) {
        // Pausing then resuming reruns onResume. The checks after it expect the screen to have
        // picked up store changes made meanwhile.
        controller.pause().resume();
    }

    @Test
    public void detailsShowTheMovieAndMyListFollowsTheAddButton() throws Exception {
        HomeActivity home = TestApp.home();
        ChannelDetailsActivity details = details(home, R.id.rv_one, 0).get();
        View screen = details.getWindow().getDecorView();
        assertEquals("6.0", text(screen, R.id.textRate));
        assertEquals("1000", text(screen, R.id.textViews));
        assertEquals("Red Harbor is a film of the catalogue.", text(screen, R.id.txt_details));
        assertEquals("Play", text(screen, R.id.playstatuscard));
        assertEquals(View.GONE, details.findViewById(R.id.progressmovies).getVisibility());
        // Expects three cards in the details list of movie 101.
        assertEquals(3, count(details, R.id.recycleView));
        assertEquals(R.drawable.jgahqs, icon(details));

        // The first tap adds movie 101 to the watch list, swaps the button icon and shows the
        // added toast. The second tap below undoes each of these.
        details.findViewById(R.id.btnadd).performClick();
        assertTrue(new WatchListStore(details).containsId("101"));
        assertEquals(R.drawable.igignd, icon(details));
        assertEquals(details.getString(R.string.qadkqmpjm), ShadowToast.getTextOfLatestToast());
        // After resuming, home shows catfavo with one card. Once the movie is removed again,
        // catfavo is gone.
        resume(TestApp.homeController);
        assertEquals(View.VISIBLE, home.findViewById(R.id.catfavo).getVisibility());
        assertEquals(1, count(home, R.id.rv_favo));

        details.findViewById(R.id.btnadd).performClick();
        assertFalse(new WatchListStore(details).containsId("101"));
        assertEquals(R.drawable.jgahqs, icon(details));
        assertEquals(details.getString(R.string.bolkpjcmn), ShadowToast.getTextOfLatestToast());
        resume(TestApp.homeController);
        assertEquals(View.GONE, home.findViewById(R.id.catfavo).getVisibility());
    }

    @Test
    public void detailsOfferResumeWithProgressWhileAPositionIsSavedThenPlay() throws Exception {
        HomeActivity home = TestApp.home();
        // The saved strings are a position of 45000 and a full length of 120000.
        SavedPositionStore store = TestApp.savedPosition(home, "101", "45000", "120000");
        ActivityController<ChannelDetailsActivity> controller = details(home, R.id.rv_one, 0);
        ChannelDetailsActivity details = controller.get();
        View screen = details.getWindow().getDecorView();
        assertEquals("Resume", text(screen, R.id.playstatuscard));
        assertEquals(View.VISIBLE, details.findViewById(R.id.progressmovies).getVisibility());
        // 45000 of 120000 is 37.5 percent, expected as 37. The 75000 ms left are expected to read
        // "1m".
        assertEquals(37, ((ProgressBar) details.findViewById(R.id.animate_progress_bar)).getProgress());
        assertEquals("1m", text(screen, R.id.textremain));
        // Play passes the saved position on as the Duration extra. Without a saved row it is "0",
        // as the play test expects.
        assertEquals("45000", play(details).getStringExtra("Duration"));

        // Deleting the row and resuming turns the button back to Play and hides the progress bar.
        store.deleteById("101");
        resume(controller);
        assertEquals("Play", text(screen, R.id.playstatuscard));
        assertEquals(View.GONE, details.findViewById(R.id.progressmovies).getVisibility());
    }

    @Test
    public void detailsWithTheNetworkDownOrNoAnswerShowTheToastAndNoContent() throws Exception {
        HomeActivity home = TestApp.home();
        String error = home.getString(R.string.ajlcsqjnn);
        // An unknown id and an empty answer both end in the same error toast and no movie.
        assertNull(loaded("999").currentChannel);
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        TestApp.serve("");
        assertNull(loaded("101").currentChannel);
        assertEquals(error, ShadowToast.getTextOfLatestToast());

        TestApp.tap(home, R.id.rv_one, 0);
        // With the network down before the screen opens, a different toast shows, the atas block
        // is hidden and no movie is loaded.
        TestApp.networkDown();
        ChannelDetailsActivity details = TestApp.open(home, ChannelDetailsActivity.class);
        assertEquals(details.getString(R.string.abmanmnsn), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, details.findViewById(R.id.atas).getVisibility());
        assertNull(details.currentChannel);
    }

    @Test
    public void playGoesToThePlayerTheOutsideViewerOrTheWebView() throws Exception {
        HomeActivity home = TestApp.home();
        // The first row's movie goes to PlayerActivity. Its subtitle names start with "Off", with
        // the subtitle addresses in the same order.
        Intent player = play(details(home, R.id.rv_one, 0).get());
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Red Harbor", player.getStringExtra("title"));
        assertEquals("0", player.getStringExtra("Duration"));
        assertEquals(Arrays.asList("Off", "Indonesian", "English"), player.getStringArrayListExtra("subs"));
        assertEquals("https://subs.example/sub/english.srt", player.getStringArrayListExtra("subs_url").get(2));

        // The movie in the fifth row opens the stream with ACTION_VIEW in an outside viewer, and
        // the one in the sixth row goes to WebViewActivity.
        Intent outside = play(details(home, R.id.rv_five, 1).get());
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://api.example/media/clip.mp4?itag=22", outside.getDataString());

        Intent web = play(details(home, R.id.rv_six, 1).get());
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/media/clip.mp4?itag=18", web.getStringExtra("url"));
    }

    @Test
    public void qualitiesFollowTheLastTwoCharactersOfTheStreamUrl() throws Exception {
        HomeActivity home = TestApp.home();
        String base = "https://api.example/media/clip.mp4?itag=";
        // A stream ending in "22" yields 720 and 360, with each quality's address built from the
        // same base plus its code.
        Intent code22 = play(details(home, R.id.rv_one, 0).get());
        assertEquals(Arrays.asList("720", "360"), code22.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList(base + "22", base + "18"), code22.getStringArrayListExtra("film_url"));
        // Codes 37 and 18 give the lists 1080, 720, 360 and 360 alone.
        Intent code37 = play(details(home, R.id.rv_two, 0).get());
        assertEquals(Arrays.asList("1080", "720", "360"), code37.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList(base + "37", base + "22", base + "18"), code37.getStringArrayListExtra("film_url"));
        Intent code18 = play(details(home, R.id.rv_three, 0).get());
        assertEquals(Arrays.asList("360"), code18.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList(base + "18"), code18.getStringArrayListExtra("film_url"));
        // Any other ending yields the single quality "HD", with the bare address and no itag
        // query.
        Intent other = play(details(home, R.id.rv_four, 0).get());
        assertEquals(Arrays.asList("HD"), other.getStringArrayListExtra("film"));
        assertEquals(Arrays.asList("https://api.example/media/clip.mp4"), other.getStringArrayListExtra("film_url"));
        // A one-character stream URL matches no code and is passed through as the only address.
        TestApp.serve(answerWith("channel_url", "x"));
        assertEquals(Arrays.asList("x"), play(loaded("101")).getStringArrayListExtra("film_url"));
    }
}
