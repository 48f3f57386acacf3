/*
 * Holds a saved channel lineup as read from JSON: its id and name, the equipment and user it
 * belongs to, and its list of items. Gson fills the private fields through their @SerializedName
 * keys, the accessors pass values through unchanged, and toString prints them on one line.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelLineup
{
    @Expose
    @SerializedName("lineupId")
    private String lineupId;
    /**
     * The Java name channelLineupItemList differs from the JSON key channelLineupItems. The key
     * comes only from the annotation, so the field can be renamed freely, but the annotation value
     * must stay as it is.
     */
    @Expose
    @SerializedName("channelLineupItems")
    private List<ChannelLineupItem> channelLineupItemList;
    @Expose
    @SerializedName("equipmentId")
    private String equipmentId;
    @Expose
    @SerializedName("userId")
    private String userId;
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

    public List<ChannelLineupItem> getChannelLineupItemList()
    {
        return channelLineupItemList;
    }

    public void setChannelLineupItemList(List<ChannelLineupItem> channelLineupItemList)
    {
        this.channelLineupItemList = channelLineupItemList;
    }

    public String getEquipmentId()
    {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId)
    {
        this.equipmentId = equipmentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLineupName() {
        return lineupName;
    }

    public void setLineupName(String lineupName) {
        this.lineupName = lineupName;
    }

    @Override
    public String toString() {
        return "ChannelLineup{" +
                "lineupId='" + lineupId + '\'' +
                ", channelLineupItemList=" + channelLineupItemList +
                ", equipmentId='" + equipmentId + '\'' +
                ", userId='" + userId + '\'' +
                ", lineupName='" + lineupName + '\'' +
                '}';
    }
}
