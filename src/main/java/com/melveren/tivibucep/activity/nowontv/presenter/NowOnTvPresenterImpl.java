/*
 * Loads, for every channel in the app's shared channel list, the programs in a ten-millisecond
 * window starting at the current time and shows those that have already started. The loading
 * indicator is shown once, then one request is made per channel. Every result for every channel is
 * added to one list, so each successful response passes all programs gathered so far to the view
 * and dismisses the dialog. A failed request dismisses the dialog and adds a critical entry to the
 * batch log.
 */
package com.melveren.tivibucep.activity.nowontv.presenter;

import android.content.Context;
import android.util.Log;

import com.melveren.tivibucep.activity.nowontv.view.NowOnTvView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.SortCriteria;
import com.melveren.tivibucep.retrofit.model.SortCriterion;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;

import java.util.ArrayList;
import java.util.List;

public class NowOnTvPresenterImpl implements NowOnTvPresenter {

    private NowOnTvView nowOnTvView;
    private Context context;
    /**
     * Read once in the constructor, so channels added to the shared info later are not requested.
     */
    private List<Channel> channelList;

    public NowOnTvPresenterImpl(NowOnTvView nowOnTvView, Context context) {
        this.nowOnTvView = nowOnTvView;
        this.context = context;
        this.channelList = App.getGeneralInfo().getChannelList();
    }

    @Override
    public void getPrograms() {
        nowOnTvView.showLoadingProgressOrange();

        // Shared by all channel callbacks; it grows with each successful response and is never
        // cleared inside getPrograms.
        List<Program> programList = new ArrayList<>();

        String sampleTime = String.valueOf(System.currentTimeMillis());
        // Stop time is ten milliseconds after the start time; for example a start of 1000 gives
        // "1010".
        String stopTime = String.valueOf(Long.parseLong(sampleTime)+10);
        SortCriterion sortCriterion = new SortCriterion();
        sortCriterion.setAttributeName("CHANNEL_ID");
        sortCriterion.setSortOrder("ASCENDING");
        List<SortCriterion> sortCriterionList = new ArrayList<>();
        sortCriterionList.add(sortCriterion);
        SortCriteria sortCriteria = new SortCriteria();
        sortCriteria.setSortCriterionList(sortCriterionList);
        // With a null channel list no request is made, and dismissDialog is not reached from here.
        if (channelList != null){
            for (int i = 0; i<channelList.size(); i++){
                OBAApi.getInstance().getPrograms("tr-TR",
                        sampleTime,
                        stopTime,
                        channelList.get(i).getChannelId(),
                        "standard.variant",
                        "CHANNEL_ID",
                        "ASCENDING",
                        false,
                        new Programs.GetListener() {
                            @Override
                            public void onSuccess(List<Program> programsList) {
                                // Keep only programs that have already started
                                for (int x = 0; x < programsList.size(); x++){
                                    // Entries whose start time is still in the future are removed
                                    // from the response list itself.
                                    if (programsList.get(x).getStartTime() > System.currentTimeMillis()){
                                        programsList.remove(x);
                                        // Stepping back keeps the index on the element that
                                        // shifted into the removed slot; with [started, future,
                                        // started], x=1 is removed, x drops to 0, and the loop
                                        // then checks the former third item at index 1.
                                        x--;
                                    } else {
                                        if (programsList.size() != 0){
                                            programList.add(programsList.get(x));
                                        }
                                    }
                                }
                                // The same list object is passed on every success, so the view
                                // receives the accumulated programs of all channels answered so
                                // far.
                                nowOnTvView.setAdapterData(programList);
                                nowOnTvView.dismissDialog();
                            }

                            @Override
                            public void onFailure(int code, String errorMessage) {
                                // The status code and message are only written to the log; the
                                // view is not told about the failure beyond dismissing the dialog.
                                Log.e("errorLog", code + " onFailure: " + errorMessage);
                                nowOnTvView.dismissDialog();
                                // Tagged with this class name and a sequence number taken from
                                // LoggerManager; the remaining fields are fixed as "N/A" and 0.
                                LoggerManager.getInstance().addBatchLog("NowOnTvPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(),
                                        errorMessage, "N/A", 0);
                            }
                        });
            }
        }
    }
}
