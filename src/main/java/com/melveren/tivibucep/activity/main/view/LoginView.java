/*
 * Screen operations for login: navigation, errors, toasts, progress, device id and the next
 * button's clickability.
 */
package com.melveren.tivibucep.activity.main.view;

public interface LoginView {

    void changeActivity();

    void showError(String errorCode, String errorTitle, String errorMessage);

    void showToast(String message);

    void showLoadingProgressBlue();

    void dismissDialog();

    String getUniqueId();

    void selectProfile();

    void setNextImageClickable(boolean b);
}
