package com.melveren.tivibucep.storage;

import com.melveren.tivibucep.retrofit.model.ConditionalAccessEquipmentInformation;
import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

/**
 * Holds the user's equipment list and the current equipment's conditional access information.
 * Both stay null until their setters run.
 */
public class EquipmentInfo {

    private List<Equipment> equipmentList;
    private ConditionalAccessEquipmentInformation equipmentInformation;

    public List<Equipment> getEquipmentList() {
        return equipmentList;
    }

    public void setEquipmentList(List<Equipment> equipmentList) {
        this.equipmentList = equipmentList;
    }

    public void setEquipmentInformation(ConditionalAccessEquipmentInformation equipmentInformation) {
        this.equipmentInformation = equipmentInformation;
    }
}
