/*
 * Carries the body for creating a lineup: its items, target equipment, name and a sharing flag.
 * Unlike ChannelLineup it has no lineupId or userId field, so Gson never writes either key from
 * this class.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelLineupCreate {
    /**
     * Written under channelLineupItems even though the field is named channelLineupItemList, which
     * is the same key that ChannelLineup reads.
     */
    @Expose
    @SerializedName("channelLineupItems")
    private List<ChannelLineupItem> channelLineupItemList;
    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;
    /**
     * Boxed Boolean: when it is left null, Gson's default settings omit the key from the output
     * instead of sending false.
     */
    @Expose
    @SerializedName("sharedWithAllUsers")
    private Boolean sharedWithAllUsers;
    @Expose
    @SerializedName("lineupName")
    private String lineupName;

    public List<ChannelLineupItem> getChannelLineupItemList() {
        return channelLineupItemList;
    }

    public void setChannelLineupItemList(List<ChannelLineupItem> channelLineupItemList) {
        this.channelLineupItemList = channelLineupItemList;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public Boolean getSharedWithAllUsers() {
        return sharedWithAllUsers;
    }

    public void setSharedWithAllUsers(Boolean sharedWithAllUsers) {
        this.sharedWithAllUsers = sharedWithAllUsers;
    }

    public String getLineupName() {
        return lineupName;
    }

    public void setLineupName(String lineupName) {
        this.lineupName = lineupName;
    }

    @Override
    public String toString() {
        return "ChannelLineupCreate{" +
                "channelLineupItemList=" + channelLineupItemList +
                ", equipmentId='" + equipmentId + '\'' +
                ", sharedWithAllUsers=" + sharedWithAllUsers +
                ", lineupName='" + lineupName + '\'' +
                '}';
    }
}
