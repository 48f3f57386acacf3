/*
 * Loads one channel's programs between a start and an end time.
 */
package com.melveren.tivibucep.activity.movieall.presenter;

public interface OldProgramsPresenter {
    void getChannelPrograms(String channelId, String startTime, String endTime);
}
