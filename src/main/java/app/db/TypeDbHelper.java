/*
 * Stores pairs of a type string and an id string in one table and looks up the id for a given
 * type. Pairs are written through insertRow and read through findIdByType, which closes the
 * database after each lookup.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TypeDbHelper extends SQLiteOpenHelper {

    public TypeDbHelper(Context context) {
        super(context, "pkgezt.db", null, 1);
    }

    public long insertRow(String table, ContentValues contentValues, String nullColumnHack) {
        return this.getWritableDatabase().insert(table, nullColumnHack, contentValues);
    }

    public String findIdByType(String type) {
        String query = "SELECT * FROM monoeigfls WHERE Tipe = ?";
        SQLiteDatabase myDatabase = this.getWritableDatabase();
        Cursor cursor = myDatabase.rawQuery(query, new String[]{String.valueOf(type)});
        // An empty string is returned when no row has this type.
        String id = "";
        if (cursor.moveToFirst()) {
            // The loop overwrites id on each row, so with several rows for one type the last row
            // the cursor returns wins.
            do {
                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        myDatabase.close();
        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase myDatabase) {
        // Tipe has no unique constraint, so the same type can be stored more than once.
        myDatabase.execSQL("CREATE TABLE monoeigfls(Tipe TEXT,IDIkeh TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase myDatabase, int oldVersion, int newVersion) {
        // An upgrade discards all stored pairs.
        myDatabase.execSQL("DROP TABLE IF EXISTS monoeigfls");
        this.onCreate(myDatabase);
    }
}
