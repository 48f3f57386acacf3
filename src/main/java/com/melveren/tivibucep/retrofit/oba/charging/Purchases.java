/*
 * Defines one callback that yields a list of purchases on success or an integer error code and
 * message on failure.
 */
package com.melveren.tivibucep.retrofit.oba.charging;

import com.melveren.tivibucep.retrofit.model.Purchase;

import java.util.List;

public class Purchases
{
    public interface GetListener {
        void onSuccess(List<Purchase> purchases);

        void onFailure(int errorCode, String errorMessage);
    }
}
