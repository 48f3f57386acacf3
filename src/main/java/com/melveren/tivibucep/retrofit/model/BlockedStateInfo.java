/*
 * Gson-mapped holder for a single "blockedType" string with plain accessors.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockedStateInfo {

    @Expose
    @SerializedName("blockedType")
    private String blockedType;

    public String getBlockedType() {
        return blockedType;
    }

    public void setBlockedType(String blockedType) {
        this.blockedType = blockedType;
    }

    /**
     * Wraps the value in single quotes, so an unset field prints as 'null' rather than failing.
     */
    @Override
    public String toString() {
        return "BlockedStateInfo{" +
                "blockedType='" + blockedType + '\'' +
                '}';
    }
}
