// The app's start, as a phone would do it, on the catalogue server stand-in (stubs/server):
//   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
// It launches the launcher activity, follows it to HomeActivity, waits for the home feed, prints
// what the screen shows and saves a screenshot to target/home.png.

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratec.cinemaxxhubz.HomeActivity;
import com.cyratec.cinemaxxhubz.R;
import com.cyratec.cinemaxxhubz.ambiljson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/**
 * Runs the app's start-up under Robolectric against the local catalogue server, then reads the
 * home screen back out of its view tree. The catalogue server has to be started before any
 * activity is built, so that catalogue requests from the activities reach it. Robolectric's main
 * looper only advances when told to, so waitFor drives it and polls a condition. texts and
 * findList walk a view subtree depth-first to turn each visible row into printed text. NATIVE
 * graphics mode lets the final draw produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // start also installs the https handler that sends the app's hosts to the local port;
        // without it their requests fail with "no network here".
        CatalogServer.start();
        // Robolectric does not open the next screen itself; it only records the Intent the
        // launcher starts, which is read from the shadow below.
        Activity launcher = Robolectric.buildActivity(ambiljson.class).setup().get();
        // peek leaves the Intent queued, so the next line still gets it.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // get removes the Intent from the queue as it returns it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Building HomeActivity from the launcher's own Intent carries over any extras it set.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView categories = home.findViewById(R.id.cat_home);
        // A set adapter is taken as the sign that the feed arrived; if it never does, waitFor
        // throws AssertionError after about 20 seconds.
        waitFor(() -> categories.getAdapter() != null);

        // getShortClassName drops the package prefix when the class is in the app's package,
        // giving for example ".HomeActivity".
        System.out.println("== " + next.getComponent().getShortClassName() + ", toolbar title: "
                + ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        ViewGroup rows = home.findViewById(R.id.root_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (row.getId() == R.id.cat_home) {
                System.out.println("categories: " + texts(row));
            } else if (row.getId() == R.id.ContainerSlider) {
                System.out.println("slides: " + texts(row));
            } else if (row.getId() == R.id.updatehome) {
                System.out.println("update section: " + texts(row));
            } else {
                // The row's label is its text minus its list's text; for example, ["Popular", "A",
                // "B"] minus ["A", "B"] leaves ["Popular"]. removeAll drops every copy, so a label
                // equal to a title also vanishes.
                RecyclerView list = findList(row);
                List<String> label = texts(row);
                label.removeAll(texts(list));
                System.out.println("section " + (row.getId() == R.id.moviebesar ? "[featured]" : label) + ": " + list.getAdapter().getItemCount() + " items " + texts(list));
            }
        }
        // Robolectric's list keeps dialogs that were shown and later dismissed, hence the
        // isShowing filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog open: " + texts(dialog.getWindow().getDecorView()));
            }
        }

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Twenty passes of layout, idle and 50 ms sleep, about one second, let work that changes
        // the views after the first layout land before the draw.
        for (int pass = 0; pass < 20; pass++) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 800);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist; Maven creates it during the build.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the deadline, so one that already holds returns without
        // idling.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            // idleMainLooper runs only tasks already due, so the sleep gives background threads
            // real time to post results.
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first, in child order, and counting the view itself; gives null when no RecyclerView
     * is found.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view prunes its whole subtree, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
