/*
 * Callback pair for a watch-list load: offerings on success, nothing on failure.
 */
package com.melveren.tivibucep.retrofit.model;

public interface WatchListListener {

    void onSuccessWatchList(VodOfferings vodOfferings);

    void onFailWatchList();

}
