/*
 * Callbacks a watch-again screen gives its presenter: a loading state, pager content from a list
 * of offerings, and a ribbon filled from either a detailed VOD or a program.
 */
package com.melveren.tivibucep.activity.watchagain.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public interface WatchAgainView {

    void showLoadingProgressOrange();
    void updateViewPagerMovies(List<VodOffering> vodOfferingList);
    void setRibbonVod(VodOfferingDetailed vodOfferingDetailed);
    void setRibbonProgram(ProgramDetailed programDetailed);
    void dismissDialog();
}
