/*
 * Builds Retrofit services that all share one static OkHttpClient with 15-second connect and read
 * timeouts. Callers chain generate, then setEndpoint with an annotated endpoint type such as
 * BaseApiUrl, then getApiService with an interface such as ApiService. getApiService needs
 * setEndpoint to have run first, since retrofit is only assigned there.
 */
package com.lanrelio.microschool.http;

import android.content.Context;

import com.lanrelio.microschool.annotations.Host;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 功能：按接口地址类上的 @Host 生成 Retrofit 接口
 * 系统属性 microschool.api（如 http://127.0.0.1:8080）存在时，每个请求的协议、主机和端口都改指向它，路径不变
 */
public class ServiceGenerator {

    public static final String API_PROPERTY = "microschool.api";

    /**
     * Shared by every generator, so the address override applies to all services.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Read on every request, so setting or clearing the property takes effect
                    // without rebuilding the client.
                    String address = System.getProperty(API_PROPERTY);
                    // An unset, empty or unparseable value sends the request unchanged.
                    HttpUrl target = address == null || address.isEmpty() ? null : HttpUrl.parse(address);
                    if (target == null) {
                        return chain.proceed(chain.request());
                    }
                    // Path and query are kept; when the override names no port, HttpUrl reports
                    // the scheme's default, so http gives 80.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            })
            .build();

    private Retrofit retrofit;

    private ServiceGenerator() {
    }

    public static ServiceGenerator generate(Context context) {
        return new ServiceGenerator();
    }

    public ServiceGenerator setEndpoint(Class<?> endpointType) {
        // endpointType must carry @Host; its value becomes the base URL, which Retrofit accepts
        // only if it ends in a slash.
        Host host = endpointType.getAnnotation(Host.class);
        retrofit = new Retrofit.Builder()
                .baseUrl(host.value())
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return this;
    }

    public <T> T getApiService(Class<T> service) {
        // Each call creates a new proxy bound to the retrofit built by the last setEndpoint.
        return retrofit.create(service);
    }
}
