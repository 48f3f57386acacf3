/*
 * Declares Retrofit requests for subscriber users: list, create, read, update and delete, with the
 * caller-supplied url as the path prefix.
 */
package com.melveren.tivibucep.retrofit.service.oba.subscriber;

import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserCreate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersInterface {
    @GET("{url}/private/subscriber/users")
    Call<List<User>> getUsers(@Path("url") String url);

    @POST("{url}/private/subscriber/users")
    Call<User> createUsers(@Path("url") String url,
                           @Query("X-Claimed-UserId") String userId,
                           @Body UserCreate user);

    /**
     * Two ids travel here: the path userId names the user being removed, while claimedUserId goes
     * to the X-Claimed-UserId query parameter.
     */
    @DELETE("{url}/private/subscriber/users/{userId}")
    Call<Void> deleteUser(@Path("url") String url,
                          @Path("userId") String userId,
                          @Query("X-Claimed-UserId") String claimedUserId);

    @GET("{url}/private/subscriber/users/{userId}")
    Call<User> getUser(@Path("url") String url,
                       @Path("userId") String userId);

    /**
     * Update reuses the UserCreate body type that create sends, and it sends no claimed user id.
     */
    @POST("{url}/private/subscriber/users/{userId}")
    Call<User> updateUser(@Path("url") String url,
                          @Path("userId") String userId,
                          @Body UserCreate user);
}
