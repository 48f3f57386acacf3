/*
 * Builds the Retrofit instances for each backend. getClient() and loggingClient() are built once
 * and kept in static fields until clearRetrofit() nulls them. The other factories build a new
 * instance on every call. JSON clients use a lenient Gson, XML clients use a Simple XML Persister,
 * and the clients that cache all share one disk cache from sharedCache(). Logging is at BODY level
 * only in debuggable builds, and every client delivers callbacks through MAIN_THREAD.
 */
package com.melveren.tivibucep.retrofit.api;

import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.util.Urls;

import java.net.CookieManager;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiClient {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, the size limit of the shared disk cache.
     */
    public static final long cacheSize = 20 * 1024 * 1024;

    private static Retrofit retrofit = null;
    /**
     * Rewritten on every getCDSClient call and nulled by clearRetrofit.
     */
    private static Retrofit cdsRetrofit;
    private static Retrofit configRetrofit = null;
    private static Retrofit loggingRetrofit = null;
    /**
     * Created once by sharedCache and left alone by clearRetrofit, so rebuilt clients reuse the
     * same Cache.
     */
    private static Cache diskCache = null;

    /**
     * Responses reach their callbacks on the main thread, as Retrofit does by itself on a device.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each command is posted to the main looper's queue, so callbacks run in order after
            // the current main-thread work.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Retrofit getClient() {
        // Built on the first call; later calls return the same instance until clearRetrofit.
        if (retrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(logLevel());
            // The default CookieManager keeps cookies in memory, and each client gets its own, so
            // cookies are not shared between clients.
            CookieManager cookieManager = new CookieManager();

            // The application interceptor logs once per call through Log.e, while the network
            // interceptor logs each real network request and is skipped on cache hits.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(sharedCache())
                    .addInterceptor(ApiClient.httpLoggingInterceptor())
                    .addNetworkInterceptor(httpLoggingInterceptor)
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(600, TimeUnit.SECONDS)
                    .build();
            // Lenient Gson accepts loosely formed JSON that strict parsing rejects.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            retrofit = new Retrofit.Builder()
                    .callbackExecutor(MAIN_THREAD)
                    .baseUrl(Urls.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Not cached: every call creates a new OkHttpClient and Retrofit, though the disk cache is
     * shared. A url with a path must end in '/' or Retrofit throws.
     */
    public static Retrofit getClient(String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());
        CookieManager cookieManager = new CookieManager();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(sharedCache())
                .addInterceptor(ApiClient.httpLoggingInterceptor())
                .addNetworkInterceptor(httpLoggingInterceptor)
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .readTimeout(600, TimeUnit.SECONDS)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder()
                .callbackExecutor(MAIN_THREAD)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * No disk cache, a single logger with the default output, and shorter timeouts of 30 s connect
     * and write and 60 s read.
     */
    public static Retrofit getXmlClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());
        // AnnotationStrategy makes Simple XML honour @Convert annotations on the model classes.
        AnnotationStrategy strategy = new AnnotationStrategy();
        Persister serializer = new Persister(strategy);
        CookieManager cookieManager = new CookieManager();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                .baseUrl(Urls.PURCHASE_BASE_URL)
                .client(okHttpClient)
                .build();
    }

    /**
     * Like getXmlClient but with a caller-given base URL, and with retryOnConnectionFailure(false)
     * so a failed connection reaches the callback instead of being retried.
     */
    public static Retrofit getRemoteClient(String url) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());
        AnnotationStrategy strategy = new AnnotationStrategy();
        Persister serializer = new Persister(strategy);
        CookieManager cookieManager = new CookieManager();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .retryOnConnectionFailure(false)
                .addInterceptor(httpLoggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(SimpleXmlConverterFactory.create(serializer))
                .baseUrl(url)
                .client(okHttpClient)
                .build();
    }

    /**
     * The base URL is read from App.getGeneralInfo() at call time; if that or
     * getSystemInformation() is null, this throws NullPointerException.
     */
    public static Retrofit getCDSClient() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(logLevel());

        // No cookie jar is set, so this client keeps no cookies; connect and read allow 5 minutes,
        // write 30 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(sharedCache())
                .addInterceptor(ApiClient.httpLoggingInterceptor())
                .addNetworkInterceptor(httpLoggingInterceptor)
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        cdsRetrofit = new Retrofit.Builder()
                .callbackExecutor(MAIN_THREAD)
                .baseUrl(App.getGeneralInfo().getSystemInformation().getCdsHttpsUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        return cdsRetrofit;
    }

    public static Retrofit getConfigClient() {
        // No custom OkHttpClient, so Retrofit's default applies: no cache, no logging, default
        // timeouts and a non-lenient Gson.
        configRetrofit = new Retrofit.Builder()
                .callbackExecutor(MAIN_THREAD)
                .baseUrl(Urls.CONFIG_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return configRetrofit;
    }

    /**
     * Only the cached references are dropped, so the next getClient or loggingClient call rebuilds
     * its instance. Instances callers already hold keep working.
     */
    public static void clearRetrofit() {
        retrofit = null;
        cdsRetrofit = null;
        configRetrofit = null;
        loggingRetrofit = null;
    }

    /**
     * Synchronized so concurrent first calls create one Cache on the cache directory, not two.
     */
    private static synchronized Cache sharedCache() {
        if (diskCache == null) {
            diskCache = new Cache(App.getContext().getCacheDir(), cacheSize);
        }
        return diskCache;
    }

    /**
     * Sends every log line to Log.e under the tag "refrofit".
     */
    private static HttpLoggingInterceptor httpLoggingInterceptor() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("refrofit", "log: " + message);
            }
        });
        logger.setLevel(logLevel());
        return logger;
    }

    private static HttpLoggingInterceptor.Level logLevel() {
        // FLAG_DEBUGGABLE is set in debuggable builds; BODY logs headers and bodies, while NONE
        // logs nothing.
        boolean debuggable = (App.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * Cached like getClient. The logger roles are swapped here: the plain logger is the
     * application interceptor and the Log.e logger the network one. With no connectTimeout,
     * OkHttp's default applies; 60000 ms is 60 s.
     */
    public static Retrofit loggingClient() {
        if (loggingRetrofit == null) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(logLevel());
            CookieManager cookieManager = new CookieManager();

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .addInterceptor(httpLoggingInterceptor)
                    .addNetworkInterceptor(httpLoggingInterceptor())
                    .writeTimeout(60000, TimeUnit.MILLISECONDS)
                    .readTimeout(60000, TimeUnit.MILLISECONDS)
                    .build();
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();
            // Retrofit asks converter factories in the order they are added, so
            // NullOnEmptyConverterFactory is consulted before Gson for every type.
            loggingRetrofit = new Retrofit.Builder()
                    .callbackExecutor(MAIN_THREAD)
                    .baseUrl(Urls.LOGGING_URL)
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
        }
        return loggingRetrofit;
    }

}
