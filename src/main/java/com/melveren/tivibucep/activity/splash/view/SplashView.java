/*
 * Callbacks a splash presenter uses to drive the splash screen, covering profile choice, dashboard
 * start, progress updates, dialogs and cancellation checks.
 */
package com.melveren.tivibucep.activity.splash.view;

import com.melveren.tivibucep.retrofit.model.ClientPreference;

import java.util.List;

public interface SplashView {
    void selectProfile();

    void startDashboardActivity();

    void checkPurchasedList();

    void addEquipment();

    void setProgressBar(int value);

    void setProgressBarMax();

    boolean isCancelled();

    void showOttDeviceDialog();

    void showServiceErrorDialog();

    void showPinDialog(String response);

    void setIfHasOneUser(List<ClientPreference> clientPreferences);

    String getUniqueId();
}
