/*
 * Loads one image into an ImageView off the main thread. When bytes from the database were given,
 * it decodes them. Otherwise it hands the URI string passed to execute over to ImageUtility on the
 * main thread. Only the byte path returns a bitmap: onPostExecute sets it and shrinks the view
 * height to the photo's aspect ratio. The URI path returns null, so onPostExecute does nothing.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

class MyCollectionImage extends AsyncTask<String, Void, Bitmap>  {
    private final ImageView image;
    private final Context context;
    private final byte[] bitmapBytes;

    public MyCollectionImage(Context context, ImageView image){
        this.context = context;
        // 表示先のイメージビューを保存
        this.image = image;
        bitmapBytes = null;
    }

    public MyCollectionImage(Context context, ImageView image, byte[] bitmapBytes){
        this.context = context;
        // 表示先のイメージビューを保存
        this.image = image;
        // DBから取得したByteデータを保存
        this.bitmapBytes = bitmapBytes;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        try{
            Thread.sleep(100);
        }catch (Exception e){
            Log.e("ERROR", "doInBackground: " );
        }

        //URIから画像を取得
        if(bitmapBytes == null && strings[0] != null){
            Uri imageUri = Uri.parse(strings[0]);

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageUtility.SetImageAndHeight(context, image, imageUri);
                }
            });

        } else if(bitmapBytes != null) {

            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
            return bitmap;
        }

        return null;
    }

    @Override
    protected void onPostExecute(final Bitmap result) {
        if(result != null) {
            image.setImageBitmap(result);
            // 画像比率を維持したまま、高さを写真の比率に合わせる。
            image.post(new Runnable() {
                @Override
                public void run() {
                    int bitmapWidth = result.getWidth();
                    int bitmapHeight = result.getHeight();
                    float ratio = (float)bitmapHeight / (float)bitmapWidth;
                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();

                    float newHeight = imageWidth * ratio;

                    if(newHeight < imageHeight) {
                        // 画像の高さを調整
                        ViewGroup.LayoutParams params = image.getLayoutParams();
                        params.height = (int)newHeight;
                        image.setLayoutParams(params);
                    }
                }
            });
        }
    }
}
