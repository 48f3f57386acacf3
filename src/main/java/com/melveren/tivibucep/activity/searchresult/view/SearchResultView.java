/*
 * Lets a presenter hand a list of search hits to the screen for display.
 */
package com.melveren.tivibucep.activity.searchresult.view;

import com.melveren.tivibucep.retrofit.model.SearchResult;

import java.util.List;

public interface SearchResultView {
    void setAdapterData(List<SearchResult> searchResultList);
}
