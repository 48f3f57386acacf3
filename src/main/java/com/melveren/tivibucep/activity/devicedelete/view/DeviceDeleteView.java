/*
 * Callbacks the presenter uses to show messages, replace and redraw the equipment list, and show
 * or close the loading dialog.
 */
package com.melveren.tivibucep.activity.devicedelete.view;

import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

public interface DeviceDeleteView {

    void showToast(String message);
    void setEquipmentList(List<Equipment> equipmentList);
    void refreshEquipmentList();
    void showLoadingProgressBlue();
    void dismissDialog();
}
