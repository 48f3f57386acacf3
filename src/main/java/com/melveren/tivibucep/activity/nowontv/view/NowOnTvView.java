/*
 * View contract for a loading indicator and for delivering the program list.
 */
package com.melveren.tivibucep.activity.nowontv.view;

import com.melveren.tivibucep.retrofit.model.Program;

import java.util.List;

public interface NowOnTvView {
    void showLoadingProgressOrange();
    void dismissDialog();

    void setAdapterData(List<Program> programList);
}
