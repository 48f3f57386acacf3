/*
 * Pairs a belongCategory string with the StaticVOD entries that the JSON places under it, mapped
 * field by field by Gson through the SerializedName keys.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReGroupList {

    @SerializedName("belongCategory")
    @Expose
    private String belongCategory;
    /**
     * The getter returns this same list object, so changes a caller makes to it show up in this
     * instance and in its toString.
     */
    @SerializedName("staticVOD")
    @Expose
    private List<StaticVOD> staticVOD = null;

    public String getBelongCategory() {
        return belongCategory;
    }

    public void setBelongCategory(String belongCategory) {
        this.belongCategory = belongCategory;
    }

    public List<StaticVOD> getStaticVOD() {
        return staticVOD;
    }

    public void setStaticVOD(List<StaticVOD> staticVOD) {
        this.staticVOD = staticVOD;
    }

    @Override
    public String toString() {
        return "ReGroupList{" +
                "belongCategory='" + belongCategory + '\'' +
                ", staticVOD=" + staticVOD +
                '}';
    }
}
