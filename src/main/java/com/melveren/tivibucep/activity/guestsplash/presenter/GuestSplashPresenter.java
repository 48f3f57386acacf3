/*
 * Declares the steps a guest startup presenter exposes, from guest login to loading ratings,
 * categories, preferences, equipment data, services, channels and system info.
 */
package com.melveren.tivibucep.activity.guestsplash.presenter;

public interface GuestSplashPresenter {

    void getSystemRatings();

    void loginGuestUser();
    void getCategories();

    void setEquipmentPreferences();
    void setSubscriberPreferences();

    void getGeneralPreferences();

    void getEquipmentInformation();

    void setEquipmentInformation();

    void setEquipment();
    void getSubscriberUser();
    void getServices();
    void getChannels();

    void getSystemInfo();

}
