/*
 * Declares three overloads of one Retrofit POST to the private search results endpoint, and Java
 * picks one by its argument list. Two of them send the criteria as a serialized SearchRequest
 * body. The third spreads the criteria over query parameters instead.
 */
package com.melveren.tivibucep.retrofit.service.oba.search;

import com.melveren.tivibucep.retrofit.model.SearchRequest;
import com.melveren.tivibucep.retrofit.model.SearchResult;
import com.melveren.tivibucep.retrofit.model.SearchTerm;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchResultsInterface {
    @POST("{url}/private/search/results")
    Call<List<SearchResult>> getSearchResult(@Path("url") String url,
                                             @Query("X-Claimed-UserId") String userId,
                                             @Body SearchRequest searchRequest);

    /**
     * Same as the body variant above, but adds an ebcs query value, which is omitted when null.
     */
    @POST("{url}/private/search/results")
    Call<List<SearchResult>> getSearchResult(@Path("url") String url,
                                             @Query("X-Claimed-UserId") String userId,
                                             @Body SearchRequest searchRequest,
                                             @Query("ebcs") String ebcs);

    @POST("{url}/private/search/results")
    Call<List<SearchResult>> getSearchResult(@Path("url") String url,
                                             @Query("X-Claimed-UserId") String userId,
                                             @Query("searchField") String searchField,
                                             @Query("searchValue") String searchValue,
                                             @Query("searchTerms") SearchTerm searchTerm,
                                             @Query("mediaTypes") List<String> mediaTypes,
                                             @Query("language") String language,
                                             @Query("maxResultNumber") Integer maxResultNumber,
                                             @Query("rating") String rating);
}
