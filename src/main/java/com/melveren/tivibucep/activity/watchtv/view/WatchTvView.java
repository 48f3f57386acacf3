/*
 * Callbacks the presenter uses to push program lists and ribbon details into the view, and to ask
 * it to scroll to the last tuned channel.
 */
package com.melveren.tivibucep.activity.watchtv.view;

import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public interface WatchTvView {

    void goToLastTunedChannel();

    void setAdapterData(List<Program> dataList);

    void setRibbonVod(VodOfferingDetailed ribbonVodList);

    void setRibbonProgram(ProgramDetailed mRibbonPrograms);

}
