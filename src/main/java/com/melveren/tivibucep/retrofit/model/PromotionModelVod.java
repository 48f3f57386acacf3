/*
 * Holds a code id, timestamp, subscriber id and asset id behind plain accessors. Without
 * @SerializedName, any Gson mapping uses the field names as keys, and the primitive long fields
 * read 0 rather than null when unset.
 */
package com.melveren.tivibucep.retrofit.model;

public class PromotionModelVod {

    private long codeid;
    private long timestamp;
    private String subscriberid;
    private String assetid;

    public long getCodeid() {
        return codeid;
    }

    public void setCodeid(long codeid) {
        this.codeid = codeid;
    }

    public String getSubscriberid() {
        return subscriberid;
    }

    public void setSubscriberid(String subscriberid) {
        this.subscriberid = subscriberid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAssetid() {
        return assetid;
    }

    public void setAssetid(String assetid) {
        this.assetid = assetid;
    }
}
