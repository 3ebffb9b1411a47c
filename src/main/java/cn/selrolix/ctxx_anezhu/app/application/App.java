package cn.selrolix.ctxx_anezhu.app.application;

import android.app.Application;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: holds the one OkHttpClient that every screen sends its requests with.
 * When the system property {@code api.base} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request goes to that scheme, host and port instead, keeping its path and query.
 */
public class App extends Application {

    private static App app;
    private static OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        BaseData.save(this);
    }

    public static App getApp() {
        return app;
    }

    public static synchronized OkHttpClient getclient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String base = System.getProperty("api.base");
                if (base == null || base.isEmpty()) {
                    return chain.proceed(request);
                }
                HttpUrl target = HttpUrl.get(base);
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }).build();
        }
        return client;
    }
}
