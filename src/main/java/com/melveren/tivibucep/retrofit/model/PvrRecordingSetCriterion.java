/*
 * One search criterion for a recording-set request: a language string plus a list of
 * PvrRecordingSetCriteriaTerm values. Gson serializes both under "language" and "terms".
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PvrRecordingSetCriterion {

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("terms")
    private List<PvrRecordingSetCriteriaTerm> terms;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns the stored list reference, so changes made by the caller show up in this criterion.
     */
    public List<PvrRecordingSetCriteriaTerm> getTerms() {
        return terms;
    }

    public void setTerms(List<PvrRecordingSetCriteriaTerm> terms) {
        this.terms = terms;
    }

    /**
     * With nothing set, this prints "PvrRecordingSetCriterion{language='null', terms=null}".
     */
    @Override
    public String toString() {
        return "PvrRecordingSetCriterion{" +
                "language='" + language + '\'' +
                ", terms=" + terms +
                '}';
    }

}
