/*
 * Retrofit declarations for public program guide data: a time-window listing, one detailed
 * program, and several detailed programs by id, each returned as an unexecuted Call.
 */
package com.melveren.tivibucep.retrofit.service.oba.bc;

import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProgramsInterface {

    /**
     * startTime and stopTime bound the listing as strings; the sortCriteria[0] pair sends the
     * first sort rule as an attribute name plus an order.
     */
    @GET("{url}/public/bc/programs")
    Call<List<Program>> getPrograms(@Path("url") String path,
                                    @Query("language") String language,
                                    @Query("startTime") String startTime,
                                    @Query("stopTime") String stopTime,
                                    @Query("channelId") String channelId,
                                    @Query("variantId") String variantId,
                                    @Query("sortCriteria[0].attributeName") String sortCriteriaAttributeName,
                                    @Query("sortCriteria[0].sortOrder") String sortCriteriaSortOrder);

    /**
     * programId fills the {programId} segment; language and variantId are optional queries dropped
     * when null.
     */
    @GET("{url}/public/bc/programs/{programId}")
    Call<ProgramDetailed> getProgram(@Path("url") String path,
                                     @Path("programId") String programId,
                                     @Query("language") String language,
                                     @Query("variantId") String variantId);
    /**
     * Same path as getPrograms but sends programId once per list element, e.g. [p1, p2] gives
     * programId=p1&programId=p2, and parses ProgramDetailed rather than Program.
     */
    @GET("{url}/public/bc/programs")
    Call<List<ProgramDetailed>> getProgramAll(@Path("url") String path,
                                     @Query("programId") List<String> programId,
                                     @Query("language") String language,
                                     @Query("variantId") String variantId);

}
