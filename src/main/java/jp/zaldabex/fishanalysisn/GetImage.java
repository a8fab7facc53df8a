/*
 * Downloads the image at the URL passed as the first execute argument on a background thread, and
 * shows it in the ImageView on the main thread.
 */
package jp.zaldabex.fishanalysisn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * URLの画像をバックグラウンドで取得し、ImageViewに表示する
 */
public class GetImage extends AsyncTask<String, Void, Bitmap> {
    private final ImageView image;

    public GetImage(ImageView image) {
        this.image = image;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        try (InputStream stream = new URL(strings[0]).openStream()) {
            // decodeStream gives null for data it cannot decode, which onPostExecute treats like a
            // failed download and leaves the view unchanged.
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            Log.e("GetImage", "画像取得失敗: " + strings[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
    }
}
