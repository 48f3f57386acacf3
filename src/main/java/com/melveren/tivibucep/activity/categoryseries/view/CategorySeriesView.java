/*
 * Methods a category-series screen implements so it can be handed its view pager offerings and
 * ribbon content, which comes either from a VOD offering or from a program.
 */
package com.melveren.tivibucep.activity.categoryseries.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public interface CategorySeriesView {

    void setViewPagerData(List<VodOffering> vodOfferingList);

    void setRibbonVod(VodOfferingDetailed vodOfferingDetailed);

    void setRibbonProgram(ProgramDetailed programDetailed);

}
