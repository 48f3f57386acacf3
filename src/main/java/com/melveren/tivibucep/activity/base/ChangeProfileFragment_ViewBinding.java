/*
 * Binds ChangeProfileFragment's four annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. Construction fails if a required id is missing or holds
 * a view of another type. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.melveren.tivibucep.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ChangeProfileFragment_ViewBinding implements Unbinder {
  private ChangeProfileFragment target;

  public ChangeProfileFragment_ViewBinding(ChangeProfileFragment target, View source) {
    this.target = target;

    target.changeProfileBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_change_profile_back_image, "field 'changeProfileBackImage'", ImageView.class);
    target.changeProfileName = Utils.findRequiredViewAsType(source, R.id.textView_change_profile_name, "field 'changeProfileName'", TextView.class);
    target.changeProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_change_profile_image, "field 'changeProfileImage'", ImageView.class);
    target.changeProfileList = Utils.findRequiredViewAsType(source, R.id.recyclerView_change_profile_list, "field 'changeProfileList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be cleared before the view fields, so any repeat
    // call fails at the check.
    ChangeProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeProfileBackImage = null;
    target.changeProfileName = null;
    target.changeProfileImage = null;
    target.changeProfileList = null;
  }
}
