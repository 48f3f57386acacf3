/*
 * Gson-mapped holder for one "programId" string. It has no accessors, so the value can only be
 * filled or read through reflection, such as Gson's.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkProgram {

    @Expose
    @SerializedName("programId")
    private String programId;
}
