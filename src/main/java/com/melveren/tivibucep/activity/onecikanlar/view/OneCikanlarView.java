/*
 * Callbacks through which this screen receives loaded offerings and shows or hides a loading
 * dialog.
 */
package com.melveren.tivibucep.activity.onecikanlar.view;

import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public interface OneCikanlarView {
    void updateAllListRecyclerViewData(List<VodOffering> vodOfferingList);
    void showLoadingProgressOrange();
    void dismissDialog();
}
