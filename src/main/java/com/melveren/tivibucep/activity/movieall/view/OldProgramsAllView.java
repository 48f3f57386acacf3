/*
 * Callbacks through which the program screen shows or dismisses loading and receives a channel's
 * program list.
 */
package com.melveren.tivibucep.activity.movieall.view;

import com.melveren.tivibucep.retrofit.model.Program;

import java.util.List;

public interface OldProgramsAllView {

    void showLoadingProgressOrange();

    void dismissDialog();

    void setProgramList(List<Program> programs);
}
