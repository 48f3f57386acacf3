package com.melveren.tivibucep.activity.moviedetail.view;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.purchase.view.PurchaseActivity;
import com.melveren.tivibucep.base.AlertDialogFragment;

/**
 * Handles the purchase PIN confirm button. A matching PIN opens the purchase screen or the
 * cannot-hire notice and then closes both dialogs. A mismatch keeps them open and shows an error
 * dialog on top.
 */
class MovieDetailActivity$14 implements View.OnClickListener {
  final MovieDetailActivity activity;
  final EditText pinEditText;
  final String finalPurchasePin;
  final Float price;
  final String vodDetail;
  final String vodId;
  final String movieName;
  final Dialog dialog;
  final Dialog pinDialog;

  MovieDetailActivity$14(MovieDetailActivity activity, EditText pinEditText, String finalPurchasePin, Float price, String vodDetail, String vodId, String movieName, Dialog dialog, Dialog pinDialog) {
    this.activity = activity;
    this.pinEditText = pinEditText;
    this.finalPurchasePin = finalPurchasePin;
    this.price = price;
    this.vodDetail = vodDetail;
    this.vodId = vodId;
    this.movieName = movieName;
    this.dialog = dialog;
    this.pinDialog = pinDialog;
  }
  
  @Override
  public void onClick(View view) {
    // The comparison ignores case, so entries that differ from the stored PIN only in letter case
    // are accepted.
    if (this.pinEditText.getText().toString().equalsIgnoreCase(this.finalPurchasePin)) {
      Log.e("testOdeme", "onClick: " + String.valueOf(this.price));
      // The price must not be null because it is unboxed here. Only a positive price reaches the
      // purchase screen; zero or a negative value shows the cannot-hire alert instead.
      if (this.price.floatValue() > 0.0F) {
        Intent intent = new Intent(this.activity.getContext(), PurchaseActivity.class);
        intent.putExtra("vod_detail", this.vodDetail);
        intent.putExtra("vod_id", this.vodId);
        intent.putExtra("vod_title", this.movieName);
        intent.putExtra("price", this.price);
        intent.putExtra("hasADs", this.activity.hasADs);
        this.activity.getContext().startActivity(intent);
      } else {
        AlertDialogFragment.newInstance("", this.activity.getString(R.string.lbl_cannot_hire)).show(this.activity.getSupportFragmentManager(), AlertDialogFragment.class.getSimpleName());
      }
      // This runs on both branches of a correct PIN, so the selection and PIN dialogs never stay
      // open after a match.
      this.dialog.dismiss();
      this.pinDialog.dismiss();
      return;
    }
    // Wrong PIN: show an error dialog
    Dialog errorDialog = new Dialog(this.activity.getContext());
    errorDialog.requestWindowFeature(1);
    errorDialog.getWindow().setLayout(-1, -2);
    errorDialog.setContentView(R.layout.dialog_pin_error);
    errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    ((Button)errorDialog.findViewById(R.id.dialog_pin_error_close_button)).setOnClickListener(new MovieDetailActivity$14$1(this, errorDialog));
    errorDialog.show();
  }
}
