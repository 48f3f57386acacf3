package com.melveren.tivibucep.activity.programdetaillive.presenter;

import java.util.List;

/**
 * Actions for the live program detail screen, covering timeshift, favourites, bookmarks,
 * recordings and program data for a channel.
 */
public interface ProgramDetailLivePresenter {

    //Getting all programs
    void getAllPrograms();

    //Getting channel list
    void getChannelList();

    //Timeshift request
    void timeshift(final Long time, final List<String> watchAbleChannelList, final Boolean play);

    //Add or remove from fav
    void addFavorite(String id);

    /**
     * Counterpart of addFavorite. The comment above that method covers both adding and removing.
     */
    void deleteFavorite(String id);

    //Set bookmark
    void setBookmark(String id);

    //Request recording
    void setRecording(String recordingName, String channelId);

    //Delete recording
    void deleteRecording(String recordId);

    //Get epg by channel id
    void getEpgDatas(String channelId, String start, String end);

    //Get program detailed with program id
    void getProgramDetail(String id);

    //Get channel programs
    void getChannelPrograms(String channelId, String channelCode, String epgServiceId);

    //Get next program detail
    void getNextProgramDetail(String channelId);

    void emptyProgramList(String channelId);

    void setLastTunedChannelId(String channelId);
}
