/*
 * Carries one VOD list entry from JSON: a numeric vodId and type, a title, a poster URL and an
 * isHD flag held as an Integer rather than a boolean.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReList {

    @SerializedName("vodId")
    @Expose
    private Integer vodId;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("posterUrl")
    @Expose
    private String posterUrl;
    /**
     * Boxed, so a missing key stays null instead of becoming 0, and code that unboxes getIsHD()
     * into an int throws NullPointerException on such an entry.
     */
    @SerializedName("isHD")
    @Expose
    private Integer isHD;

    public Integer getVodId() {
        return vodId;
    }

    public void setVodId(Integer vodId) {
        this.vodId = vodId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public Integer getIsHD() {
        return isHD;
    }

    public void setIsHD(Integer isHD) {
        this.isHD = isHD;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not, so a null title prints as
     * title='null' while a null vodId prints as vodId=null.
     */
    @Override
    public String toString() {
        return "ReList{" +
                "vodId=" + vodId +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", isHD=" + isHD +
                '}';
    }
}
