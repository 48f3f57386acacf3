/*
 * Callback contract for fetching VOD rentals: success delivers a List of VodRental, failure an int
 * code and message.
 */
package com.melveren.tivibucep.retrofit.oba.vod;

import com.melveren.tivibucep.retrofit.model.VodRental;

import java.util.List;

public class Rentals {

    public interface GetListener {
        void onSuccess(List<VodRental> vodRentalList);
        void onFailure(int responseCode, String responseMessage);
    }
}
