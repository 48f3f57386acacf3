/*
 * Callback contract for fetching ratings: success hands over a List of Rating, failure an int code
 * and message.
 */
package com.melveren.tivibucep.retrofit.oba.system;

import com.melveren.tivibucep.retrofit.model.Rating;

import java.util.List;

public class Ratings {

    public interface GetListener {
        void onSuccess(List<Rating> ratingModelList);
        void onFailure(int responseCode, String responseMessage);
    }
}
