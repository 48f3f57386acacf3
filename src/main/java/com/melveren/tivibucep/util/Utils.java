package com.melveren.tivibucep.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.Feedback;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small shared helpers: image loading, dates, the device description sent with feedback.
 */
public class Utils {

    /**
     * Loads the image at url into imageView. When sizeView has a fixed size, the image comes
     * through the image scaler at that size; otherwise the original image is loaded.
     */
    public static void setCustomImageViewLoad(Context context, String url, ImageView imageView, View sizeView) {
        String imageUrl = url;
        if (sizeView != null && sizeView.getLayoutParams() != null
                && sizeView.getLayoutParams().width > 0 && sizeView.getLayoutParams().height > 0) {
            imageUrl = Urls.IMAGE_SCALER + "?imageURL=" + url + "&maxWidth=" + sizeView.getLayoutParams().width
                    + "&maxHeight=" + sizeView.getLayoutParams().height;
        }
        Glide.with(context).load(imageUrl).into(imageView);
    }

    /**
     * A Feedback filled with this device's model, Android version and the app's version.
     */
    public static Feedback deviceInfos(Context context) {
        Feedback feedback = new Feedback();
        feedback.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        feedback.setOsVersion("Android " + Build.VERSION.RELEASE);
        try {
            feedback.setAppVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "deviceInfos: " + e.getMessage());
        }
        return feedback;
    }

    /**
     * timeZone is a time zone id; null means the device's zone.
     */
    public static String formatDateToString(Date date, String format, String timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone));
        return simpleDateFormat.format(date);
    }

    public static String todayDate() {
        return formatDateToString(new Date(), "dd.MM.yyyy", null);
    }

    /**
     * Empties the platform's cache of text lines, which keeps the last laid-out texts (and the
     * spans, with the screen they click into) alive after the screen is gone.
     */
    public static void clearTextLineCache() {
        try {
            Field cachedField = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            cachedField.setAccessible(true);
            Object[] cached = (Object[]) cachedField.get(null);
            if (cached != null) {
                synchronized (cached) {
                    for (int i = 0; i < cached.length; i++) {
                        cached[i] = null;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Utils", "clearTextLineCache: " + e.getMessage());
        }
    }

    /**
     * Favourites are rewritten in chunks to MyCollection.0 up to MyCollection.(chunkCount - 1).
     * This deletes the other collection slots, all but the last one, which the callers delete
     * themselves before the rewrite.
     */
    public static void deleteUnwrittenCollectionSlots(List<ClientPreference> collectionSlots, int chunkCount, UserPreferences.DeleteListener listener) {
        for (int j = 0; j < collectionSlots.size() - 1; j++) {
            String slotName = collectionSlots.get(j).getName();
            boolean rewritten = false;
            for (int k = 0; k < chunkCount; k++) {
                if (slotName.equals(FinalString.AVALANCHE_MYCOLLECTION + "." + k)) {
                    rewritten = true;
                }
            }
            if (!rewritten) {
                OBAApi.getInstance().deleteUserPreference(slotName, App.getUserInfo().getCurrentUser().getUserId(), listener);
            }
        }
    }

    /**
     * The recordings without those whose data was deleted after a failure (error details
     * FAILED_DATA_DELETED, in any case); recordings without error details are kept.
     */
    public static List<PvrRecording> withoutDeletedRecordings(List<PvrRecording> recordings) {
        List<PvrRecording> kept = new ArrayList<>();
        for (PvrRecording recording : recordings) {
            if (recording.getErrorDetails() == null || !recording.getErrorDetails().equalsIgnoreCase(FinalString.FAILED_DATA_DELETED)) {
                kept.add(recording);
            }
        }
        return kept;
    }
}
