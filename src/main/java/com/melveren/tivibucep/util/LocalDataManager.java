/*
 * Singleton over SharedPreferences: init must run once with a Context before getInstance, which
 * otherwise returns null. It holds a quota protection flag and the rating record, stored as Gson
 * JSON under one key.
 */
package com.melveren.tivibucep.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.melveren.tivibucep.retrofit.model.LocalRating;

public class LocalDataManager {

    private SharedPreferences pref;
    private SharedPreferences prefPrivate;
    private static LocalDataManager instance;

    private LocalDataManager(Context context) {
        pref = context.getSharedPreferences(context.getPackageName(), 0);
        prefPrivate = context.getSharedPreferences(context.getPackageName() + "private", 0);
    }


    public static LocalDataManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Later calls keep the first instance and ignore the new context.
        if (instance == null) {
            instance = new LocalDataManager(context);
        }
    }




    public boolean isQuotaProtection() {
        return pref.getBoolean("QuotaProtection", false);
    }

    public void setQuotaProtection(Boolean value) {
        pref.edit().putBoolean("QuotaProtection", value).apply();
    }


    /**
     * Replaces the whole stored record; apply writes to disk in the background.
     */
    public void setRate(LocalRating localRating) {
        String jsonString = new Gson().toJson(localRating);
        pref.edit().putString("rating", jsonString).apply();
    }

    /**
     * Parses a new object on every call, so edits to it only persist after setRate; returns null
     * before the first save.
     */
    public LocalRating getRate() {
        String jsonString = pref.getString("rating", null);
        if (jsonString == null) {
            return null;
        } else {

            return new Gson().fromJson(jsonString, LocalRating.class);
        }
    }
}
