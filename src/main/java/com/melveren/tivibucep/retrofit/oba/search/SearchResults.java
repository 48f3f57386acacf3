/*
 * Defines one callback for a search post: success yields a list of SearchResult, and failure gets
 * an integer code and message.
 */
package com.melveren.tivibucep.retrofit.oba.search;

import com.melveren.tivibucep.retrofit.model.SearchResult;

import java.util.List;

public class SearchResults {

    public interface PostListener {
        void onSuccess(List<SearchResult> searchResult);

        void onFailure(int errorCode, String errorMessage);
    }
}
