/*
 * Callbacks through which the dashboard screen receives carousel movies and the newest bookmark's
 * movie or program details, and rebuilds its ribbon.
 */
package com.melveren.tivibucep.activity.dashboard.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public interface DashboardView {
    public void updateViewPagerMovies(List<VodOffering> vodList);
    public void setRibbonVod(VodOfferingDetailed singleVod);
    public void setRibbonProgram(ProgramDetailed programDetailed);
    public void setRibbonPlayer();
}
