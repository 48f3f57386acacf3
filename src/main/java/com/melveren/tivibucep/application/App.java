package com.melveren.tivibucep.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.melveren.tivibucep.retrofit.cds.CDS;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.PurchaseToken;
import com.melveren.tivibucep.retrofit.model.VodPurchaseTokenCreationUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Purchases;
import com.melveren.tivibucep.storage.EquipmentInfo;
import com.melveren.tivibucep.storage.GeneralInfo;
import com.melveren.tivibucep.storage.MoviesInfo;
import com.melveren.tivibucep.storage.UserInfo;
import com.melveren.tivibucep.util.AppState;
import com.melveren.tivibucep.util.LocalDataManager;
import com.melveren.tivibucep.util.NetworkChangeReceiver;
import com.melveren.tivibucep.util.Urls;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.CountlyConfig;

/**
 * The application: holds the signed-in user's data for every screen, and starts at launch what the
 * screens expect to exist (local data, analytics, the network watch).
 */
public class App extends Application {

    private static App instance;
    /**
     * The current screen, set by BaseActivity.onCreate; dialogs and the change notifications use it.
     */
    private static Context baseContext;

    public static boolean isUserLogin;
    private static Boolean isGuestUser = false;

    private static UserInfo userInfo = new UserInfo();
    private static GeneralInfo generalInfo = new GeneralInfo();
    private static EquipmentInfo equipmentInfo = new EquipmentInfo();
    private static MoviesInfo moviesInfo = new MoviesInfo();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocalDataManager.init(this);
        registerActivityLifecycleCallbacks(AppState.get());
        Countly.sharedInstance().init(new CountlyConfig(this, getPackageName(), Urls.BASE_URL));
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return baseContext != null ? baseContext : instance;
    }

    public static void setBaseContext(Context context) {
        baseContext = context;
    }

    public static Boolean getIsGuestUser() {
        return isGuestUser;
    }

    public static void setIsGuestUser(boolean guestUser) {
        isGuestUser = guestUser;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public static EquipmentInfo getEquipmentInfo() {
        return equipmentInfo;
    }

    public static MoviesInfo getMoviesInfo() {
        return moviesInfo;
    }

    /**
     * Starts the change-notification long poll, whose changes reach the current screen.
     */
    public static void setCDS() {
        CDS.getInstance().startCDS();
    }

    /**
     * Confirms a reserved rental whose cancel window has passed; a confirmation planned with a
     * handler is dropped from it once done.
     */
    public static void rentalConfirm(final String vodId, final String vodName, String purchaseToken, final Handler handler, final Runnable runnable) {
        VodPurchaseTokenCreationUpdate vodPurchaseTokenCreationUpdate = new VodPurchaseTokenCreationUpdate();
        vodPurchaseTokenCreationUpdate.setVodId(vodId);
        OBAApi.getInstance().purchaseVodConfirm(purchaseToken, userInfo.getCurrentUser().getUserId(),
                userInfo.getCurrentEquipment().getEquipmentId(), vodPurchaseTokenCreationUpdate, new Purchases.PostTokenIdListener() {
                    @Override
                    public void onSuccess(PurchaseToken response) {
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LoggerManager.getInstance().addBatchLog("App", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), vodName + " " + errorMessage, String.valueOf(errorCode), 1);
                    }
                });
    }

    public static void clearAllInfos() {
        // The change poll belongs to the session being cleared; App.setCDS() starts the next one.
        CDS.getInstance().cancelCDS();
        clearUserInfo();
        clearGeneralInfo();
        clearEquipmentInfo();
        clearMoviesInfo();
    }

    public static void clearUserInfo() {
        userInfo = new UserInfo();
    }

    public static void clearGeneralInfo() {
        generalInfo = new GeneralInfo();
    }

    public static void clearEquipmentInfo() {
        equipmentInfo = new EquipmentInfo();
    }

    public static void clearMoviesInfo() {
        moviesInfo = new MoviesInfo();
    }
}
