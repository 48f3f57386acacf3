package com.melveren.tivibucep.activity.programdetail.presenter;

/**
 * Actions the program detail screen can request. Reminders and favourites are keyed by program id,
 * but deleting a recording takes the record id.
 */
public interface ProgramDetailPresenter {

    //Get program details
    void getProgramDetails(String programId);

    //Set reminder
    void setReminder(String channelName, String programTitle, String programId);

    //Delete reminder
    void deleteReminder(String programId);

    //Add fav
    void addFav(String programId);

    //Delete fav
    void deleteFav(String programId);

    //Delete recording
    void deleteRecording(String recordId);

    //Set recording
    void setRecording(String channelId, String programId);

}
