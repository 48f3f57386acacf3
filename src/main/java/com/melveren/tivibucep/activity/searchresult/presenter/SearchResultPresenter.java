/*
 * Declares the single call that starts a search for given query text.
 */
package com.melveren.tivibucep.activity.searchresult.presenter;

public interface SearchResultPresenter {
    void getSearchResult(String searchResult);
}
