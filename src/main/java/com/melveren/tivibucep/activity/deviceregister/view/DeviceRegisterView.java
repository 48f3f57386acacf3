/*
 * Callbacks the device-register presenter drives: navigation, toasts, loading and error dialogs,
 * and the pin and purchase checks.
 */
package com.melveren.tivibucep.activity.deviceregister.view;

public interface DeviceRegisterView {

    void startDeviceDeleteActivity();

    void startProfileSelectActivity();

    void startDashboardActivity();

    String getUniqueId();

    void showToast(String toast);

    void hasPin();

    void showLoadingProgressBlue();

    void dismissDialog();

    void showServiceErrorDialog();

    void checkPurchasedList();
}
