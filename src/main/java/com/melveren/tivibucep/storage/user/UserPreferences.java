/*
 * Process-wide singleton over one private SharedPreferences file that holds the subscriber record
 * and a few app settings. The record goes SubscriberUserModel to Gson JSON to Base64 and is stored
 * under the same key as the file name, and readSubscriberUser reverses those steps. Other settings
 * are kept as raw values under fixed keys. Setters save with commit, while deleteAllSharedPrefs
 * uses apply. The instance is built when the class loads, so App.getInstance() must already return
 * an application at that point.
 */
package com.melveren.tivibucep.storage.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.melveren.tivibucep.application.App;

public class UserPreferences {
    private static UserPreferences instance = new UserPreferences();
    /**
     * Serves both as the preferences file name and as the key of the stored user record.
     */
    private static String userKey = "user_key";
    private SharedPreferences sharedPreferences;
    private final static String SP_LOG = "User_Preference";

    private UserPreferences(){
        // MODE_PRIVATE limits the file to this app's own user id.
        sharedPreferences = App.getInstance().getApplicationContext().getSharedPreferences(UserPreferences.userKey, Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance(){
        if( instance == null){
            instance = new UserPreferences();
        }
        return instance;
    }


    public void setSubscriberUser(SubscriberUserModel subscriberUserModel){
        Gson gson = new Gson();
        String jsonUser = gson.toJson(subscriberUserModel);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(userKey, encrypt(jsonUser));
        // commit blocks until the write finishes and returns whether it succeeded; that result is
        // only logged, and the caller learns nothing.
        if (editor.commit())
            Log.i(SP_LOG, "Set User Prefs DONE");
        else
            Log.i(SP_LOG, "Set User Prefs FAILED");
    }

    public SubscriberUserModel readSubscriberUser() {
        Gson gson = new Gson();
        // A missing entry gives null, and the method returns null without decoding anything.
        String jsonUser = sharedPreferences.getString(userKey, null);
        if (jsonUser != null){
            jsonUser = decrypt(jsonUser);
            // Fields absent from the stored JSON stay null on the rebuilt model.
            return gson.fromJson(jsonUser, SubscriberUserModel.class);
        }else
            return null;
    }


    public void deleteAllSharedPrefs(){
        // The read must come before clear() because the result decides, after the wipe, whether
        // the broadcast is sent.
        SubscriberUserModel subscriberUser = UserPreferences.getInstance().readSubscriberUser();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every key in this file, including the startup config, the permission flag
        // and the subscription type, not only the user record.
        editor.clear();
        // apply queues the write and returns at once, unlike the commit calls in the setters.
        editor.apply();

        // The broadcast goes out only when a user record existed before the wipe.
        if(subscriberUser !=null){
            editor = sharedPreferences.edit();
            editor.remove(userKey);
            editor.remove(userKey);
            editor.apply();

            Intent logoutAction = new Intent();
            App.getContext().sendBroadcast(logoutAction);
        }
    }

    public String getStartupVideo(){
        // Returns an empty string, never null, when nothing was saved.
        return sharedPreferences.getString("config_json","");
    }

    public void setStartupVideo(String confJSON){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("config_json", confJSON);
        if (editor.commit())
            Log.i("SP_LOG", "Config Set DONE");
        else
            Log.i("SP_LOG", "Config Set FAILED");
    }


    public void setPermissionShowed(boolean isShowed) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("permission_dialog", isShowed);
        if (editor.commit())
            Log.i(SP_LOG, "Permission Dialog Set DONE");
        else
            Log.i(SP_LOG, "Permission Dialog Set FAILED");
    }

    public boolean isPermissionShowed(){
        // Defaults to false, so before any save the dialog counts as not yet shown.
        return sharedPreferences.getBoolean("permission_dialog",false);
    }


    public void setSubscriptionType(int type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("subscription_type", type);
        if (editor.commit())
            Log.i(SP_LOG, "subscription_type Dialog Set DONE");
        else
            Log.i(SP_LOG, "subscription_type Dialog Set FAILED");
    }

    public int getSubscriptionType(){
        // Returns 0 when no type was ever saved.
        return sharedPreferences.getInt("subscription_type",0);
    }

    // Plain Base64 encoding, not real encryption
    private static String encrypt(String info){
        // Base64.DEFAULT output contains line breaks, which Android's decoder accepts on the way
        // back.
        info = Base64.encodeToString(info.getBytes(), Base64.DEFAULT);
        return info;
    }

    /**
     * Decodes with Android's Base64 first. If that throws, on API 26 and above it retries with
     * java.util.Base64 and returns that result. Below API 26, or if that retry also fails, it
     * decodes the string's bytes with Android's decoder again, and an exception from that last try
     * leaves this method.
     */
    private static String decrypt(String info){
        String jsonUser = "";
        try {
            jsonUser = new String(Base64.decode(info, Base64.DEFAULT));
        }catch (Exception e){
            try {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Use java.util.Base64:
                    byte[] decodedBytes = java.util.Base64.getDecoder().decode(info);
                    jsonUser = new String(decodedBytes);
                    return jsonUser;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            jsonUser = new String(Base64.decode(info.getBytes(), Base64.DEFAULT));
        }
        return  jsonUser;
    }

}
