/*
 * Posts subscriber feedback through a Retrofit service built with its own OkHttp client when the
 * object is created. setFeedback fills a Feedback from device details and the signed-in
 * subscriber, then passes the call to callRetrofit. callRetrofit shows a modal loading dialog,
 * checks connectivity, enqueues the call and hands any non-null body back to the ResponsesBody
 * callback with the request code. The dialog is held in one field that showProgress sets and
 * hideProgress dismisses.
 */
package com.melveren.tivibucep.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.interfaces.ResponsesBody;
import com.melveren.tivibucep.retrofit.model.Feedback;
import com.melveren.tivibucep.util.Urls;
import com.melveren.tivibucep.util.Utils;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    ResponsesBody intfBodySend;
    private String API_URL = Urls.ERLAB_EDGE_SERVICE_URL;
    private String bearer = "Bearer";
    private String subscriberId;
    private GetDataService getDataService;
    Context context;
    private Dialog progress;

    public RetrofitClient(Context context, ResponsesBody intfBodySend) {
        this.intfBodySend = intfBodySend;
        this.context = context;
        // subscriberId stays null when there is no user info or current user, and is then sent as
        // null.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null) {
            subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
        }
        Log.e("session", "RetrofitClient: " + subscriberId);
        // Every instance, including each one made by with(), builds a new Retrofit service and
        // OkHttp client.
        this.getDataService = new Retrofit.Builder().
                client(getClient()).
                baseUrl(API_URL).
                addConverterFactory(GsonConverterFactory.create()).build().create(GetDataService.class);
    }

    public static RetrofitClient with(Context context, ResponsesBody intfBodySend) {
        return new RetrofitClient(context, intfBodySend);
    }

    /**
     * Reads time out after 30 seconds and writes after one minute.
     */
    public static OkHttpClient getClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(1, TimeUnit.MINUTES)
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        Request original = chain.request();

                        Request.Builder requestBuilder = original.newBuilder();
                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                });
        return client.build();
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Counts as online only with an active network that is both connected and available.
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    private Context getContext() {
        return context;
    }

    /**
     * A request code of -1 sends the call without the loading dialog. The same code is passed back
     * unchanged to getResponseBody so the caller can tell responses apart.
     */
    private <T> void callRetrofit(Call<T> call, final int requestCode) {
        if (requestCode != -1) {
            showProgress();
        }
        try {
            if (isOnline()) {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                        hideProgress();
                        // A response with an empty body, such as an error status, only logs its
                        // message and is not passed to the caller.
                        if (response != null && response.body() != null) {
                            intfBodySend.getResponseBody(response.body(), requestCode);

                        } else {
                            Log.e("responseError", "3-" + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        hideProgress();
                        Log.e("responseError", "2-" + t.getMessage());

                    }
                });
            } else {
                // When offline, nothing is sent and no callback fires, so the caller gets no
                // response at all.
                hideProgress();
            }
        } catch (Exception ex) {
            hideProgress();
            Log.e("responseError", "1-" + ex.getMessage());

        }
    }

    public void showProgress() {
        try {
            // Each call creates a new dialog and overwrites the field, so hideProgress can dismiss
            // only the most recent one.
            progress = new Dialog(getContext());
            progress.setContentView(R.layout.dialog_loading_orange);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Not cancelable, so the user cannot dismiss it; it closes only through hideProgress
            // after the request ends.
            progress.setCancelable(false);
            progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * The third argument becomes the callRetrofit request code, so passing -1 posts the feedback
     * silently.
     */
    public void setFeedback(String type, String message, int importFeedBack) {

        Feedback feedback = Utils.deviceInfos(context);
        feedback.setType(type);
        feedback.setMessage(message);
        feedback.setSubscriber(subscriberId);
        // The time is sent as text, for example "05.03.2024 14:07" for that day and minute.
        feedback.setTime(Utils.formatDateToString(new Date(), "dd.MM.yyyy HH:mm", null));

        // The query message is "messagetext" followed by whatever Utils.todayDate() returns.
        callRetrofit(getDataService.postFeedBack("messagetext" + Utils.todayDate(), feedback), importFeedBack);
    }


}
