/*
 * Builds Retrofit services with a Gson converter against a base URL read from a system property.
 */
package jp.zaldabex.fishanalysisn;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    /**
     * APIの接続先。システムプロパティ "fishanalysisn.api.url" で変更できる(この端末のスタンドインなど)。
     */
    static String GetBaseUrl() {
        // Read on every createService call, so changing the property affects only services created
        // afterwards; Retrofit needs this URL to end with a slash.
        return System.getProperty("fishanalysisn.api.url", "https://service.example/");
    }

    /**
     * JSONの応答をDTOに変換するRetrofitサービスを生成する
     */
    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GetBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
