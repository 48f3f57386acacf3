package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraAdResponseModel;

public class Ad {

    public interface GetListener {
        void onSuccess(EraAdResponseModel eraAdResponseModel);

        void onFailure(int errorCode, String message);
    }
}
