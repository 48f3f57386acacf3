/*
 * Fetches data for a watch-TV screen from the OBA API and pushes the results to a WatchTvView.
 * getPrograms sends one request per channel in the app's general info and, as each response
 * arrives, adds that channel's first on-air program to one shared list and passes the whole list
 * to the view again. getBookmarkedMovie and getBookmarkedProgram each fetch one item by id and
 * hand it to the matching ribbon setter. Failures are only logged, so the view gets no callback
 * when a request fails.
 */
package com.melveren.tivibucep.activity.watchtv.presenter;

import android.util.Log;

import com.melveren.tivibucep.activity.watchtv.view.WatchTvView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;

import java.util.ArrayList;
import java.util.List;

public class WatchTvPresenterImpl implements WatchTvPresenter {

    private WatchTvView watchTvView ;
    private List<Channel> channelList;
    /**
     * Not reset between calls, so a second getPrograms call appends to the programs from the
     * first; entries follow response arrival order, not channel order.
     */
    private List<Program> programList = new ArrayList<>();

    public WatchTvPresenterImpl(WatchTvView watchTvView) {
        this.watchTvView = watchTvView;
        // Taken at construction; getPrograms reads the list again before using it.
        channelList = App.getGeneralInfo().getChannelList();

    }

    @Override
    public void getPrograms() {

        // One timestamp for both time arguments, so every channel is asked about the same instant.
        String currentTimeMillis = String.valueOf(System.currentTimeMillis());
        // With no general info or no channel list, no request is sent and the view is never
        // updated.
        if(App.getGeneralInfo() != null && App.getGeneralInfo().getChannelList() != null){
            channelList = App.getGeneralInfo().getChannelList();

            for (int i = 0; i <channelList.size() ; i++) {

                // Each channel gets its own request and callback, so three channels give three
                // separate updates to the view.
                OBAApi.getInstance().getPrograms("tr-TR", currentTimeMillis, currentTimeMillis,
                        channelList.get(i).getChannelId(),
                        "standard.variant",
                        "CHANNEL_ID",
                        "ASCENDING",
                        false,
                        new Programs.GetListener() {
                            @Override
                            public void onSuccess(List<Program> list) {
                                if (list.size() != 0) {
                                    // Add the first program currently on air for this channel
                                    for (int i = 0; i < list.size(); i++) {
                                        // On air means started before now and ending after now;
                                        // start 1000 with duration 500 passes at now 1200 (1000 <
                                        // 1200, 1500 > 1200) but not at now 1600, and now is read
                                        // afresh here, not taken from the timestamp sent.
                                        if (list.get(i).getStartTime() < System.currentTimeMillis() &&
                                            list.get(i).getStartTime() + list.get(i).getDuration() > System.currentTimeMillis()) {
                                            programList.add(list.get(i));
                                            // The view gets the same growing list object each
                                            // time; the break keeps at most one program per
                                            // channel.
                                            watchTvView.setAdapterData(programList);
                                            break;
                                        }

                                    }

                                }


                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                // Logged locally and to the batch logger; the list and view stay
                                // unchanged, so that channel is simply left out.
                                Log.e("errorLog", errorCode + " onFailure: " + errorMessage);
                                LoggerManager.getInstance().addBatchLog("WatchTvPresenterImpl", "CRITICAL",
                                        LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                            }
                        });

            }
        }


    }

    @Override
    public void getBookmarkedMovie(String recordingId) {

        // The result goes straight to the ribbon; on failure the ribbon keeps whatever it showed
        // before.
        OBAApi.getInstance().getSingleVodOffering("tr-TR",
                true,
                recordingId,
                new Offerings.GetSingleListener() {
                    @Override
                    public void onSuccess(VodOfferingDetailed item) {
                        watchTvView.setRibbonVod(item);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Log.e("errorLog", errorCode + " onFailure: " + errorMessage);
                        LoggerManager.getInstance().addBatchLog("WatchTvPresenterImpl", "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }

                });
    }

    @Override
    public void getBookmarkedProgram(String programId) {
        // Same pattern as getBookmarkedMovie, but fetching a program by id and filling the ribbon
        // through setRibbonProgram.
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant",
                new Programs.GetSingleListener() {
                    @Override
                    public void onSuccess(ProgramDetailed item) {
                        watchTvView.setRibbonProgram(item);

                    }
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Log.e("errorLog", errorCode + " onFailure: " + errorMessage);
                        LoggerManager.getInstance().addBatchLog("WatchTvPresenterImpl", "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }

                });
    }
}
