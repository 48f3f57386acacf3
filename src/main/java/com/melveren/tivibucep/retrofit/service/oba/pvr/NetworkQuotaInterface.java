/*
 * Declares one Retrofit GET that reads the network recording quota for the user id passed as a
 * query parameter.
 */
package com.melveren.tivibucep.retrofit.service.oba.pvr;

import com.melveren.tivibucep.retrofit.model.PvrQuota;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NetworkQuotaInterface {
    @GET("{url}/private/pvr/networkQuota")
    Call<PvrQuota> getQuota(@Path("url") String url, @Query("X-Claimed-UserId") String userId);
}
