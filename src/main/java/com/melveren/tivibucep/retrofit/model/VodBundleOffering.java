/*
 * Extends the detailed VOD offering with two Gson-mapped string fields that name parent and child
 * offerings, and Gson reads the inherited fields as well.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodBundleOffering extends VodOfferingDetailed {

    /**
     * This is a plain String, not a list, so the value is kept exactly as the JSON gives it.
     */
    @SerializedName("parentOfferings")
    @Expose
    private String parentOfferings;

    @SerializedName("childOfferings")
    @Expose
    private String childOfferings;

    public String getParentOfferings() {
        return parentOfferings;
    }

    public void setParentOfferings(String parentOfferings) {
        this.parentOfferings = parentOfferings;
    }

    public String getChildOfferings() {
        return childOfferings;
    }

    public void setChildOfferings(String childOfferings) {
        this.childOfferings = childOfferings;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here, not the inherited ones.
        return "VodBundleOffering{" +
                "parentOfferings='" + parentOfferings + '\'' +
                ", childOfferings='" + childOfferings + '\'' +
                '}';
    }
}
