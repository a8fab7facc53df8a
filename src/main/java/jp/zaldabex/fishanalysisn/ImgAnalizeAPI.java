/*
 * Sends a photo for fish identification and reports the outcome on the main thread. A caller sets
 * the bitmap and the callback, then executes the task; doInBackground compresses the photo, posts
 * it with the app version as a multipart request, and keeps the reply only if it has a data list.
 * onPostExecute then calls OnResponce or OnFailure, and the DTO classes are Serializable so the
 * reply can be passed to another screen as an intent extra.
 */
package jp.zaldabex.fishanalysisn;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * 画像判別API。画像を送信し、応答の候補をresponseDtoに入れてメインスレッドで通知する。
 */
public class ImgAnalizeAPI extends PostAccess {
    private static final String TAG = "ImgAnalizeAPI";
    /**
     * Sent as the version form part with every analysis request.
     */
    private static final String APP_VERSION = "1.1.25";

    public interface OnResponce {
        void OnResponce();

        void OnFailure();
    }

    private OnResponce onResponce;
    private Bitmap imageBitmap;
    ResponseDto responseDto;

    /**
     * Must be called before execute, since doInBackground compresses this bitmap without checking
     * it.
     */
    public void SetImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    public void SetOnResponce(OnResponce onResponce) {
        this.onResponce = onResponce;
    }

    @Override
    protected String doInBackground(String... strings) {
        CreateHashDatas();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 90; the bytes go out as a part named image with file name image.jpg.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray()));
        RequestBody version = RequestBody.create(MediaType.parse("multipart/form-data"), APP_VERSION);
        try {
            Response<ResponseDto> response = service.analysis(image, version, requestToken, requestTime, requestSignature).execute();
            // A reply without a body or data counts as a failure, so responseDto is non-null only
            // for usable results.
            if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                responseDto = response.body();
            } else {
                Log.e(TAG, "判別失敗: " + response.code());
            }
        } catch (IOException e) {
            Log.e(TAG, "判別失敗", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Without a listener no result is delivered at all, not even a failure.
        if (onResponce == null) {
            return;
        }
        if (responseDto != null) {
            onResponce.OnResponce();
        } else {
            onResponce.OnFailure();
        }
    }

    /**
     * Shows a fixed error dialog whose single OK button just closes it.
     */
    public void displayErrorDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("通信エラー")
                .setMessage("判別に失敗しました。\n時間をおいて再度お試しください。")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * 判別結果。最大5件の候補を持つ。
     */
    public static class ResponseDto implements Serializable {
        private List<Fish> data = new ArrayList<>();

        public List<Fish> getData() {
            return data;
        }
    }

    /**
     * 候補の魚。imagesは写真のURL、poisonc/poisonn/poisonsは毒の印。
     */
    public static class Fish implements Serializable {
        /**
         * Field names match the JSON keys, since Gson maps fields by name by default.
         */
        private int fishid;
        private String name;
        private List<String> images = new ArrayList<>();
        private boolean poisonc;
        private boolean poisonn;
        private boolean poisons;

        public int getFishId() {
            return fishid;
        }

        public String getName() {
            return name;
        }

        public List<String> getImages() {
            return images;
        }

        public boolean isPoisonC() {
            return poisonc;
        }

        public boolean isPoisonN() {
            return poisonn;
        }

        public boolean isPoisonS() {
            return poisons;
        }
    }
}
