package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A programme with its description and people.
 */
public class ProgramDetailed extends Program {
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("actors")
    @Expose
    private List<String> actors;
    @SerializedName("directors")
    @Expose
    private List<String> directors;

    public String getDescription() {
        return description;
    }

    public List<String> getActors() {
        return actors;
    }

    public List<String> getDirectors() {
        return directors;
    }
}
