/*
 * Callback contract through which the activity receives the details of a bookmarked VOD offering
 * or program.
 */
package com.melveren.tivibucep.activity.subcategory.view;

import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;

public interface SubCategoryView {
    void setRibbonVod(VodOfferingDetailed vodOfferingDetailed);
    void setRibbonProgram(ProgramDetailed programDetailed);
}
