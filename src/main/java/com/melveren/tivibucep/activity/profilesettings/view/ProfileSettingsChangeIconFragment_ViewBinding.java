/*
 * Binds the avatar grid and back image of ProfileSettingsChangeIconFragment from its inflated
 * layout, and releases them on unbind.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ProfileSettingsChangeIconFragment_ViewBinding implements Unbinder {
  private ProfileSettingsChangeIconFragment target;

  public ProfileSettingsChangeIconFragment_ViewBinding(ProfileSettingsChangeIconFragment target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent or of another view class. The back image
    // uses the same id name as the activity's own back image, resolved within this fragment's
    // view.
    target.profileSettingsChangeIconRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_profile_settings_icon_list, "field 'profileSettingsChangeIconRecycler'", RecyclerView.class);
    target.profileSettingsChangeIconBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_settings_back_image, "field 'profileSettingsChangeIconBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileSettingsChangeIconFragment target = this.target;
    // A second unbind throws, because target is nulled here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileSettingsChangeIconRecycler = null;
    target.profileSettingsChangeIconBackImage = null;
  }
}
