/*
 * Screen callbacks: showLoadingProgressOrange before loading, setRecyclerView with the loaded
 * items.
 */
package com.melveren.tivibucep.activity.movieallseries.view;

import com.melveren.tivibucep.retrofit.model.StaticVOD;

import java.util.List;

public interface MovieAllSeriesView {
    void showLoadingProgressOrange();
    void setRecyclerView(List<StaticVOD> staticVODS);
    void dismissDialog();
}
