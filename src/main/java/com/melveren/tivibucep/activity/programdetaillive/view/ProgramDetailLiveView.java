/*
 * Declares what the live program detail screen offers its callers: filling program text and lists,
 * starting, changing and releasing playback, setting favorite, lock and recording controls, and
 * showing toasts and progress. Only setParentalControl returns a value; every other method returns
 * nothing.
 */
package com.melveren.tivibucep.activity.programdetaillive.view;

import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;

import java.util.List;

public interface ProgramDetailLiveView {

    void isForbiddenChannel(boolean isTimeFilterForbiddenChannel, boolean isAdultChannel, boolean isMonthlyLimitForbidden, String monthlyWatchingTime);

    void setLockedAndFavChannel(String channelNumberStr);

    void closeController();

    void getEpgLists(String channelCode);

    void setFavoriteButton(String channelNumberStr);

    void setRecordingButton(String programCode, String channelCode);

    /**
     * serviceType is a boxed Integer and may be passed as null, while bookmarkId is a primitive
     * int and always has a value.
     */
    void initializePlayer(String videoUrl, Integer serviceType, int bookmarkId);

    void setCurrentProgram(ProgramDetailed currentProgram, String channelNumberStr);

    void setEpgList(List<Program> epgList);

    void setNextProgramsData(List<Program> programs);

    void setOldProgramsData(List<Program> programs);

    void setTitle(String title);

    void setTime(String time);

    void setRating(int rating);

    void setDescription(String description);

    void setDirectors(String directors);

    void setStarrings(String starrings);

    void getProgramDetail(String programCode);

    void showToast(String toast_message);

    void notifyTvListData();

    void releasePlayer();

    void setDurationText(String duration);

    void removeHandler();

    void showLoadingProgress();

    /**
     * isHD is a boxed Boolean, so callers may pass null; an implementation that unboxes it without
     * a check throws NullPointerException.
     */
    void changeChannel(String channelId, Boolean isHD);

    void setEpgAdapter();

    void dismissLoadingProgress();

    void setIsTimeShift(boolean isTimeShift);

    void setChannelProperties(String channelName, String channelLogo);

    void isTimeshiftAllowed(Boolean allowed);

    void isPVRAllowed(Boolean allowed);

    void updateRecyclerChannelList(List<Channel> channelList, String channelNumberStr);

    void playCircle(long currentTime, long programStartTime);

    /**
     * Returns a program list, so callers must use the returned list rather than expect the
     * argument to be changed.
     */
    List<Program> setParentalControl(List<Program> programs);
}
