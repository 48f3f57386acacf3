/*
 * Presenter actions for device registration: fetching equipment details and adding a named
 * equipment.
 */
package com.melveren.tivibucep.activity.deviceregister.presenter;

public interface DeviceRegisterPresenter {

    void getEquipmentInformation();
    void addNewEquipment(String equipmentName);

}
