/*
 * Keeps a list of movie entries in one SQLite table, keyed by an integer id. Entries are added
 * through insertRow and then listed, checked for membership or removed by id. Each of the last
 * three opens the writable database and closes it before returning, while insertRow leaves its
 * database open.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.model.GridItem;

public class WatchListStore extends SQLiteOpenHelper {

    public WatchListStore(Context context) {
        super(context, "pnrpoklcj.db", null, 1);
    }

    public long insertRow(String table, ContentValues contentValues, String nullColumnHack) {
        return this.getWritableDatabase().insert(table, nullColumnHack, contentValues);
    }

    public ArrayList<GridItem> getAllMovies() {
        ArrayList<GridItem> arrayList = new ArrayList<GridItem>();
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // No ORDER BY, so the list follows whatever row order SQLite returns.
        Cursor cursor = myDatabase.rawQuery("SELECT *  FROM fitspw", null);
        // An empty table gives an empty list, never null.
        if (cursor.moveToFirst()) {
            do {
                GridItem item = new GridItem();
                // The id is read as an int even though containsId and deleteById take it as a
                // String.
                item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                item.setChannelTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setChannelRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                item.setCounter(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                item.setChannelThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                arrayList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        myDatabase.close();
        return arrayList;
    }

    public boolean containsId(String id) {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // The named parameter :id is bound from the single argument; with the column's INTEGER
        // affinity a numeric string such as "42" matches a stored 42.
        Cursor cursor = myDatabase.rawQuery("SELECT id FROM  fitspw  WHERE id = :id ", new String[]{id});
        // moveToFirst is true only when at least one matching row exists.
        boolean found = cursor.moveToFirst();
        cursor.close();
        myDatabase.close();
        return found;
    }

    public void deleteById(String id) {
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        // Deletes every row with this id, since the table allows duplicates.
        myDatabase.execSQL("DELETE FROM  fitspw  WHERE id = ?", new Object[]{id});
        myDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase myDatabase) {
        // The table has no key, so duplicate ids can be stored and appear twice in getAllMovies.
        myDatabase.execSQL("CREATE TABLE fitspw(id INTEGER,title TEXT,rating TEXT,liat TEXT,image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase myDatabase, int oldVersion, int newVersion) {
        // An upgrade discards the whole list.
        myDatabase.execSQL("DROP TABLE IF EXISTS fitspw");
        this.onCreate(myDatabase);
    }
}
