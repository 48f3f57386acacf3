/*
 * Holds the fields sent when changing a conditional-access client: caClientId picks the client and
 * clientInformation carries the new pairs. There is no serverInformation field, so Gson never
 * writes that key from this class.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionalAccessClientInfoUpdate {
    @Expose
    @SerializedName("caClientId")
    private String caClientId;
    /**
     * Uses the same key and element type as ConditionalAccessClientInfo.clientInformation, so a
     * list read there can be passed straight to this setter.
     */
    @Expose
    @SerializedName("clientInformation")
    private List<NameValuePair> clientInformation;

    public String getCaClientId() {
        return caClientId;
    }

    public void setCaClientId(String caClientId) {
        this.caClientId = caClientId;
    }

    public List<NameValuePair> getClientInformation() {
        return clientInformation;
    }

    public void setClientInformation(List<NameValuePair> clientInformation) {
        this.clientInformation = clientInformation;
    }

    @Override
    public String toString() {
        return "ConditionalAccessClientInfoUpdate{" +
                "caClientId='" + caClientId + '\'' +
                ", clientInformation=" + clientInformation +
                '}';
    }
}
