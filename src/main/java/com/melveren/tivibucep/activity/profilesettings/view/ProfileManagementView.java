/*
 * Callbacks the profile management presenter uses to update the list screen and navigate.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

public interface ProfileManagementView {
    void setUserList(List<User> userList);

    void profileDetailFragment(User user);

    void showLoadingProgressOrange();

    void dismissDialog();
}
