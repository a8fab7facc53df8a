/*
 * Camera and gallery image helpers. Temporary camera files live in the app's external pictures
 * folder: createImageFile makes them, AddGalleryImage copies one into the shared gallery, and
 * DeleteImageFile clears the folder. GetBitmapFromUri decodes an image, reads its EXIF orientation
 * through GetImageOrientation and turns the bitmap upright; SetImageAndHeight passes that result
 * to MyCollectionImage.
 */
package jp.zaldabex.fishanalysisn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public class ImageUtility {
    private static final String TAG = "ImageUtility";

    /**
     * 一時画像の置き場所。マニフェストのFileProvider(file_paths)が公開する場所。
     */
    private static File GetImageDir(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable, so both callers
        // check for null.
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * カメラの出力先となる一時画像ファイルを作成する
     */
    public static File createImageFile(Context context, String name) throws IOException {
        File dir = GetImageDir(context);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            throw new IOException("画像フォルダを作成できません");
        }
        // createTempFile puts a random number between prefix and suffix, so name "IMG" gives a
        // file like IMG_12345.jpg; the added underscore lets a two-letter name still meet its
        // three-character prefix minimum.
        return File.createTempFile(name + "_", ".jpg", dir);
    }

    /**
     * createImageFileで作成した一時画像ファイルを削除する
     */
    public static void DeleteImageFile(Context context) {
        File dir = GetImageDir(context);
        // Deletes every entry in the folder, not only files made by createImageFile; a null folder
        // or failed listing returns early, and a failed delete is only logged.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                Log.e(TAG, "削除失敗: " + file);
            }
        }
    }

    /**
     * 撮影した写真をギャラリーに追加する
     */
    public static void AddGalleryImage(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH is only set on Android 10 and later, where that column exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the media store refuses the row, and nothing is copied then.
        if (uri == null) {
            Log.e(TAG, "ギャラリー追加失敗: " + file);
            return;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            Log.e(TAG, "ギャラリー追加失敗: " + file, e);
        }
    }

    /**
     * 画像をEXIFの向き(3, 6, 8 は 180, 90, 270 度)に回転して、見えるとおりに返す
     */
    public static Bitmap GetBitmapFromUri(Context context, Uri uri) {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // The EXIF read opens its own second stream, since decodeStream has already consumed
            // the first.
            int orientation = GetImageOrientation(context, uri);
            // Only the three pure rotations are handled; other EXIF values, such as mirrored ones,
            // leave the image as decoded. For example, value 6 turns a 4000x3000 photo into
            // 3000x4000.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (bitmap == null || degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            Log.e(TAG, "画像読み込み失敗: " + uri, e);
            return null;
        }
    }

    /**
     * 画像のEXIFの向き(ExifInterface.ORIENTATION_*)を返す
     */
    public static int GetImageOrientation(Context context, Uri uri) throws IOException {
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
    }

    /**
     * 画像を表示し、ビューの高さを画像の比率に合わせる(MyCollectionImageと同じ処理)
     */
    public static void SetImageAndHeight(Context context, ImageView imageView, Uri uri) {
        // Decodes on the calling thread and calls MyCollectionImage's onPostExecute directly,
        // passing null if decoding failed.
        new MyCollectionImage(context, imageView).onPostExecute(GetBitmapFromUri(context, uri));
    }
}
