/*
 * Operations behind the profile-management screen: creating and deleting profiles of an account,
 * writing and reloading a profile's preferences, and opening the detail view for one user.
 */
package com.melveren.tivibucep.activity.profilesettings.presenter;

import com.melveren.tivibucep.retrofit.model.ClientPreferencesUpdate;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserCreate;

import java.util.List;

public interface ProfileManagementPresenter {
    void createProfile(String accountId, UserCreate userCreate);
    void setCreatedUserPrefs(String userId, List<ClientPreferencesUpdate> clientPreferencesUpdateList);
    void getCreatedUserPrefsAll(String userId, String scope);
    void deleteProfile(String accountId, String userId);
    void changeFragment(User user);
}
