package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One term of a criteria-based recording set, e.g. name CONTAINS the programme name.
 */
public class PvrRecordingSetCriteriaTerm {
    @SerializedName("attributeName")
    @Expose
    private String attributeName;
    @SerializedName("attributeValue")
    @Expose
    private String attributeValue;
    @SerializedName("operator")
    @Expose
    private String operator;

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
