/*
 * Caches one Retrofit instance and hands out API proxies built from it. The cache is keyed by the
 * base URL that ComCore returns on each call. A changed URL builds a new OkHttp client and
 * Retrofit, while services created earlier keep the old ones. Replies are parsed with Gson, and
 * calls can return RxJava 2 types.
 */
package com.base.core.net;

import com.base.core.config.DefaultSp;
import com.example.common.bean.ComCore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server APIs on the base URL set in ComCore. Each request carries the stored sign-in
 * token as its Authorization header.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static <T> T createApi(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * The Retrofit of the current base URL; built again when the setting has changed.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = ComCore.getBaseUrl();
        // Rebuilds only on first use or when the URL text differs, so repeated createApi calls
        // share one client.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            // The token is read on every request rather than at build time, so a
                            // new or cleared token applies at once without a rebuild.
                            String token = DefaultSp.getToken();
                            if (token != null && !token.isEmpty()) {
                                request.header("Authorization", token);
                            }
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after the build succeeds, because Retrofit rejects a base URL that
            // does not end in '/'. When it does, the old instance and URL stay.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
