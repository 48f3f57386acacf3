package com.melveren.tivibucep.retrofit.cds.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One watched data reference: dataRef is its path, version the last version seen, and the
 * correlation id names it in the reply.
 */
public class CriteriaModel {

    @SerializedName("correlationId")
    @Expose
    private String correlationId;
    @SerializedName("dataRef")
    @Expose
    private List<String> dataRef = null;
    @SerializedName("version")
    @Expose
    private Long version;

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDataRef(List<String> dataRef) {
        this.dataRef = dataRef;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
