package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A recorded programme with its attributes in every language. duration is in milliseconds.
 */
public class ProgramOnAllLanguages {
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("localizedProgramAttributes")
    @Expose
    private List<ProgramAttributes> localizedProgramAttributes;

    public Long getDuration() {
        return duration;
    }

    public List<ProgramAttributes> getLocalizedProgramAttributes() {
        return localizedProgramAttributes;
    }
}
