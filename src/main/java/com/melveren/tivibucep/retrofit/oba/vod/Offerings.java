/*
 * Callback contracts for VOD offering requests, grouped in one namespace class. Two listeners
 * deliver a List of VodOffering and one delivers a single VodOfferingDetailed, and each also has
 * onFailure with an int code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public class Offerings {

    public interface GetListener {
        void onSuccess(List<VodOffering> vodOfferings);
        void onFailure(int responseCode, String responseMessage);
    }

    /**
     * Same signature as GetListener but a distinct type, so an implementation of one cannot be
     * passed where the other is expected.
     */
    public interface GetServiceIdListener {
        void onSuccess(List<VodOffering> vodOfferingList);
        void onFailure(int responseCode, String responseMessage);
    }

    public interface GetSingleListener {
        void onSuccess(VodOfferingDetailed vodOfferingDetailedModel);
        void onFailure(int responseCode, String responseMessage);
    }
}
