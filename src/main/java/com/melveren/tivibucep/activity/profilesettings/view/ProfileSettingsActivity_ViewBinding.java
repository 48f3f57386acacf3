/*
 * Binds ProfileSettingsActivity's back image from the activity's view tree and clears it on
 * unbind.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ProfileSettingsActivity_ViewBinding implements Unbinder {
  private ProfileSettingsActivity target;

  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target) {
    // The one-argument form searches the window's decor view, so any view in the activity layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileSettingsActivity_ViewBinding(ProfileSettingsActivity target, View source) {
    this.target = target;

    target.profileSettingsBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_settings_back_image, "field 'profileSettingsBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileSettingsActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileSettingsBackImage = null;
  }
}
