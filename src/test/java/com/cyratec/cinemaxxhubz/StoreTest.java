/*
 * Robolectric tests of three stores on the test application's context. SavedPositionStore holds
 * rows keyed by idmovie, WatchListStore rows keyed by id, and TypeDbHelper rows that map a Tipe to
 * an IDIkeh value. Each test inserts rows through insertRow with a table name and ContentValues,
 * then checks lookups, ordering and deletes.
 */
package com.cyratec.cinemaxxhubz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import app.db.SavedPositionStore;
import app.db.WatchListStore;
import app.db.TypeDbHelper;
import app.model.GridItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds ContentValues from alternating key and value arguments. An odd count reads past the
     * end of the array and throws ArrayIndexOutOfBoundsException.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * Keeps the ids in the order the store returned them, so ordering assertions compare against
     * this list.
     */
    private static List<Integer> ids(ArrayList<GridItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (GridItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void savedPositionStoreListsTheHighestIdFirstFindsNoPositionForAMissingIdAndDeletes() {
        SavedPositionStore store = new SavedPositionStore(context);
        // Ids are inserted as 5, 12, 9 so that the expected order 12, 9, 5 proves numeric
        // descending order. Insertion order would give 5, 12, 9 and descending string order would
        // give 9, 5, 12. Durations derive from the id: id 9 gives duration 900 and durationfull
        // 9000.
        for (String id : new String[]{"5", "12", "9"}) {
            store.insertRow("drkpdqcdb", values("idmovie", id, "duration", id + "00", "durationfull", id + "000"), null);
        }
        assertEquals(List.of(12, 9, 5), ids(store.getAllMovies()));
        assertEquals("900", store.getDuration("9"));
        assertEquals("9000", store.getDurationFull("9"));
        // An id with no row gives null from both getters, not an empty string.
        assertNull(store.getDuration("77"));
        assertNull(store.getDurationFull("77"));

        store.deleteById("9");
        assertEquals(List.of(12, 5), ids(store.getAllMovies()));
        assertNull(store.getDuration("9"));
    }

    @Test
    public void watchListStoreFindsAnIdHeldBySeveralRowsAndDeletesThemAll() {
        WatchListStore store = new WatchListStore(context);
        // Two rows share id 3. One deleteById removes both of them, while the row with id 4 is
        // kept.
        store.insertRow("fitspw", values("id", "3", "title", "A"), null);
        store.insertRow("fitspw", values("id", "3", "title", "A again"), null);
        store.insertRow("fitspw", values("id", "4", "title", "B"), null);
        assertTrue(store.containsId("3"));
        store.deleteById("3");
        assertFalse(store.containsId("3"));
        assertTrue(store.containsId("4"));
        assertEquals(List.of(4), ids(store.getAllMovies()));
    }

    @Test
    public void typeDbHelperGivesTheLastMatchingIdOrNothing() {
        TypeDbHelper helper = new TypeDbHelper(context);
        // Two rows have the type APPLOVININTER, and the later insert, last, is the one returned. A
        // type with no row gives an empty string rather than null.
        helper.insertRow("monoeigfls", values("Tipe", "APPLOVININTER", "IDIkeh", "first"), null);
        helper.insertRow("monoeigfls", values("Tipe", "OTHER", "IDIkeh", "other"), null);
        helper.insertRow("monoeigfls", values("Tipe", "APPLOVININTER", "IDIkeh", "last"), null);
        assertEquals("last", helper.findIdByType("APPLOVININTER"));
        assertEquals("", helper.findIdByType("BANNER"));
    }
}
