/*
 * Declares the Retrofit calls that list, create and delete bookmarks under a url prefix the caller
 * supplies. Listing and creating name the user by a query parameter, while deletion uses only the
 * bookmark id.
 */
package com.melveren.tivibucep.retrofit.service.oba.bookmark;

import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BookmarkCreate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BookmarkInterface {
    /**
     * The user id goes as a query parameter, not a header. Retrofit leaves out a null query value,
     * so a null id sends the request without it.
     */
    @GET("{url}/private/bookmarks")
    Call<List<Bookmark>> getBookmarks(@Path("url") String url,
                                      @Query("X-Claimed-UserId") String userId);

    @POST("{url}/private/bookmarks")
    Call<Bookmark> setBookmark(@Path("url") String url,
                               @Query("X-Claimed-UserId") String userId,
                               @Body BookmarkCreate body);

    @DELETE("{url}/private/bookmarks/{bookmarkId}")
    Call<Void> deleteBookmark(@Path("url") String url,
                              @Path("bookmarkId") String bookmarkId);
}
