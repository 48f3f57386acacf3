/*
 * Holds one ad entry as Gson reads it from JSON, binding each private field to the JSON key named
 * in its @SerializedName. The nested click, callback and skip objects are parsed into their own
 * model types in the same pass. Getters and setters only read and write the fields, so there is no
 * validation or derived state, and a value missing from the JSON stays null. toString prints every
 * field, quoting the String ones, for logging.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EraAdObjects {
    /**
     * Every field is a boxed type or an object, so an absent or JSON-null key leaves null here. A
     * caller unboxing priority, assetFormat, timeFlag, showDuration, offeringId or
     * rotationDuration into an int must check for null first, or it gets a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("priority")
    @Expose
    private Integer priority;

    @SerializedName("assetFormat")
    @Expose
    private Integer assetFormat;

    /**
     * showDay and showStartTime are kept as the raw JSON strings; nothing in this class parses
     * them into a date or time.
     */
    @SerializedName("showDay")
    @Expose
    private String showDay;

    @SerializedName("showStartTime")
    @Expose
    private String showStartTime;

    @SerializedName("timeFlag")
    @Expose
    private Integer timeFlag;

    @SerializedName("showDuration")
    @Expose
    private Integer showDuration;

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    @SerializedName("offeringId")
    @Expose
    private Integer offeringId;

    @SerializedName("rotationDuration")
    @Expose
    private Integer rotationDuration;

    /**
     * Gson parses the four nested objects recursively using the field types EraClickAction,
     * EraCallbackERA, EraCallbackVAST and EraSkip. If the JSON value has the wrong shape for one
     * of them, for example a string where an object is expected, Gson throws during parsing rather
     * than leaving the field null.
     */
    @SerializedName("clickAction")
    @Expose
    private EraClickAction clickAction;

    @SerializedName("callbackERA")
    @Expose
    private EraCallbackERA callbackERA;

    @SerializedName("callbackVAST")
    @Expose
    private EraCallbackVAST callbackVAST;

    @SerializedName("skip")
    @Expose
    private EraSkip skip;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getAssetFormat() {
        return assetFormat;
    }

    public void setAssetFormat(Integer assetFormat) {
        this.assetFormat = assetFormat;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public Integer getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(Integer timeFlag) {
        this.timeFlag = timeFlag;
    }

    public Integer getShowDuration() {
        return showDuration;
    }

    public void setShowDuration(Integer showDuration) {
        this.showDuration = showDuration;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public Integer getOfferingId() {
        return offeringId;
    }

    public void setOfferingId(Integer offeringId) {
        this.offeringId = offeringId;
    }

    public Integer getRotationDuration() {
        return rotationDuration;
    }

    public void setRotationDuration(Integer rotationDuration) {
        this.rotationDuration = rotationDuration;
    }

    public EraClickAction getClickAction() {
        return clickAction;
    }

    public void setClickAction(EraClickAction clickAction) {
        this.clickAction = clickAction;
    }

    public EraCallbackERA getCallbackERA() {
        return callbackERA;
    }

    public void setCallbackERA(EraCallbackERA callbackERA) {
        this.callbackERA = callbackERA;
    }

    public EraCallbackVAST getCallbackVAST() {
        return callbackVAST;
    }

    public void setCallbackVAST(EraCallbackVAST callbackVAST) {
        this.callbackVAST = callbackVAST;
    }

    public EraSkip getSkip() {
        return skip;
    }

    public void setSkip(EraSkip skip) {
        this.skip = skip;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null rather than throwing, and
        // nested objects print through their own toString.
        return "EraAdObjects{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", priority=" + priority +
                ", assetFormat=" + assetFormat +
                ", showDay='" + showDay + '\'' +
                ", showStartTime='" + showStartTime + '\'' +
                ", timeFlag=" + timeFlag +
                ", showDuration=" + showDuration +
                ", imageURL='" + imageURL + '\'' +
                ", offeringId=" + offeringId +
                ", rotationDuration=" + rotationDuration +
                ", clickAction=" + clickAction +
                ", callbackERA=" + callbackERA +
                ", callbackVAST=" + callbackVAST +
                ", skip=" + skip +
                '}';
    }
}
