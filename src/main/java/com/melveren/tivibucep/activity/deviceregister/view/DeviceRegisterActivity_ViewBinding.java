/*
 * ButterKnife-style binding that fills the activity's two annotated view fields from its view tree
 * and clears them again on unbind.
 */
package com.melveren.tivibucep.activity.deviceregister.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class DeviceRegisterActivity_ViewBinding implements Unbinder {
  private DeviceRegisterActivity target;

  public DeviceRegisterActivity_ViewBinding(DeviceRegisterActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this is built.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceRegisterActivity_ViewBinding(DeviceRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different view type; the
    // description string names the field in that error.
    target.deviceRegisterNameEditText = Utils.findRequiredViewAsType(source, R.id.editText_device_register_device_name, "field 'deviceRegisterNameEditText'", EditText.class);
    target.deviceRegisterAddDeviceButton = Utils.findRequiredViewAsType(source, R.id.button_device_register_add_device, "field 'deviceRegisterAddDeviceButton'", Button.class);
  }

  @Override
  public void unbind() {
    DeviceRegisterActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRegisterNameEditText = null;
    target.deviceRegisterAddDeviceButton = null;
  }
}
