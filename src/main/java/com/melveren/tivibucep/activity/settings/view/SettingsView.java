/*
 * Declares what a settings screen must offer: taking an equipment list, fetching preferences, and
 * showing an orange loading progress, a toast or closing a dialog.
 */
package com.melveren.tivibucep.activity.settings.view;

import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

/**
 * SettingsView interface
 **/
public interface SettingsView {
    void notifyData(List<Equipment> equipmentList);

    void getPreferences();

    void showLoadingProgressOrange();

    void showToast(String message);

    void dismissDialog();
}
