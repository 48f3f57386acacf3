/*
 * Retrofit declarations for reading, creating, updating and deleting channel lineups under a
 * caller-supplied path prefix. Both reads and the update pass the user id as the X-Claimed-UserId
 * query parameter, while create and delete send none.
 */
package com.melveren.tivibucep.retrofit.service.oba.bc;

import com.melveren.tivibucep.retrofit.model.ChannelLineup;
import com.melveren.tivibucep.retrofit.model.ChannelLineupCreate;
import com.melveren.tivibucep.retrofit.model.ChannelLineupUpdate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChannelLineupsInterface {

    /**
     * lineupId fills the {lineupId} segment and the response is parsed as a single ChannelLineup.
     */
    @GET("{url}/private/bc/channelLineups/{lineupId}")
    Call<ChannelLineup> getChannelLineup(@Path("url") String path,
                                         @Path("lineupId") String lineupId,
                                         @Query("X-Claimed-UserId") String xClaimedUserId);

    @GET("{url}/private/bc/channelLineups")
    Call<List<ChannelLineup>> getChannelLineups(@Path("url") String path,
                                                @Query("X-Claimed-UserId") String xClaimedUserId);

    /**
     * Creates a lineup from the ChannelLineupCreate body and returns the resulting ChannelLineup.
     */
    @POST("{url}/private/bc/channelLineups")
    Call<ChannelLineup> setChannelLineups(@Path("url") String path,
                                          @Body ChannelLineupCreate channelLineupCreate);

    /**
     * Updates one lineup from the ChannelLineupUpdate body; Call<Void> discards any response body,
     * so success is judged from the response status alone.
     */
    @POST("{url}/private/bc/channelLineups/{lineupId} ")
    Call<Void> setChannelLineup(@Path("url") String path,
                                @Path("lineupId") String lineupId,
                                @Query("X-Claimed-UserId") String xClaimedUserId,
                                @Body ChannelLineupUpdate channelLineupUpdate);

    /**
     * Also Call<Void>: only the response status tells whether the deletion took place.
     */
    @DELETE("{url}/private/bc/channelLineups/{lineupId}")
    Call<Void> deleteChannelLineup(@Path("url") String path,
                                   @Path("lineupId") String lineupId);
}
