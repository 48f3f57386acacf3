/*
 * Wraps a list of ConditionalAccessClientInfoUpdate entries under clientInformation, as the update
 * form of ConditionalAccessEquipmentInformation without a caClientTypeId field.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionalAccessEquipmentInformationUpdate {
    /**
     * Under Gson's default settings a null list is left out of the output, so an unset instance
     * serializes as an empty JSON object.
     */
    @Expose
    @SerializedName("clientInformation")
    private List<ConditionalAccessClientInfoUpdate> clientInformation;

    public List<ConditionalAccessClientInfoUpdate> getClientInformation() {
        return clientInformation;
    }

    public void setClientInformation(List<ConditionalAccessClientInfoUpdate> clientInformation) {
        this.clientInformation = clientInformation;
    }

    @Override
    public String toString() {
        return "ConditionalAccessEquipmentInformationUpdate{" +
                "clientInformation=" + clientInformation +
                '}';
    }
}
