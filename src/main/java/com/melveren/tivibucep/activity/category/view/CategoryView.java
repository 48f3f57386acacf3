/*
 * Callbacks through which the category screen receives slider offerings for its pager and the
 * details of a bookmarked VOD or program for its ribbon.
 */
package com.melveren.tivibucep.activity.category.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

import java.util.List;

public interface CategoryView {
    void setViewPagerData(List<VodOffering> vodOfferingsList);
    void setRibbonVod(VodOfferingDetailed vod);
    void setRibbonProgram(ProgramDetailed program);
}
