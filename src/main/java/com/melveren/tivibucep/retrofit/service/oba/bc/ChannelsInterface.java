/*
 * Retrofit declarations for reading broadcast channels: the filtered channel list, one channel by
 * id, and one variant of a channel, each under a caller-supplied path prefix.
 */
package com.melveren.tivibucep.retrofit.service.oba.bc;

import com.melveren.tivibucep.retrofit.model.Channel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChannelsInterface {

    /**
     * Each exclude flag is a nullable Boolean sent as true or false; a null flag, like a null
     * equipmentId or user id, is omitted from the query.
     */
    @GET("{url}/private/bc/channels")
    Call<List<Channel>> getChannelList(@Path("url") String path,
                                       @Query("X-Claimed-UserId") String xClaimedUserId,
                                       @Query("excludeNonSubscribed") Boolean excludeNonSubscribed,
                                       @Query("excludeNonAllowedEbcs") Boolean excludeNonAllowedEbcs,
                                       @Query("excludeNonCapable") Boolean excludeNonCapable,
                                       @Query("excludeRegionBlockedOut") Boolean excludeRegionBlockedOut,
                                       @Query("equipmentId") String equipmentId);

    /**
     * The response for this single channelId is parsed as a List of Channel.
     */
    @GET("{url}/private/bc/channels/{channelId}")
    Call<List<Channel>> getChannel(@Path("url") String path,
                                   @Path("channelId") String channelId);

    /**
     * Both ids fill path segments, and the variant lookup yields a single Channel rather than a
     * list.
     */
    @GET("{url}/private/bc/channels/{channelId}/{variantId}")
    Call<Channel> getChannelVariant(@Path("url") String path,
                                    @Path("channelId") String channelId,
                                    @Path("variantId") String variantId);
}
