/*
 * Connects RateDialogFragment to its inflated layout. The constructor stores tvMessage in
 * dialogMessage and attaches debounced click listeners that forward btNo and btYes to no() and
 * yes(). unbind reverses this and drops the fragment reference.
 */
package com.melveren.tivibucep.fragment.rate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
  private RateDialogFragment target;

  private View btNo;

  private View btYes;

  public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // the message.
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'dialogMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btNo, "method 'no'");
    btNo = view;
    // Debouncing drops a quick second tap, so no() or yes() is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no();
      }
    });
    view = Utils.findRequiredView(source, R.id.btYes, "method 'yes'");
    btYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yes();
      }
    });
  }

  @Override
  public void unbind() {
    RateDialogFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMessage = null;

    btNo.setOnClickListener(null);
    btNo = null;
    btYes.setOnClickListener(null);
    btYes = null;
  }
}
