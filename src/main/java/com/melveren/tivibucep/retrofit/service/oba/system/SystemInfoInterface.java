/*
 * Declares one public Retrofit GET that fetches the system information object from the given url
 * prefix.
 */
package com.melveren.tivibucep.retrofit.service.oba.system;

import com.melveren.tivibucep.retrofit.model.SystemInformation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SystemInfoInterface {
    @GET("{url}/public/system/systemInfo")
    Call<SystemInformation> systemInfo(@Path("url") String url);
}
