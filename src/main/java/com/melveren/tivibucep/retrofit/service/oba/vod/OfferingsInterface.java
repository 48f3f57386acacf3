/*
 * Declares Retrofit GETs against the public VOD offerings endpoint: two listing queries and one
 * detail read by vodId. The two listing methods share the same URL and most of their parameters
 * but differ in return type. The same server call can therefore be parsed either as a list of
 * VodOffering or as a single VodOfferings object.
 */
package com.melveren.tivibucep.retrofit.service.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferings;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OfferingsInterface {
    /**
     * Only one sort criterion can be sent, as index 0 of sortCriteria. List arguments become
     * repeated query parameters, and null ones are skipped so the server applies its defaults.
     */
    @GET("{url}/public/vod/offerings")
    Call<List<VodOffering>> getOfferings(@Path("url") String url,
                                         @Query("language") String language,
                                         @Query("recursiveCategories") Boolean recursiveCategories,
                                         @Query("ebcs") String ebcs,
                                         @Query("serviceIds") List<String> serviceIds,
                                         @Query("pageNumber") Integer pageNumber,
                                         @Query("pageSize") Integer pageSize,
                                         @Query("categoryId") String categoryId,
                                         @Query("includeMetadata") Boolean includeMetadata,
                                         @Query("vodIds") List<String> vodIds,
                                         @Query("excludePartOfOfferingData") Boolean excludePartOfOfferingData,
                                         @Query("ifilter") String ifilter,
                                         @Query("sortCriteria[0].attributeName") String attributeName,
                                         @Query("sortCriteria[0].sortOrder") String sortOrder);

    /**
     * Takes the same parameters as getOfferings except vodIds and excludePartOfOfferingData, and
     * decodes the reply into VodOfferings. Paging still relies on pageNumber and pageSize.
     */
    @GET("{url}/public/vod/offerings")
    Call<VodOfferings> getVodOfferingsServiceIds(
            @Path("url") String url,
            @Query("language") String language,
            @Query("recursiveCategories") Boolean recursiveCategories,
            @Query("ebcs") String ebcs,
            @Query("serviceIds") List<String> servicesIds,
            @Query("pageNumber") Integer pageNumber,
            @Query("pageSize") Integer pageSize,
            @Query("categoryId") String categoryId,
            @Query("includeMetadata") Boolean includeMetadata,
            @Query("ifilter") String ifilter,
            @Query("sortCriteria[0].attributeName") String attributeName,
            @Query("sortCriteria[0].sortOrder") String soerOrder
    );
    /**
     * Reads one offering by its path id; language and includeMetadata are optional query values.
     */
    @GET("{url}/public/vod/offerings/{vodId}")
    Call<VodOfferingDetailed> getOneOffering(@Path("url") String url,
                                             @Path("vodId") String vodId,
                                             @Query("language") String language,
                                             @Query("includeMetadata") Boolean includeMetadata);
}
