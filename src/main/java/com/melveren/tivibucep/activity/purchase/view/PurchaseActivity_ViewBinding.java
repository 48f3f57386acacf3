/*
 * Binds the four views PurchaseActivity reads from its layout to its fields, failing if any is
 * missing, and clears them again on unbind.
 */
package com.melveren.tivibucep.activity.purchase.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // With no view given, the activity window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.purchaseBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_purchase_back_image, "field 'purchaseBackImage'", ImageView.class);
    target.purchaseMobilePayment = Utils.findRequiredViewAsType(source, R.id.dialog_rent_mobile_payment_layout, "field 'purchaseMobilePayment'", LinearLayout.class);
    target.purchaseCreditCardPayment = Utils.findRequiredViewAsType(source, R.id.dialog_rent_credit_card_payment_layout, "field 'purchaseCreditCardPayment'", LinearLayout.class);
    target.purchaseBillPayment = Utils.findRequiredViewAsType(source, R.id.dialog_rent_bill_payment_layout, "field 'purchaseBillPayment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseBackImage = null;
    target.purchaseMobilePayment = null;
    target.purchaseCreditCardPayment = null;
    target.purchaseBillPayment = null;
  }
}
