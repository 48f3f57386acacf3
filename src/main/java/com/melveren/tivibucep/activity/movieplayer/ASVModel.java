/*
 * Holds one stream track description read from JSON by Gson. Each @SerializedName gives the JSON
 * key, and @Expose keeps the field when Gson is set to skip unannotated fields. Every value is
 * kept as a String, including numeric ones such as bitrate, width and height, so callers must
 * parse them themselves.
 */
package com.melveren.tivibucep.activity.movieplayer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASVModel
{
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("codec")
    @Expose
    private String codec;
    @SerializedName("bitrate")
    @Expose
    private String bitrate;
    @SerializedName("channelcount")
    @Expose
    private String channelCount;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("width")
    @Expose
    private String width;
    @SerializedName("height")
    @Expose
    private String height;

    public String getDescription()
    {
        return description;
    }

    public String getLanguage()
    {
        return language;
    }

    /**
     * Language and height are the only fields with setters; the others keep whatever Gson filled
     * in.
     */
    public void setLanguage(String language)
    {
        this.language = language;
    }

    public String getCodec()
    {
        return codec;
    }

    public String getBitrate()
    {
        return bitrate;
    }

    public String getChannelCount()
    {
        return channelCount;
    }

    public String getType()
    {
        return type;
    }

    public String getWidth()
    {
        return width;
    }

    public String getHeight()
    {
        return height;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    /**
     * Lists all eight fields in declaration order; a null field appears as the text null.
     */
    @Override
    public String toString()
    {
        return "ASVModel{" +
                "description='" + description + '\'' +
                ", language='" + language + '\'' +
                ", codec='" + codec + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", channelCount='" + channelCount + '\'' +
                ", type='" + type + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
