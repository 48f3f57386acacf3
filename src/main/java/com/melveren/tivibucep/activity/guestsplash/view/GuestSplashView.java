/*
 * Callbacks the guest splash presenter uses to drive its screen.
 */
package com.melveren.tivibucep.activity.guestsplash.view;

public interface GuestSplashView {

    void goToDashboardActivity();

    void setProgressBar(int progress);

    void unexpectedError();

    boolean isCancelled();

    String getUniqueId();
}
