/*
 * ButterKnife binding for DeviceDeleteActivity: looks up the device grid and the add button by id,
 * assigns them to the activity's fields, and clears them on unbind.
 */
package com.melveren.tivibucep.activity.devicedelete.view;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class DeviceDeleteActivity_ViewBinding implements Unbinder {
  private DeviceDeleteActivity target;

  public DeviceDeleteActivity_ViewBinding(DeviceDeleteActivity target) {
    // With no explicit root view, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDeleteActivity_ViewBinding(DeviceDeleteActivity target, View source) {
    this.target = target;

    target.deviceDeleteDeviceListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_device_delete_device_list, "field 'deviceDeleteDeviceListRecyclerView'", RecyclerView.class);
    target.deviceDeleteAddButton = Utils.findRequiredViewAsType(source, R.id.button_device_delete_add_button, "field 'deviceDeleteAddButton'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceDeleteActivity target = this.target;
    // A second unbind is an error, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceDeleteDeviceListRecyclerView = null;
    target.deviceDeleteAddButton = null;
  }
}
