package com.melveren.tivibucep.activity.moviedetail.view;

import android.app.Dialog;
import android.view.View;

/**
 * Close button handler of the wrong-PIN dialog. It dismisses only that dialog, so the PIN dialog
 * stays open for another try.
 */
class MovieDetailActivity$14$1 implements View.OnClickListener {
  final MovieDetailActivity$14 clickListener;
  final Dialog errorDialog;

  MovieDetailActivity$14$1(MovieDetailActivity$14 clickListener, Dialog errorDialog) {
    this.clickListener = clickListener;
    this.errorDialog = errorDialog;
  }
  
  @Override
  public void onClick(View view) {
    this.errorDialog.dismiss();
  }
}
