package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A programme's attributes (Name, Image, ...) in one language.
 */
public class ProgramAttributes {
    @SerializedName("attributes")
    @Expose
    private List<NameValuePair> attributes;

    public List<NameValuePair> getAttributes() {
        return attributes;
    }
}
