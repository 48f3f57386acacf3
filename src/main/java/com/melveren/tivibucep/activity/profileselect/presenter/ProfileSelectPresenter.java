/*
 * Entry points for loading channels, equipment information and bookmarks, and for closing the
 * dialog.
 */
package com.melveren.tivibucep.activity.profileselect.presenter;

public interface ProfileSelectPresenter {

    void getEquipmentInformation();
    void getChannelList();
    void getBookmarks();
    void dismissDialog();
}
