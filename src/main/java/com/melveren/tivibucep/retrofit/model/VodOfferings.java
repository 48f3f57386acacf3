/*
 * Represents one page of VOD offerings, where pageInfo describes the page and pageContent holds
 * its items.
 */
package com.melveren.tivibucep.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodOfferings {

    @SerializedName("pageInfo")
    @Expose
    private PageInfo pageInfo;
    /**
     * Gson builds elements by their declared type, so each item is a plain VodOffering even when
     * the JSON also carries fields of a subclass, and those extra fields are dropped.
     */
    @SerializedName("pageContent")
    @Expose
    private List<VodOffering> pageContent = null;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<VodOffering> getPageContent() {
        return pageContent;
    }

    public void setPageContent(List<VodOffering> pageContent) {
        this.pageContent = pageContent;
    }

    @Override
    public String toString() {
        return "VodOfferings{" +
                "pageInfo=" + pageInfo +
                ", pageContent=" + pageContent +
                '}';
    }
}
