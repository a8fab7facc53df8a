/*
 * Hands the analyzed photo and its crop from one screen to the next through a small SQLite table.
 * saveData compresses both bitmaps to JPEG bytes, clears the table and inserts one row; loadData
 * reads one column from the newest row.
 */
package jp.zaldabex.fishanalysisn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 判別した写真とクロップ画像を結果画面へ受け渡すためのDB。常に最新の1件だけを持つ。
 */
public class ImageTransferHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "image_transfer.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "transfer_table";

    public ImageTransferHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, image_bitmap BLOB, crop_bitmap BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Full-quality JPEG; a null bitmap gives null, so that column is stored as NULL.
     */
    private static byte[] ToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * 元画像とクロップ画像(なければnull)を保存する
     */
    public void saveData(Context context, SQLiteDatabase db, Bitmap original, Bitmap cropped) {
        ContentValues values = new ContentValues();
        values.put("image_bitmap", ToBytes(original));
        values.put("crop_bitmap", ToBytes(cropped));
        // Clearing before the insert keeps a single row; ids still grow with AUTOINCREMENT, so
        // after two saves the sole row has id 2.
        db.delete(TABLE_NAME, null, null);
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * 保存した画像のバイト列を返す。columnは image_bitmap か crop_bitmap。
     */
    public byte[] loadData(SQLiteDatabase db, String column) {
        // Ordering by id descending with a limit of 1 picks the latest row; an empty table returns
        // null.
        try (Cursor cursor = db.query(TABLE_NAME, new String[]{column}, null, null, null, null, "id DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        }
    }
}
