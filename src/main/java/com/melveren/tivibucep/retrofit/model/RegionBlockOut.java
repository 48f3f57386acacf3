/*
 * Maps one JSON object pairing a region string with a blocked flag, and SearchResult holds a list
 * of these under channelRegionBlockoutMap.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionBlockOut {

    /**
     * A Boolean wrapper, so an absent key gives null rather than false, and unboxing it directly
     * throws.
     */
    @SerializedName("blocked")
    @Expose
    private Boolean blocked;
    @SerializedName("region")
    @Expose
    private String region;

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        return "RegionBlockOut{" +
                "blocked=" + blocked +
                ", region='" + region + '\'' +
                '}';
    }
}
