package com.melveren.tivibucep.activity.moviedetail.view;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;

/**
 * Submit handler for creating a purchase PIN. It checks both fields, then stores the PIN as a
 * subscriber preference for the current user.
 */
class MovieDetailActivity$16
  implements View.OnClickListener
{
  final MovieDetailActivity activity;
  final EditText newPinEditText;
  final EditText newPinEditTextAgain;
  final Dialog createPinDialog;

  MovieDetailActivity$16(MovieDetailActivity activity, EditText newPinEditText, EditText newPinEditTextAgain, Dialog createPinDialog)
  {
    this.activity = activity;
    this.newPinEditText = newPinEditText;
    this.newPinEditTextAgain = newPinEditTextAgain;
    this.createPinDialog = createPinDialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // Empty fields are checked first so they get their own message rather than the length message.
    if ((this.newPinEditText.getText().toString().length() == 0) || (this.newPinEditTextAgain.getText().toString().length() == 0))
    {
      Toast.makeText(this.activity.getContext(), "Şifre alanları boş bırakılamaz.", 0).show();
      return;
    }
    // Each entry must be 4 to 8 characters inclusive. For example, 123 and 123456789 are rejected,
    // while 1234 and 12345678 pass.
    if ((this.newPinEditText.getText().toString().length() < 4) || (this.newPinEditText.getText().toString().length() > 8) || (this.newPinEditTextAgain.getText().toString().length() < 4) || (this.newPinEditTextAgain.getText().toString().length() > 8))
    {
      Toast.makeText(this.activity.getContext(), this.activity.getString(R.string.password_must_be_between_4_8_characters), 0).show();
      return;
    }
    // The two entries are compared ignoring case, so abcd and ABCD count as a match. The text of
    // the first field is what gets stored.
    if (this.newPinEditText.getText().toString().equalsIgnoreCase(this.newPinEditTextAgain.getText().toString()))
    {
      // Store the new purchase PIN as a subscriber preference
      ClientPreferenceUpdate update = new ClientPreferenceUpdate();
      update.setValue(this.newPinEditText.getText().toString());
      // This requires a logged-in current user. The dialog stays open until the later preference
      // reload succeeds.
      OBAApi.getInstance().setSubscriberPreference("com.ericsson.iptv.portal.avalanche.subscriber.purchasePin", App.getUserInfo().getCurrentUser().getUserId(), update, new MovieDetailActivity$16$1(this));
      return;
    }
    Toast.makeText(this.activity.getContext(), this.activity.getString(R.string.pass_do_not_match), 0).show();
  }
}
