/*
 * Adds package metadata, a list of name and list pairs, on top of the fields of VodOffering, and
 * Gson fills both the inherited fields and the new one.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodOfferingDetailed extends VodOffering {

    @SerializedName("packageMetadata")
    @Expose
    private List<NameListPair> packageMetadata;

    public List<NameListPair> getPackageMetadata() {
        return packageMetadata;
    }

    public void setPackageMetadata(List<NameListPair> packageMetadata) {
        this.packageMetadata = packageMetadata;
    }

    @Override
    public String toString() {
        // Prints only packageMetadata and leaves out the inherited fields.
        return "VodOfferingDetailed{" +
                "packageMetadata=" + packageMetadata +
                '}';
    }
}
