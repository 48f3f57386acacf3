/*
 * Declares the splash screen's presenter operations: checking whether the OTT device is logged in,
 * storing login data, loading users, conditional access, equipment and preferences, and adding new
 * equipment with a name and PIN.
 */
package com.melveren.tivibucep.activity.splash.presenter;

import com.melveren.tivibucep.retrofit.model.LoginRequestModel;

/**
 * Splash presenter interface
 **/
public interface SplashPresenter {

    void checkOttLoggedInDevice();

    void setLoginData(LoginRequestModel loginRequestModel);

    void getUsers();

    void getConditionalAccess(String ottUserId);

    /**
     * checkEquipmentInfo is a boxed Boolean, so a caller can pass null as well as true or false.
     */
    void getEquipments(String userId, Boolean checkEquipmentInfo);

    void addNewEquipment(String equipmentName, String pinNumber);

    void getEquipmentInformation();

    void getSubscriberPreferences(String subscriberId);

    void getGeneralPreferences(String subscriberId);

    void getUserPreferences(String subscriberId, String userId);
}
