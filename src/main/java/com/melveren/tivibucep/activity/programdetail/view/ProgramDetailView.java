package com.melveren.tivibucep.activity.programdetail.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;

/**
 * Callbacks the presenter uses to update the program detail screen. Whole programs are passed to
 * set the watchable state and the full detail, while the other setters take single, already
 * extracted values.
 */
public interface ProgramDetailView {

    // if program has no content
    void noContent();

    void setChannelId(String channelId);

    //Set movie image
    void setMovieImage(String moveImageUrl);

    //Set rating image
    void setRatingImage(int rating);

    //Set title
    void setTitle(String title);

    //Set time
    void setTime(String time);

    //Set description
    void setDescription(String description);

    //Set director
    void setDirector(String director);

    //Set starring
    void setStarring(String starring);

    //Set button of recording
    void setRecordingButton();

    //Set button of reminder
    void setReminderButton();

    //Set button of favorite
    void setFavoriteButton();

    //Set watch and recording buttons for the program's time range and channel
    void setWatchAndRecordingButton(Long startDate, Long endDate, String channelId);

    //Update program's watchable situation
    void setWatchable(ProgramDetailed programDetailed);

    //Set program detail
    void setProgramDetail(ProgramDetailed programDetailed);

    //Called after a recording is deleted
    void afterDeleteRecording();

    //Show toast
    void showToast(String toast);

    //Dismiss dialog
    void dismissDialog();
}
