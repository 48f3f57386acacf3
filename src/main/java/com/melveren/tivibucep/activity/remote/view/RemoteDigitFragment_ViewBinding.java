/*
 * Connects RemoteDigitFragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each required view by id in the given root view, casts it to ImageView and
 * stores it in the matching fragment field. unbind sets all thirteen fields back to null and drops
 * the fragment reference, so it can succeed only once per binding.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class RemoteDigitFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private RemoteDigitFragment target;

  public RemoteDigitFragment_ViewBinding(RemoteDigitFragment target, View source) {
    this.target = target;

    // Each lookup is required. A view that is absent from the layout or is not an ImageView makes
    // construction fail, and the quoted field description names the field in that error.
    target.remoteDigitToMouseImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_mouse, "field 'remoteDigitToMouseImage'", ImageView.class);
    target.remoteDigit1 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_1, "field 'remoteDigit1'", ImageView.class);
    target.remoteDigit2 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_2, "field 'remoteDigit2'", ImageView.class);
    target.remoteDigit3 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_3, "field 'remoteDigit3'", ImageView.class);
    target.remoteDigit4 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_4, "field 'remoteDigit4'", ImageView.class);
    target.remoteDigit5 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_5, "field 'remoteDigit5'", ImageView.class);
    target.remoteDigit6 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_6, "field 'remoteDigit6'", ImageView.class);
    target.remoteDigit7 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_7, "field 'remoteDigit7'", ImageView.class);
    target.remoteDigit8 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_8, "field 'remoteDigit8'", ImageView.class);
    target.remoteDigit9 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_9, "field 'remoteDigit9'", ImageView.class);
    target.remoteDigit0 = Utils.findRequiredViewAsType(source, R.id.imageView_remote_0, "field 'remoteDigit0'", ImageView.class);
    target.remoteDigitNumericBack = Utils.findRequiredViewAsType(source, R.id.imageView_remote_numeric_back, "field 'remoteDigitNumericBack'", ImageView.class);
    target.remoteDigitNumericOK = Utils.findRequiredViewAsType(source, R.id.imageView_remote_numeric_ok, "field 'remoteDigitNumericOK'", ImageView.class);
  }

  @Override
  public void unbind() {
    RemoteDigitFragment target = this.target;
    // A second unbind call throws instead of silently running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above already rejects any later
    // call.
    this.target = null;

    target.remoteDigitToMouseImage = null;
    target.remoteDigit1 = null;
    target.remoteDigit2 = null;
    target.remoteDigit3 = null;
    target.remoteDigit4 = null;
    target.remoteDigit5 = null;
    target.remoteDigit6 = null;
    target.remoteDigit7 = null;
    target.remoteDigit8 = null;
    target.remoteDigit9 = null;
    target.remoteDigit0 = null;
    target.remoteDigitNumericBack = null;
    target.remoteDigitNumericOK = null;
  }
}
