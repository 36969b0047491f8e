/*
 * Holds one lazily built Retrofit and OkHttpClient pair and gives out ApiService implementations
 * from it. Requests pass through the interceptors added in getOkHttpClient, and replies are
 * converted by Gson and wrapped as RxJava Observables.
 */
package unnamed;

import com.brarevik.yimi.patient.util.ThisAPP;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * baseUrl is read only when the Retrofit is first built. Changing it after the first createApi
     * call does not affect the cached instance.
     */
    public static String baseUrl = "https://www.patient-service.example";

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private static Converter.Factory converterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory callAdapterFactory = RxJavaCallAdapterFactory.create();

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(baseUrl)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .build();
        }
        return retrofit;
    }

    private static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

            // Interceptors run in the order they are added: logging, then HeaderInterceptor, then
            // LoginInterceptor. Full body logging is added only when ThisAPP.appInitialized is set.
            if (ThisAPP.appInitialized) {
                HttpLoggingInterceptor httpLogging = new HttpLoggingInterceptor();
                httpLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(httpLogging);
            }
            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(new LoginInterceptor());
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    public static ApiService createApi() {
        // Each call returns a new proxy, but all proxies share the cached Retrofit and client.
        return getRetrofit().create(ApiService.class);
    }
}
