package com.melveren.tivibucep.activity.moviedetail.view;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel handler for the PIN dialog. It closes only that dialog and starts no purchase.
 */
class MovieDetailActivity$15 implements View.OnClickListener {
  final MovieDetailActivity activity;
  final Dialog pinDialog;

  MovieDetailActivity$15(MovieDetailActivity activity, Dialog pinDialog) {
    this.activity = activity;
    this.pinDialog = pinDialog;
  }
  
  @Override
  public void onClick(View view) {
    this.pinDialog.dismiss();
  }
}
