/*
 * Abstract base for upload tasks that prepares the signed fields sent with each request.
 * CreateHashDatas builds the UploadService and takes the current time in Unix seconds. It then
 * signs "token&seconds" with HMAC-SHA256. Token, time and hex signature are stored both as plain
 * values and as multipart/form-data RequestBody parts for subclasses, so it must be called before
 * a request is sent.
 */
package jp.zaldabex.fishanalysisn;

import android.os.AsyncTask;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

abstract class PostAccess extends AsyncTask<String, String, String> {
    private static final String DEBUG_TAG = "PostAccess";
    UploadService service;
    protected RequestBody requestToken;
    protected String requestTokenString;
    protected RequestBody requestTime;
    protected long requestTimeLong;
    protected RequestBody requestSignature;
    protected String requestSignatureString;

    /**
     * uploadサービスの生成
     */
    protected void CreateHashDatas(){
        service = ServiceGenerator.createService(UploadService.class);

        // APIトークン
        String token = "YOUR_API_TOKEN";
        requestTokenString = token;

        // 日時(UNIXタイムスタンプ)セット
        Date date = new Date();
        long utime = date.getTime();
        // Converts milliseconds to whole seconds by truncation, so 12345678 ms becomes 12345.
        utime = utime / 1000;
        requestTimeLong = utime;

        // 署名対象の文字列を作成
        token = requestTokenString + "&" + utime;

        String secret = "YOUR_API_SECRET";
        SecretKeySpec skey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
        Mac mac;

        // HMAC-SHA256で署名を生成
        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(skey);
        }catch (NoSuchAlgorithmException | InvalidKeyException e){
            e.printStackTrace();
            Log.e("HASHKEY_ERROR", "暗号化失敗");
            // On failure, the method returns before the signature and the three request bodies are
            // set, leaving them as they were.
            return;
        }
        byte[] b = mac.doFinal(token.getBytes());

        // 文字列にフォーマットする
        StringBuilder sb = new StringBuilder(b.length * 2);
        for(byte d : b){
            // Masking with 0xff stops negative bytes from sign-extending, so -1 becomes "ff". A
            // 32-byte digest therefore yields 64 lowercase hex characters.
            sb.append(String.format("%02x", d & 0xff));
        }
        requestSignatureString = sb.toString();

        //paramsセット
        requestToken = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requestTokenString
        );

        requestTime = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                String.valueOf(requestTimeLong)
        );

        requestSignature = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                requestSignatureString
        );
    }
}
