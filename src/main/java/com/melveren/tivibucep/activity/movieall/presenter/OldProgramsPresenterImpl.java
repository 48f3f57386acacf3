/*
 * Fetches a single channel's programs between the given start and end times from OBA and hands the
 * list to OldProgramsAllView. A failure is logged at CRITICAL level under this class's name.
 */
package com.melveren.tivibucep.activity.movieall.presenter;

import android.content.Context;

import com.melveren.tivibucep.activity.movieall.view.OldProgramsAllView;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;

import java.util.List;

public class OldProgramsPresenterImpl implements OldProgramsPresenter {
    private OldProgramsAllView oldprogramsView;
    private Context context;

    public OldProgramsPresenterImpl(OldProgramsAllView oldprogramsView, Context context) {
        this.oldprogramsView = oldprogramsView;
        this.context = context;
    }

    @Override
    public void getChannelPrograms(String channelId, String startTime, String endTime) {
        OBAApi.getInstance().getPrograms("tr-TR", startTime, endTime, channelId, "standard.variant",
                null, null, true, new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> response) {
                        // The response goes to the view unchanged, in the order OBA returned it.
                        oldprogramsView.setProgramList(response);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        // The view is not notified on failure, so it keeps whatever program list
                        // it already showed.
                        LoggerManager.getInstance().addBatchLog("OldProgramsPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), msg, "N/A", 0);
                    }
                });
    }
}
