/*
 * Stores the user's saved collection in a local SQLite database, one row per save, with a fish id,
 * a name, the full photo and crop as bytes, a flag for a typed-in name and a save time. Callers
 * open the database themselves and pass it to saveData or deleteData.
 */
package jp.zaldabex.fishanalysisn;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * マイコレクションのDB
 */
public class CollectionOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "collection.db";
    /**
     * Raising this number makes onUpgrade drop and rebuild the table, which loses every saved row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "collection_table";

    public CollectionOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, fish_id INTEGER, name TEXT,"
                + " image_bitmap BLOB, crop_bitmap BLOB, is_input_name INTEGER, reg_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * 1件保存する。isInputNameは名前を入力して保存したとき1。
     */
    public void saveData(SQLiteDatabase db, int fishId, String name, byte[] imageBitmap, byte[] cropBitmap, int isInputName) {
        ContentValues values = new ContentValues();
        values.put("fish_id", fishId);
        values.put("name", name);
        values.put("image_bitmap", imageBitmap);
        values.put("crop_bitmap", cropBitmap);
        values.put("is_input_name", isInputName);
        // The time is zero-padded text down to milliseconds, so comparing two values as strings
        // orders them by time.
        values.put("reg_date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.JAPANESE).format(new Date()));
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * Removes the row with that primary key; an id with no row deletes nothing.
     */
    public void deleteData(SQLiteDatabase db, int id) {
        db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(id)});
    }
}
