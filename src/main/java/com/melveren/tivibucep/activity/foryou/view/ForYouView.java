/*
 * Callbacks the presenter uses to show and hide progress and to deliver loaded offerings.
 */
package com.melveren.tivibucep.activity.foryou.view;

import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public interface ForYouView {

    void showLoadingProgressOrange();

    void updateAllListRecyclerViewData(List<VodOffering> vodOfferings);

    void dismissDialog();

}
