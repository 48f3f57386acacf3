/*
 * Declares one public Retrofit GET that returns autocomplete suggestions as plain strings for a
 * prefix, limited to a search field and language. Null arguments are omitted from the query.
 */
package com.melveren.tivibucep.retrofit.service.oba.search;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SearchAutoCompleteInterface {
    @GET("{url}/public/search/autoComplete")
    Call<List<String>> getPrefixSearch(@Path("url") String url,
                                                    @Query("language") String language,
                                                    @Query("searchField") String searchField,
                                                    @Query("prefix") String prefix);
}
