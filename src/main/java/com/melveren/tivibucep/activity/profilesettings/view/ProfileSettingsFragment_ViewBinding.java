/*
 * Binds eleven views of ProfileSettingsFragment from its inflated layout, and nulls the same
 * eleven fields on unbind. Any field added to one list must be added to the other.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ProfileSettingsFragment_ViewBinding implements Unbinder {
  private ProfileSettingsFragment target;

  /**
   * source is the fragment's inflated view, so only ids inside that layout are found.
   */
  public ProfileSettingsFragment_ViewBinding(ProfileSettingsFragment target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id or a view of another class makes binding throw
    // before the fragment can use any field.
    target.profileSettingsChangeIcon = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_change_icon, "field 'profileSettingsChangeIcon'", TextView.class);
    target.profileSettingsProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_settings_profile_icon, "field 'profileSettingsProfileImage'", ImageView.class);
    // The id names an EditText but is bound as a TextView. This works because EditText extends
    // TextView, and only TextView methods are reachable through this field.
    target.profileSettingsChangeUsernameProfileName = Utils.findRequiredViewAsType(source, R.id.editText_profile_settings_change_username_name, "field 'profileSettingsChangeUsernameProfileName'", TextView.class);
    target.profileSettingsChangeUsernameText = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_change_username, "field 'profileSettingsChangeUsernameText'", TextView.class);
    target.profileSettingsChangeUsernameArrow = Utils.findRequiredViewAsType(source, R.id.imageView_profile_settings_change_username_arrow, "field 'profileSettingsChangeUsernameArrow'", ImageView.class);
    target.profileSettingsProfileManagementText = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_profile_management, "field 'profileSettingsProfileManagementText'", TextView.class);
    target.profileSettingsProfileManagementArrow = Utils.findRequiredViewAsType(source, R.id.imageView_profile_settings_profile_management_arrow, "field 'profileSettingsProfileManagementArrow'", ImageView.class);
    // These two fields are filled from the purchase PIN text views, going by their ids.
    target.profileSettingsProfileManagementPin = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_purchase_pin, "field 'profileSettingsProfileManagementPin'", TextView.class);
    target.profileSettingsProfileManagementPinChange = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_purchase_pin_change, "field 'profileSettingsProfileManagementPinChange'", TextView.class);
    // The user PIN change and delete entries are bound separately from the purchase PIN entries
    // above.
    target.profileSettingsChangeUserPin = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_user_pin_change, "field 'profileSettingsChangeUserPin'", TextView.class);
    target.profileSettingsDeleteUserPin = Utils.findRequiredViewAsType(source, R.id.textView_profile_settings_user_pin_delete, "field 'profileSettingsDeleteUserPin'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileSettingsFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer holds views from a destroyed layout.
    target.profileSettingsChangeIcon = null;
    target.profileSettingsProfileImage = null;
    target.profileSettingsChangeUsernameProfileName = null;
    target.profileSettingsChangeUsernameText = null;
    target.profileSettingsChangeUsernameArrow = null;
    target.profileSettingsProfileManagementText = null;
    target.profileSettingsProfileManagementArrow = null;
    target.profileSettingsProfileManagementPin = null;
    target.profileSettingsProfileManagementPinChange = null;
    target.profileSettingsChangeUserPin = null;
    target.profileSettingsDeleteUserPin = null;
  }
}
