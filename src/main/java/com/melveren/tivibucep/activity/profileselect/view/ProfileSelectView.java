/*
 * Callbacks that the profile-selection presenter uses to drive its screen: toasts, progress dialog
 * and navigation.
 */
package com.melveren.tivibucep.activity.profileselect.view;

public interface ProfileSelectView {
    void showToast(String text);
    void showLoadingProgressBlue();
    void dismissDialog();
    void startDashboardActivity();
    void checkPurchasedList();
}
