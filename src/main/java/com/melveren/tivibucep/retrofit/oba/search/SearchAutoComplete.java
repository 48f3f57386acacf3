/*
 * Defines one callback that yields a list of suggestion strings or an integer error code and
 * message.
 */
package com.melveren.tivibucep.retrofit.oba.search;

import java.util.List;

public class SearchAutoComplete {

    public interface GetListener {
        void onSuccess(List<String> suggestions);

        void onFailure(int errorCode, String errorMessage);
    }
}
