/*
 * Keeps saved movie rows in one SQLite table keyed by idmovie, each with display fields and two
 * duration strings. Rows are added through insertRow and read back either one duration at a time
 * or as a full list of GridItem objects. Every read and delete opens the writable database, copies
 * what it needs out of the cursor, then closes the cursor and the database before returning, while
 * insertRow leaves its database open. The two duration lookups also keep their last result in
 * instance fields.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.GridItem;

public class SavedPositionStore extends SQLiteOpenHelper {
    /**
     * These fields keep the value of the last lookup, which is null when it found no row.
     */
    String duration;
    String durationFull;

    public SavedPositionStore(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops every saved row.
        super(context, "laamoodpd.db", null, 1);
    }

    public long insertRow(String table, ContentValues ctv, String nullColumnHack) {
        return this.getWritableDatabase().insert(table, nullColumnHack, ctv);
    }

    @SuppressLint({"Range"})
    public String getDuration(String idMo) {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        Cursor cursor = myDatabase.rawQuery("SELECT duration FROM drkpdqcdb WHERE idmovie=?", new String[]{String.valueOf(idMo)});
        // Reset first so that a miss returns null rather than the previous lookup's value.
        this.duration = null;
        // The table has no unique key, so if idmovie repeats only the first row the cursor returns
        // is read.
        if (cursor.moveToFirst()) {
            // The Range lint check is suppressed because getColumnIndex could return -1, but the
            // column here is in the SELECT list.
            this.duration = cursor.getString(cursor.getColumnIndex("duration"));
        }
        cursor.close();
        // Closing the database here means the next call reopens it through getWritableDatabase.
        myDatabase.close();
        return this.duration;
    }

    @SuppressLint({"Range"})
    public String getDurationFull(String idMo) {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        Cursor cursor = myDatabase.rawQuery("SELECT durationfull FROM drkpdqcdb WHERE idmovie=?", new String[]{String.valueOf(idMo)});
        // Cleared before the query so that a miss returns null, not the previous lookup's value.
        this.durationFull = null;
        if (cursor.moveToFirst()) {
            this.durationFull = cursor.getString(cursor.getColumnIndex("durationfull"));
        }
        cursor.close();
        myDatabase.close();
        return this.durationFull;
    }

    public ArrayList<GridItem> getAllMovies() {
        // Raw list type, returned as ArrayList<GridItem>; only GridItem objects are added.
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // Highest idmovie comes first, so with ids 3, 7 and 5 the list order is 7, 5, 3.
        Cursor cursor = myDatabase.rawQuery("SELECT *  FROM drkpdqcdb ORDER BY idmovie DESC", null);

        // An empty table yields an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                GridItem item = new GridItem();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, so
                // every column read below must exist in the schema from onCreate.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("idmovie")));
                item.setChannelTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setChannelRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                item.setCounter(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                item.setChannelThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                item.setImageBackground(cursor.getString(cursor.getColumnIndexOrThrow("image_bg")));
                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration")));
                item.setDurationFull(cursor.getString(cursor.getColumnIndexOrThrow("durationfull")));
                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        myDatabase.close();
        return arrayList;
    }

    public void deleteById(String idmovie) {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // Removes every row with this idmovie, including duplicates.
        myDatabase.execSQL("DELETE FROM  drkpdqcdb  WHERE idmovie = ?", new Object[]{idmovie});
        myDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase myDatabase) {
        // No primary key or unique constraint, so repeated inserts with the same idmovie create
        // duplicate rows.
        myDatabase.execSQL("CREATE TABLE drkpdqcdb(id INTEGER,idmovie INTEGER,title TEXT,rating TEXT,liat TEXT,duration TEXT,image_bg TEXT,durationfull TEXT,image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase myDatabase, int oldVersion, int newVersion) {
        myDatabase.execSQL("DROP TABLE IF EXISTS drkpdqcdb");
        this.onCreate(myDatabase);
    }
}
