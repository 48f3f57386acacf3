/*
 * Holds one channel record as Gson maps it to and from JSON, with each private field bound to the
 * key in its @SerializedName and reached through a plain getter and setter. Nested values use
 * other model classes: mainSources holds ChannelPlaybackInfo entries, pvr and timeshift are
 * ServiceAvailability, and customData is a NameValuePair list. No method checks or changes
 * anything, so a key missing from the JSON leaves its field null, and getters return that null or
 * the stored reference unchanged. The @Expose marks only take effect when Gson is built with
 * excludeFieldsWithoutExposeAnnotation, and every field here carries one.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no constructor of its own, so Gson builds it through the implicit no-argument constructor,
 * and the field initializers run before any JSON value is written in.
 */
public class Channel
{
    /**
     * The explicit null matches the default Java gives a reference field, so a list that is absent
     * from the JSON stays null rather than empty, and callers must check it before iterating.
     */
    @Expose
    @SerializedName("allowedEbcs")
    private List<String> allowedEbcs = null;
    @Expose
    @SerializedName("allowedDownloadEbcs")
    private List<String> allowedDownloadEbcs = null;
    /**
     * Parsed by ServiceAvailability's own annotations; null here only means the pvr key was absent
     * from the JSON.
     */
    @Expose
    @SerializedName("pvr")
    private ServiceAvailability pvr;
    /**
     * Typed as List<Object>, so Gson fills it with its generic forms: JSON objects become maps,
     * numbers become Double, and strings stay strings.
     */
    @Expose
    @SerializedName("pipSources")
    private List<Object> pipSources = null;
    @Expose
    @SerializedName("timeshift")
    private ServiceAvailability timeshift;
    /**
     * Kept as free text; nothing limits it to known values, so comparisons must match the exact
     * string.
     */
    @Expose
    @SerializedName("timeshiftMode")
    private String timeshiftMode;
    /**
     * The boxed Boolean has three states, and null means the key was absent; unboxing it in an if
     * or into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("catchupEnabled")
    private Boolean catchupEnabled;
    /**
     * Each element is parsed into a ChannelPlaybackInfo, whose keys such as streamId and address
     * come from that class's own annotations.
     */
    @Expose
    @SerializedName("mainSources")
    private List<ChannelPlaybackInfo> mainSources = null;
    @Expose
    @SerializedName("pvrECPs")
    private List<String> pvrECPs = null;
    @Expose
    @SerializedName("timeshiftECPs")
    private List<String> timeshiftECPs = null;
    @Expose
    @SerializedName("catchupTvECPs")
    private List<String> catchupTvECPs = null;
    @Expose
    @SerializedName("channelId")
    private String channelId;
    @Expose
    @SerializedName("customData")
    private List<NameValuePair> customData = null;
    @Expose
    @SerializedName("programInfoAvailable")
    private Boolean programInfoAvailable;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("numberChangeAllowed")
    private Boolean numberChangeAllowed;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("variantId")
    private String variantId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("pvrDownloadEnabled")
    private Boolean pvrDownloadEnabled;
    /**
     * Integer rather than int, so an absent key reads as null instead of 0; Gson throws
     * JsonSyntaxException when the value is not a whole number within int range.
     */
    @Expose
    @SerializedName("pvrMaxAllowedTimeToRecordInThePast")
    private Integer pvrMaxAllowedTimeToRecordInThePast;
    /**
     * Has no explicit initializer, but like the other lists it starts null.
     */
    @Expose
    @SerializedName("blockingInfo")
    private List<String> blockingInfo;

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * Channel.
     */
    public List<NameValuePair> getCustomData()
    {
        return customData;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here and in any
     * JSON that Gson later writes from this object.
     */
    public void setCustomData(List<NameValuePair> customData)
    {
        this.customData = customData;
    }

    public Boolean getProgramInfoAvailable()
    {
        return programInfoAvailable;
    }

    public void setProgramInfoAvailable(Boolean programInfoAvailable)
    {
        this.programInfoAvailable = programInfoAvailable;
    }

    public String getRating()
    {
        return rating;
    }

    public void setRating(String rating)
    {
        this.rating = rating;
    }

    public Boolean getNumberChangeAllowed()
    {
        return numberChangeAllowed;
    }

    public void setNumberChangeAllowed(Boolean numberChangeAllowed)
    {
        this.numberChangeAllowed = numberChangeAllowed;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getVariantId()
    {
        return variantId;
    }

    public void setVariantId(String variantId)
    {
        this.variantId = variantId;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public List<String> getAllowedEbcs()
    {
        return allowedEbcs;
    }

    public void setAllowedEbcs(List<String> allowedEbcs)
    {
        this.allowedEbcs = allowedEbcs;
    }

    public List<String> getAllowedDownloadEbcs()
    {
        return allowedDownloadEbcs;
    }

    public void setAllowedDownloadEbcs(List<String> allowedDownloadEbcs)
    {
        this.allowedDownloadEbcs = allowedDownloadEbcs;
    }

    public ServiceAvailability getPvr()
    {
        return pvr;
    }

    public void setPvr(ServiceAvailability pvr)
    {
        this.pvr = pvr;
    }

    public List<Object> getPipSources()
    {
        return pipSources;
    }

    public void setPipSources(List<Object> pipSources)
    {
        this.pipSources = pipSources;
    }

    public ServiceAvailability getTimeshift()
    {
        return timeshift;
    }

    public void setTimeshift(ServiceAvailability timeshift)
    {
        this.timeshift = timeshift;
    }

    public String getTimeshiftMode()
    {
        return timeshiftMode;
    }

    public void setTimeshiftMode(String timeshiftMode)
    {
        this.timeshiftMode = timeshiftMode;
    }

    public Boolean getCatchupEnabled()
    {
        return catchupEnabled;
    }

    public void setCatchupEnabled(Boolean catchupEnabled)
    {
        this.catchupEnabled = catchupEnabled;
    }

    public List<ChannelPlaybackInfo> getMainSources()
    {
        return mainSources;
    }

    public void setMainSources(List<ChannelPlaybackInfo> mainSources)
    {
        this.mainSources = mainSources;
    }

    public List<String> getPvrECPs()
    {
        return pvrECPs;
    }

    public void setPvrECPs(List<String> pvrECPs)
    {
        this.pvrECPs = pvrECPs;
    }

    public List<String> getTimeshiftECPs()
    {
        return timeshiftECPs;
    }

    public void setTimeshiftECPs(List<String> timeshiftECPs)
    {
        this.timeshiftECPs = timeshiftECPs;
    }

    public List<String> getCatchupTvECPs()
    {
        return catchupTvECPs;
    }

    public void setCatchupTvECPs(List<String> catchupTvECPs)
    {
        this.catchupTvECPs = catchupTvECPs;
    }

    public Boolean getPvrDownloadEnabled()
    {
        return pvrDownloadEnabled;
    }

    public void setPvrDownloadEnabled(Boolean pvrDownloadEnabled)
    {
        this.pvrDownloadEnabled = pvrDownloadEnabled;
    }

    public Integer getPvrMaxAllowedTimeToRecordInThePast()
    {
        return pvrMaxAllowedTimeToRecordInThePast;
    }

    public void setPvrMaxAllowedTimeToRecordInThePast(Integer pvrMaxAllowedTimeToRecordInThePast)
    {
        this.pvrMaxAllowedTimeToRecordInThePast = pvrMaxAllowedTimeToRecordInThePast;
    }

    /**
     * Built by concatenation, so null fields print as the word null, and lists print through their
     * elements' toString. Only string fields are wrapped in single quotes, which tells an empty
     * string ('') apart from a missing one (null).
     */
    @Override
    public String toString()
    {
        return "Channel{" +
                "channelId='" + channelId + '\'' +
                ", customData=" + customData +
                ", programInfoAvailable=" + programInfoAvailable +
                ", rating='" + rating + '\'' +
                ", numberChangeAllowed=" + numberChangeAllowed +
                ", description='" + description + '\'' +
                ", name='" + name + '\'' +
                ", variantId='" + variantId + '\'' +
                ", type='" + type + '\'' +
                ", allowedEbcs=" + allowedEbcs +
                ", allowedDownloadEbcs=" + allowedDownloadEbcs +
                ", pvr=" + pvr +
                ", pipSources=" + pipSources +
                ", timeshift=" + timeshift +
                ", timeshiftMode='" + timeshiftMode + '\'' +
                ", catchupEnabled=" + catchupEnabled +
                ", mainSources=" + mainSources +
                ", pvrECPs=" + pvrECPs +
                ", timeshiftECPs=" + timeshiftECPs +
                ", catchupTvECPs=" + catchupTvECPs +
                ", pvrDownloadEnabled=" + pvrDownloadEnabled +
                ", pvrMaxAllowedTimeToRecordInThePast=" + pvrMaxAllowedTimeToRecordInThePast +
                '}';
    }

    public List<String> getBlockingInfo()
    {
        return blockingInfo;
    }

    public void setBlockingInfo(List<String> blockingInfo)
    {
        this.blockingInfo = blockingInfo;
    }
}
