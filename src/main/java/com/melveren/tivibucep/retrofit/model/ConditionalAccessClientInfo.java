/*
 * Describes one conditional-access client: its id plus two name/value pair lists, one under
 * serverInformation and one under clientInformation. ConditionalAccessEquipmentInformation holds a
 * list of these, and ConditionalAccessClientInfoUpdate is the narrower form with only the id and
 * the client list.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionalAccessClientInfo {
    @Expose
    @SerializedName("caClientId")
    private String caClientId;
    /**
     * Both lists are ordered NameValuePair lists that stay null when their key is absent, and the
     * getters hand out the stored list itself.
     */
    @Expose
    @SerializedName("serverInformation")
    private List<NameValuePair> serverInformation;
    @Expose
    @SerializedName("clientInformation")
    private List<NameValuePair> clientInformation;

    public String getCaClientId() {
        return caClientId;
    }

    public void setCaClientId(String caClientId) {
        this.caClientId = caClientId;
    }

    public List<NameValuePair> getServerInformation() {
        return serverInformation;
    }

    public void setServerInformation(List<NameValuePair> serverInformation) {
        this.serverInformation = serverInformation;
    }

    public List<NameValuePair> getClientInformation() {
        return clientInformation;
    }

    public void setClientInformation(List<NameValuePair> clientInformation) {
        this.clientInformation = clientInformation;
    }

    @Override
    public String toString() {
        return "ConditionalAccessClientInfo{" +
                "caClientId='" + caClientId + '\'' +
                ", serverInformation=" + serverInformation +
                ", clientInformation=" + clientInformation +
                '}';
    }
}
