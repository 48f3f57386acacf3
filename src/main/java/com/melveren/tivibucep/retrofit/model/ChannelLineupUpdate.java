/*
 * Carries the body for changing an existing lineup. lineupId picks the lineup, and the items,
 * equipment id, name and sharing flag go with it. Gson writes each field under its @SerializedName
 * key, and the accessors store and return values unchanged.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelLineupUpdate
{
    @Expose
    @SerializedName("lineupId")
    private String lineupId;
    /**
     * Unlike in ChannelLineup and ChannelLineupCreate, this field is named channelLineupItems, the
     * same as its key, so its accessors are getChannelLineupItems and setChannelLineupItems. Code
     * that copies items between these classes must use the differing accessor names.
     */
    @Expose
    @SerializedName("channelLineupItems")
    private List<ChannelLineupItem> channelLineupItems;
    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;
    /**
     * Under Gson's default settings, null fields are left out of the written JSON, so only the
     * fields set before serializing are sent.
     */
    @Expose
    @SerializedName("sharedWithAllUsers")
    private Boolean sharedWithAllUsers;
    @Expose
    @SerializedName("lineupName")
    private String lineupName;

    public String getLineupId()
    {
        return lineupId;
    }

    public void setLineupId(String lineupId)
    {
        this.lineupId = lineupId;
    }

    public List<ChannelLineupItem> getChannelLineupItems()
    {
        return channelLineupItems;
    }

    public void setChannelLineupItems(List<ChannelLineupItem> channelLineupItems)
    {
        this.channelLineupItems = channelLineupItems;
    }

    public String getEquipmentId()
    {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId)
    {
        this.equipmentId = equipmentId;
    }

    public Boolean getSharedWithAllUsers()
    {
        return sharedWithAllUsers;
    }

    public void setSharedWithAllUsers(Boolean sharedWithAllUsers)
    {
        this.sharedWithAllUsers = sharedWithAllUsers;
    }

    public String getLineupName() {
        return lineupName;
    }

    public void setLineupName(String lineupName) {
        this.lineupName = lineupName;
    }

    @Override
    public String toString()
    {
        return "ChannelLineupUpdate{" +
                "lineupId='" + lineupId + '\'' +
                ", channelLineupItems=" + channelLineupItems +
                ", equipmentId='" + equipmentId + '\'' +
                ", sharedWithAllUsers=" + sharedWithAllUsers +
                ", lineupName='" + lineupName + '\'' +
                '}';
    }
}
