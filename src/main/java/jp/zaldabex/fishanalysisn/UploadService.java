/*
 * Retrofit API for two POST endpoints under book/: a multipart image upload for analysis and a
 * form request for text, each sent with token, time and signature fields.
 */
package jp.zaldabex.fishanalysisn;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
    /**
     * Each RequestBody goes as its own named part beside the image part.
     */
    @Multipart
    @POST("book/img_analyze.php")
    Call<ImgAnalizeAPI.ResponseDto> analysis(@Part MultipartBody.Part image, @Part("version") RequestBody version, @Part("token") RequestBody token, @Part("time") RequestBody time, @Part("signature") RequestBody signature);


    /**
     * Here time is a long form field, while analysis takes it as a RequestBody.
     */
    @FormUrlEncoded
    @POST("book/get_text.php")
    Call<CommentApi.ResponseDto> common(
            @Field("token")String id,
            @Field("time")long time,
            @Field("signature")String signature);
}
