/*
 * Fetches the notice data on a background thread, then calls the registered callback on the main
 * thread only when the reply carried a data object. A failed or empty reply is only logged, and no
 * failure callback exists, so callers hear nothing in that case.
 */
package jp.zaldabex.fishanalysisn;

import android.util.Log;

import java.io.IOException;

import retrofit2.Response;

/**
 * お知らせ取得API。応答があればメインスレッドでOnResponceを呼ぶ。
 */
public class CommentApi extends PostAccess {
    private static final String TAG = "CommentApi";

    public interface OnResponce {
        void OnResponce();
    }

    private OnResponce onResponce;
    ResponseDto responseDto;

    public void SetOnResponce(OnResponce onResponce) {
        this.onResponce = onResponce;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs before the request, which sends the token, time and signature fields held by the
        // base class.
        CreateHashDatas();
        try {
            Response<ResponseDto> response = service.common(requestTokenString, requestTimeLong, requestSignatureString).execute();
            if (response.isSuccessful()) {
                responseDto = response.body();
            } else {
                Log.e(TAG, "お知らせ取得失敗: " + response.code());
            }
        } catch (IOException e) {
            Log.e(TAG, "お知らせ取得失敗", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // responseDto stays null after an HTTP error or IOException, so these checks together skip
        // the callback on any failure, on a reply without data, or when no listener was set.
        if (responseDto != null && responseDto.getData() != null && onResponce != null) {
            onResponce.OnResponce();
        }
    }

    public static class ResponseDto {
        private Data data;

        public Data getData() {
            return data;
        }

        public static class Data {
            private String infotime;
            private String infoimg;
            private String infourl;

            public String getInfotime() {
                return infotime;
            }

            public String getInfoimg() {
                return infoimg;
            }

            public String getInfourl() {
                return infourl;
            }
        }
    }
}
