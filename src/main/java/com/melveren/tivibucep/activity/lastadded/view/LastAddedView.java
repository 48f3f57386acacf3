/*
 * Callbacks the last-added screen gives its presenter: show and dismiss a loading indicator, and
 * deliver offerings to display.
 */
package com.melveren.tivibucep.activity.lastadded.view;

import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public interface LastAddedView {

    void showLoadingProgressOrange();

    void dismissDialog();

    void updateLastAddedAllRecyclerViewData(List<VodOffering> vodOfferingList);
}
