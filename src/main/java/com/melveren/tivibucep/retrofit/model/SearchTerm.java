/*
 * Maps one search criterion object: a searchField name, its list of searchValues and an
 * excludeFromResult flag, each bound to the JSON key of the same name.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTerm {

    @SerializedName("searchField")
    @Expose
    private String searchField;
    /**
     * Null when the key is absent or the value was never set, which differs from an empty list.
     */
    @SerializedName("searchValues")
    @Expose
    private List<String> searchValues = null;
    /**
     * A boxed Boolean, so an unset value stays null, and because Gson omits null fields by default
     * it is left out of serialized JSON rather than written as false.
     */
    @SerializedName("excludeFromResult")
    @Expose
    private Boolean excludeFromResult;

    public String getSearchField() {
        return searchField;
    }

    public void setSearchField(String searchField) {
        this.searchField = searchField;
    }

    public List<String> getSearchValues() {
        return searchValues;
    }

    public void setSearchValues(List<String> searchValues) {
        this.searchValues = searchValues;
    }

    public Boolean getExcludeFromResult() {
        return excludeFromResult;
    }

    public void setExcludeFromResult(Boolean excludeFromResult) {
        this.excludeFromResult = excludeFromResult;
    }

    @Override
    public String toString() {
        return "SearchTerm{" +
                "searchField='" + searchField + '\'' +
                ", searchValues=" + searchValues +
                ", excludeFromResult=" + excludeFromResult +
                '}';
    }
}
