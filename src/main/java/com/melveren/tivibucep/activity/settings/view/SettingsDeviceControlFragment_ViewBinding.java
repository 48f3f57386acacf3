/*
 * Fills the three @BindView fields of SettingsDeviceControlFragment from the fragment's inflated
 * view and clears them in unbind.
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

public class SettingsDeviceControlFragment_ViewBinding implements Unbinder {
  private SettingsDeviceControlFragment target;

  @UiThread
  public SettingsDeviceControlFragment_ViewBinding(SettingsDeviceControlFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or refers to a view of another type; the
    // quoted text names the field in that error.
    target.deviceControlTitle = Utils.findRequiredViewAsType(source, R.id.textView_device_control_title, "field 'deviceControlTitle'", TextView.class);
    target.deviceControlBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_settings_device_control_back_image, "field 'deviceControlBackImage'", ImageView.class);
    target.deviceControlDeviceList = Utils.findRequiredViewAsType(source, R.id.listView_device_control_device_list, "field 'deviceControlDeviceList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsDeviceControlFragment target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment drop its views once the binding is released.
    target.deviceControlTitle = null;
    target.deviceControlBackImage = null;
    target.deviceControlDeviceList = null;
  }
}
