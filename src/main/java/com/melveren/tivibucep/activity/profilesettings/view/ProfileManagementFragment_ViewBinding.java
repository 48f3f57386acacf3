/*
 * Copies the three views that ProfileManagementFragment needs from the inflated layout into its
 * fields, and nulls them again on unbind.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ProfileManagementFragment_ViewBinding implements Unbinder {
  private ProfileManagementFragment target;

  public ProfileManagementFragment_ViewBinding(ProfileManagementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. A layout change therefore fails at bind time, not later.
    target.profileManagementBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_management_back_image, "field 'profileManagementBackImage'", ImageView.class);
    target.profileManagementAddProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_management_add_profile, "field 'profileManagementAddProfileImage'", ImageView.class);
    target.profileManagementProfileList = Utils.findRequiredViewAsType(source, R.id.listView_profile_management_profiles, "field 'profileManagementProfileList'", ListView.class);
  }

  @Override
  public void unbind() {
    ProfileManagementFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileManagementBackImage = null;
    target.profileManagementAddProfileImage = null;
    target.profileManagementProfileList = null;
  }
}
