/*
 * Static helpers that drive Robolectric activities through the app's screens. home() starts the
 * local catalogue server, builds the launcher and follows its intent to HomeActivity once the
 * category list has an adapter. controller(), open() and started() take the next intent an
 * activity started, so each intent can be taken only once. layout() and tap() give the window a
 * fixed size so RecyclerViews bind rows that can be clicked. waitFor() is the polling loop the
 * asynchronous steps rely on, and serve() and networkDown() replace the network for tests that
 * need a fixed answer or none.
 */
package com.cyratec.cinemaxxhubz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.db.SavedPositionStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/** Starts the app as a phone would, on the catalogue server stand-in, and follows its intents. */
final class TestApp {

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks so background
     * threads can progress. It fails with an AssertionError after about 20 seconds, and an
     * interrupt also becomes an AssertionError.
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs callbacks posted to the main thread, such as UI updates after a load.
            // Without it, a condition that depends on them could never become true.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last HomeActivity that home() started. */
    static ActivityController<HomeActivity> homeController;

    /** Launches the launcher and follows it to HomeActivity with its feed loaded. */
    static HomeActivity home() throws Exception {
        // Starting the server and routing the hosts first lets the launcher's requests reach it.
        // start() reuses one server for the whole JVM.
        CatalogServer.start();
        Activity launcher = Robolectric.buildActivity(ambiljson.class).setup().get();
        // The launcher moves on asynchronously, so this waits until it has started an activity
        // before controller() takes that intent.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        homeController = controller(launcher, HomeActivity.class);
        HomeActivity home = homeController.get();
        RecyclerView categories = home.findViewById(R.id.cat_home);
        // The feed counts as loaded once the category list has an adapter. Returning earlier would
        // hand tests empty lists.
        waitFor(() -> categories.getAdapter() != null);
        return home;
    }

    /** Builds and starts the activity that "from" started last, which must be of this type. */
    static <T extends Activity> ActivityController<T> controller(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each intent is
        // returned once. If nothing was started, the null intent throws a NullPointerException
        // here rather than failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through create, start, resume and visible, so the returned
        // activity is on screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        return controller(from, type).get();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Lays the screen out at 480 x 800 so that lists bind their rows. */
    static void layout(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives 0 while the list has no adapter, so tests can poll the count before the feed arrives.
     */
    static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row "position" of a list. */
    static void tap(Activity activity, int listId, int position) {
        // Without a measured and laid-out window no rows are bound, and
        // findViewHolderForAdapterPosition returns null. The position must also be a row that fits
        // within 480 x 800.
        layout(activity);
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Saves a watch position as the player does. */
    static SavedPositionStore savedPosition(Context context, String id, String duration, String durationFull) {
        SavedPositionStore store = new SavedPositionStore(context);
        ContentValues row = new ContentValues();
        row.put("idmovie", id);
        row.put("duration", duration);
        row.put("durationfull", durationFull);
        store.insertRow("drkpdqcdb", row, null);
        return store;
    }

    static void networkDown() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Sends the app's hosts to a server that answers every request with "body", until CatalogServer.start(). */
    static void serve(String body) throws IOException {
        // Port 0 picks a free port. Writing that port to catalog.port redirects the https handler
        // that CatalogServer.routeHosts installs, which reads the property on each connection.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which HttpServer treats as no body. A length
            // of 0 would instead mean a chunked body of unknown length.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("catalog.port", String.valueOf(server.getAddress().getPort()));
    }
}
