/*
 * Wires the dialog's views to PromotionDialogFragment: the constructor finds the code field and
 * both buttons in the inflated layout, assigns the field, and sets click handlers that call done
 * and close. unbind clears the field and the handlers and may run only once.
 */
package com.melveren.tivibucep.fragment.promotion;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class PromotionDialogFragment_ViewBinding implements Unbinder {
  private PromotionDialogFragment target;

  private View viewfbe;

  private View viewfbd;

  public PromotionDialogFragment_ViewBinding(final PromotionDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etPromotion = Utils.findRequiredViewAsType(source, R.id.etPromotion, "field 'etPromotion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_promosyon_dialog_exit_yes, "method 'done'");
    viewfbe = view;
    // DebouncingOnClickListener drops a second click that arrives in the same frame, so a double
    // tap does not start done twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_promosyon_dialog_exit_no, "method 'close'");
    viewfbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionDialogFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPromotion = null;

    viewfbe.setOnClickListener(null);
    viewfbe = null;
    viewfbd.setOnClickListener(null);
    viewfbd = null;
  }
}
