/*
 * Robolectric tests for the home screen and the screens it opens. Most tests start from
 * TestApp.home(). They then check views by id, the dialogs Robolectric records as shown, and the
 * intents the activity starts, using TestApp's count, started, open and waitFor helpers. The first
 * test compares each section's list against the catalog file on disk, so LISTS, LABELS and
 * SECTIONS must stay in the order of that data's sections. Shared helpers find the newest dialog
 * that holds a view, read a view's text, reach the slider's pager and the toolbar search view, and
 * drive the rating dialog from a back press.
 */
package com.cyratec.cinemaxxhubz;

import static com.cyratec.cinemaxxhubz.TestApp.count;
import static com.cyratec.cinemaxxhubz.TestApp.open;
import static com.cyratec.cinemaxxhubz.TestApp.started;
import static com.cyratec.cinemaxxhubz.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.home.GridFragment;
import app.home.SliderFragment;
import app.model.GridItem;
import app.model.SlideItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The sections' lists and labels, in the order of the data's sections. */
    static final int[] LISTS = {R.id.rv_one, R.id.rv_two, R.id.rv_three, R.id.rv_four, R.id.rv_five, R.id.rv_six,
            R.id.rv_seven, R.id.rv_eight, R.id.rv_nine, R.id.rv_sapuluo, R.id.rv_sabole, R.id.rv_duobole,
            R.id.rv_tigobole, R.id.rv_mabuok, R.id.rv_coming};
    static final int[] LABELS = {R.id.txt_one, R.id.txt_two, R.id.txt_three, R.id.txt_four, R.id.txt_five, R.id.txt_six,
            R.id.txt_seven, R.id.txt_eight, R.id.txt_nine, R.id.txt_sapuluo, R.id.txt_sabole, R.id.txt_duobole,
            R.id.txt_tigobole, R.id.txt_mabuok, R.id.txt_coming};
    /**
     * SECTIONS[i] is the name a movie's sections array must contain for that movie to be counted
     * in LISTS[i].
     */
    static final String[] SECTIONS = {"kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam", "ketujuh", "kelapan",
            "kesembilan", "kesapuluo", "kesabole", "keduobole", "ketigobole", "kemabuok", "kecoming"};

    /** The dialog shown last that holds this view. */
    static Dialog dialogWith(int viewId) {
        // Every shown dialog is checked and a later match overwrites an earlier one, so the result
        // is the newest dialog with the view; it stays null when no dialog holds it.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = dialog.findViewById(viewId) != null ? dialog : found;
        }
        return found;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if nothing
     * under root has the id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFeedShowsTheDataAndARefreshDoesNotDoubleIt() throws Exception {
        HomeActivity home = TestApp.home();
        // Expected values are derived from the catalog file on disk, read as UTF-8, rather than
        // written into the test.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/catalog/catalog.json")), "UTF-8"));
        JSONArray movies = data.getJSONArray("movies");
        for (int s = 0; s < SECTIONS.length; s++) {
            int expected = 0;
            for (int m = 0; m < movies.length(); m++) {
                // A movie counts when its sections array, as JSON text, contains the section name
                // wrapped in quotes; the quotes stop a name that is only part of a longer entry
                // from matching.
                expected += movies.getJSONObject(m).getJSONArray("sections").toString().contains("\"" + SECTIONS[s] + "\"") ? 1 : 0;
            }
            assertEquals(SECTIONS[s], expected, count(home, LISTS[s]));
            // The labels array has one extra entry: for s up to 8 the label index is s, after that
            // s + 1, so s = 9 (rv_sapuluo) reads labels[10] and labels[9] is never compared.
            assertEquals(data.getJSONArray("labels").getString(s <= 8 ? s : s + 1), text(home.getWindow().getDecorView(), LABELS[s]));
            // Visibility is checked on the list's parent, the container that holds the list, not
            // on the list itself.
            assertEquals(View.VISIBLE, ((View) home.findViewById(LISTS[s]).getParent()).getVisibility());
        }
        assertEquals(3, count(home, R.id.rv_moviebesar));
        assertEquals(3, count(home, R.id.cat_home));
        // The slider's pager is read only after TestApp.layout has run on the home window.
        TestApp.layout(home);
        ViewPager slides = slides(home.getWindow().getDecorView());
        assertEquals(2, slides.getAdapter().getCount());
        // The message dialog is found by its text view among all dialogs shown so far.
        assertEquals("Pull down to refresh the catalogue.", text(dialogWith(R.id.text_msg).getWindow().getDecorView(), R.id.text_msg));

        RecyclerView categories = home.findViewById(R.id.cat_home);
        // The old adapter is kept so the wait below can tell when the refresh has installed a new
        // one.
        RecyclerView.Adapter<?> before = categories.getAdapter();
        // The refresh listener is held in the SwipeRefreshLayout's private mListener field;
        // reading it by reflection and calling onRefresh triggers the refresh without simulating a
        // pull-down gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swiperefresh))).onRefresh();
        waitFor(() -> categories.getAdapter() != before);
        // After the refresh each list still holds three items, so reloading replaces the rows
        // instead of appending to them.
        assertEquals(3, count(home, R.id.cat_home));
        assertEquals(3, count(home, R.id.rv_one));
        assertEquals(3, count(home, R.id.rv_moviebesar));
    }

    private static ViewPager slides(View slider) {
        return (ViewPager) ((ViewGroup) slider.findViewById(R.id.slider)).getChildAt(0);
    }

    @Test
    public void homeLoadEndingAfterTheStateIsSavedOrWithoutAMessageStillFillsTheScreen() throws Exception {
        HomeActivity home = TestApp.home();
        // Each AsyncTask started during this setup is captured in held instead of running, so the
        // load cannot finish before the activity is stopped.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<HomeActivity> stopped = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The activity is paused, stopped and its state saved before the held tasks run, so their
        // results arrive after onSaveInstanceState.
        stopped.pause().stop().saveInstanceState(new Bundle());
        held.forEach(Runnable::run);
        // Idling the main looper delivers the results the held tasks posted.
        ShadowLooper.idleMainLooper();
        stopped.restart().resume();
        TestApp.layout(stopped.get());
        // The slider still shows both slides, so the late results were applied once the activity
        // came back.
        assertEquals(2, slides(stopped.get().getWindow().getDecorView()).getAdapter().getCount());

        // A reply holding only an empty STREAME object gives the next home screen no categories to
        // show.
        TestApp.serve("{\"STREAME\":{}}");
        HomeActivity bare = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        RecyclerView categories = bare.findViewById(R.id.cat_home);
        // A non-null adapter marks that loading ended despite the missing data.
        waitFor(() -> categories.getAdapter() != null);
        assertEquals(0, count(bare, R.id.cat_home));
    }

    @Test
    public void eachGridAndSliderShowsTheListItWasMadeWith() throws Exception {
        HomeActivity home = TestApp.home();
        // The grid gets three blank items and the slider one slide with a banner; the counts
        // asserted below must match these lists.
        GridFragment grid = GridFragment.newInstance(new ArrayList<>(Arrays.asList(new GridItem(), new GridItem(), new GridItem())));
        GridFragment.newInstance(new ArrayList<>());
        SlideItem slide = new SlideItem();
        slide.setBanner("api.example/img/wide-purple.png");
        SliderFragment slider = SliderFragment.newInstance(new ArrayList<>(Arrays.asList(slide)));
        SliderFragment.newInstance(new ArrayList<>());
        // Both fragments go into the same container: replace puts the slider in, add places the
        // grid beside it, and commitNow creates their views before the assertions run.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.ContainerSlider, slider).add(R.id.ContainerSlider, grid).commitNow();
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(1, slides(slider.getView()).getAdapter().getCount());
    }

    @Test
    public void promoDialogClosesAndItsButtonOpensTheStorePage() throws Exception {
        HomeActivity home = TestApp.home();
        // The promo dialog is found by its title view.
        Dialog promo = dialogWith(R.id.judul);
        assertTrue(promo.isShowing());
        assertEquals("Movie Catalogue", text(promo.getWindow().getDecorView(), R.id.judul));
        // The later button is what starts the store page; the close button, tapped afterwards,
        // hides the dialog.
        promo.findViewById(R.id.button_later).performClick();
        Intent store = started(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.movies", store.getDataString());
        promo.findViewById(R.id.close).performClick();
        assertFalse(promo.isShowing());
    }

    @Test
    public void updateSectionShowsTheAppNameAndOpensTheUpdateUrl() throws Exception {
        HomeActivity home = TestApp.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.updatehome).getVisibility());
        assertEquals("Movie Catalogue 2", text(home.getWindow().getDecorView(), R.id.textapp));
        home.findViewById(R.id.installapp).performClick();
        assertEquals("https://api.example/download/app.apk", started(home).getDataString());
    }

    /**
     * A back press on home shows the rating dialog; the bar's listener is called directly with
     * fromUser true, as a user's touch would call it.
     */
    private static RatingBar rateOnBack(HomeActivity home, float rating) {
        home.onBackPressed();
        RatingBar bar = dialogWith(R.id.AppCompatRatingBar_dialog_rating_app).findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, rating, true);
        return bar;
    }

    @Test
    public void ratingAboveThreeOpensTheStoreAndThreeOrLessAsksForFeedback() throws Exception {
        HomeActivity home = TestApp.home();
        // A rating of 4, above three, opens the market page and finishes home.
        rateOnBack(home, 4);
        assertEquals("market://details?id=com.cyratec.cinemaxxhubz", started(home).getDataString());
        assertTrue(home.isFinishing());

        HomeActivity again = TestApp.home();
        // A rating of exactly 3 keeps home open and swaps the rating layout for the feedback
        // layout; home finishes only after the feedback is sent.
        rateOnBack(again, 3);
        Dialog dialog = dialogWith(R.id.linear_layout_feedback);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_layout_feedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_layout_rate).getVisibility());
        assertFalse(again.isFinishing());
        dialog.findViewById(R.id.buttun_send_feedback).performClick();
        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }

    private static SearchView search(HomeActivity home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The search view is the action view of the toolbar's search menu item.
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void searchFromTheMenuListsTheMatchesOrTheNotFoundView() throws Exception {
        HomeActivity home = TestApp.home();
        // Passing true submits the query, which opens the results screen; the uppercase HARBOR
        // still finds exactly one result.
        search(home).setQuery("HARBOR", true);
        SearchResultsActivity results = open(home, SearchResultsActivity.class);
        waitFor(() -> count(results, R.id.vertical_courses_list) > 0);
        assertEquals(1, count(results, R.id.vertical_courses_list));
        assertEquals(View.GONE, results.findViewById(R.id.lyt_not_found).getVisibility());

        search(home).setQuery("no such film", true);
        SearchResultsActivity none = open(home, SearchResultsActivity.class);
        // With no matches there is no row count to wait for, so the wait ends when the progress
        // bar is hidden.
        waitFor(() -> none.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, count(none, R.id.vertical_courses_list));
        assertEquals(View.VISIBLE, none.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void categoryTapOpensItsMoviesAndBackReturnsHome() throws Exception {
        HomeActivity home = TestApp.home();
        // Tapping the first category starts an intent with its Id and name;
        // peekNextStartedActivity leaves that intent queued, so open can still use it.
        TestApp.tap(home, R.id.cat_home, 0);
        Intent intent = shadowOf(home).peekNextStartedActivity();
        assertEquals("1", intent.getStringExtra("Id"));
        assertEquals("Action", intent.getStringExtra("name"));
        MovieListActivity list = open(home, MovieListActivity.class);
        waitFor(() -> count(list, R.id.vertical_courses_list) > 0);
        assertEquals(4, count(list, R.id.vertical_courses_list));
        // Back from the movie list starts HomeActivity explicitly.
        list.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void sectionHeaderImageOpensTheWholeSection() throws Exception {
        HomeActivity home = TestApp.home();
        home.findViewById(R.id.viewmabuok).performClick();
        CategoryActivity section = open(home, CategoryActivity.class);
        waitFor(() -> count(section, R.id.vertical_courses_list) > 0);
        // The section screen lists as many movies as the matching home row.
        assertEquals(count(home, R.id.rv_mabuok), count(section, R.id.vertical_courses_list));
    }

    @Test
    public void slideTapOpensItsLink() throws Exception {
        HomeActivity home = TestApp.home();
        TestApp.layout(home);
        ViewPager slides = slides(home.getWindow().getDecorView());
        // The pager's first child is the first slide; its click opens the slide's link as a view
        // intent.
        slides.getChildAt(0).performClick();
        Intent link = started(home);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://api.example/news/week", link.getDataString());
    }

    @Test
    public void movieTapOpensItsDetails() throws Exception {
        HomeActivity home = TestApp.home();
        // The first movie in the first row passes its id, name, poster and background image to the
        // details intent.
        TestApp.tap(home, R.id.rv_one, 0);
        Intent details = started(home);
        assertEquals(ChannelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("Id"));
        assertEquals("Red Harbor", details.getStringExtra("ChannelName"));
        assertEquals("api.example/img/poster-red.png", details.getStringExtra("Image"));
        assertEquals("api.example/img/wide-purple.png", details.getStringExtra("Imageimgbackground"));
    }
}
