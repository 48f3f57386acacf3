/*
 * Groups the listener for a recommendations request: success receives an EraMovieModel, and
 * failure receives a status code and a message.
 */
package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraMovieModel;

public class Recommendations {

    public interface GetListener {
        void onSuccess(EraMovieModel responseModel);

        void onFailure(int statusCode, String message);
    }
}
