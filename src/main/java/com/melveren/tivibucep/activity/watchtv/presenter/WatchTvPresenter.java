/*
 * Requests the watch-TV screen makes: current programs and single bookmarked items.
 */
package com.melveren.tivibucep.activity.watchtv.presenter;

public interface WatchTvPresenter {
    void getPrograms();
    void getBookmarkedMovie(final String recordingId);
    void getBookmarkedProgram(final String programId);
}
