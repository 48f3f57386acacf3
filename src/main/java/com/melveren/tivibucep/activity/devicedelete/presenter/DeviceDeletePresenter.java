/*
 * Actions the device-deletion screen hands to its presenter: deleting one equipment and reloading
 * the list.
 */
package com.melveren.tivibucep.activity.devicedelete.presenter;

public interface DeviceDeletePresenter {

    void deleteSelectedEquipment(String equipmentId);
    void getEquipmentListFromServer();
}
