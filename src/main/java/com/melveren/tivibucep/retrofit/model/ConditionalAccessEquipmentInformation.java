/*
 * Groups conditional-access data for one client type: caClientTypeId identifies the type, and
 * clientInformation lists ConditionalAccessClientInfo entries, each with its own server and client
 * pairs.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionalAccessEquipmentInformation {
    @Expose
    @SerializedName("caClientTypeId")
    private String caClientTypeId;
    /**
     * The same key, clientInformation, holds whole client objects here but name/value pairs inside
     * each ConditionalAccessClientInfo; the Java field type, not the key, decides what Gson
     * builds.
     */
    @Expose
    @SerializedName("clientInformation")
    private List<ConditionalAccessClientInfo> clientInformation = null;

    public String getCaClientTypeId() {
        return caClientTypeId;
    }

    public void setCaClientTypeId(String caClientTypeId) {
        this.caClientTypeId = caClientTypeId;
    }

    public List<ConditionalAccessClientInfo> getClientInformation() {
        return clientInformation;
    }

    public void setClientInformation(List<ConditionalAccessClientInfo> clientInformation) {
        this.clientInformation = clientInformation;
    }

    @Override
    public String toString() {
        return "ConditionalAccessEquipmentInformation{" +
                "caClientTypeId='" + caClientTypeId + '\'' +
                ", clientInformation=" + clientInformation +
                '}';
    }
}
