/*
 * Finds the profile list RecyclerView in a ProfileSelectActivity's view tree and stores it in the
 * activity's field, then clears that field again on unbind.
 */
package com.melveren.tivibucep.activity.profileselect.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ProfileSelectActivity_ViewBinding implements Unbinder {
  private ProfileSelectActivity target;

  public ProfileSelectActivity_ViewBinding(ProfileSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileSelectActivity_ViewBinding(ProfileSelectActivity target, View source) {
    this.target = target;

    // This throws if the id is missing from the tree or is not a RecyclerView.
    target.profileSelectProfileListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_profile_select_profile_list, "field 'profileSelectProfileListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProfileSelectActivity target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileSelectProfileListRecyclerView = null;
  }
}
