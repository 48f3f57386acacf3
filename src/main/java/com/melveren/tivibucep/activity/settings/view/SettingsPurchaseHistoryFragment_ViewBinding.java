/*
 * Assigns the purchase history fragment's title, back image and list view from its inflated
 * layout, and clears those fields in unbind.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SettingsPurchaseHistoryFragment_ViewBinding implements Unbinder {
  private SettingsPurchaseHistoryFragment target;

  @UiThread
  public SettingsPurchaseHistoryFragment_ViewBinding(SettingsPurchaseHistoryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.purchaseHistoryTitle = Utils.findRequiredViewAsType(source, R.id.textView_purchase_history_title, "field 'purchaseHistoryTitle'", TextView.class);
    target.purchaseHistoryBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_settings_purchase_history_back_image, "field 'purchaseHistoryBackImage'", ImageView.class);
    target.purchaseHistoryListView = Utils.findRequiredViewAsType(source, R.id.listView_purchase_history_list, "field 'purchaseHistoryListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPurchaseHistoryFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resetting these fields releases the fragment's references to its views.
    target.purchaseHistoryTitle = null;
    target.purchaseHistoryBackImage = null;
    target.purchaseHistoryListView = null;
  }
}
