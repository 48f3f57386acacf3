/*
 * Connects NavigationDrawerMainFragment's annotated fields to views found under a given root view,
 * and routes clicks on the logout and feedback icons to showExitDialog and feedbackDialog. The
 * constructor fills all eight fields and fails with a message naming the field if a view is
 * missing or of the wrong type. unbind nulls the fields, detaches the two listeners, and may run
 * only once.
 */
package com.melveren.tivibucep.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.util.AnimatedExpandableListView;

public class NavigationDrawerMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NavigationDrawerMainFragment target;

  /**
   * The logout and feedback views are kept so unbind can remove their click listeners.
   */
  private View ivLogoutView;
  private View ivFeedBackView;

  public NavigationDrawerMainFragment_ViewBinding(final NavigationDrawerMainFragment target,
      View source) {
    this.target = target;

    View view;
    target.dashboardMenuProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_profile_menu, "field 'dashboardMenuProfileImage'", ImageView.class);
    target.dashboardMenuProfileName = Utils.findRequiredViewAsType(source, R.id.textView_profile_name, "field 'dashboardMenuProfileName'", TextView.class);
    target.dashboardMenuExpandable = Utils.findRequiredViewAsType(source, R.id.expandableListView_sub_menu, "field 'dashboardMenuExpandable'", AnimatedExpandableListView.class);
    target.dashboardMenuSettingsImage = Utils.findRequiredViewAsType(source, R.id.imageView_menu_settings_image, "field 'dashboardMenuSettingsImage'", ImageView.class);
    target.dashboardMenuRemoteImage = Utils.findRequiredViewAsType(source, R.id.imageView_menu_remote_image, "field 'dashboardMenuRemoteImage'", ImageView.class);
    target.dashboardMenuChangeProfileImage = Utils.findRequiredViewAsType(source, R.id.imageView_change_profile, "field 'dashboardMenuChangeProfileImage'", ImageView.class);
    // The same view supplies both the field and the click target, so the lookup message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.ivLogout, "field 'ivLogout' and method 'showExitDialog'");
    target.ivLogout = Utils.castView(view, R.id.ivLogout, "field 'ivLogout'", ImageView.class);
    ivLogoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showExitDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeedBack, "field 'ivFeedBack' and method 'feedbackDialog'");
    target.ivFeedBack = Utils.castView(view, R.id.ivFeedBack, "field 'ivFeedBack'", ImageView.class);
    ivFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackDialog();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerMainFragment target = this.target;
    // A second call fails here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardMenuProfileImage = null;
    target.dashboardMenuProfileName = null;
    target.dashboardMenuExpandable = null;
    target.dashboardMenuSettingsImage = null;
    target.dashboardMenuRemoteImage = null;
    target.dashboardMenuChangeProfileImage = null;
    target.ivLogout = null;
    target.ivFeedBack = null;

    // Removing the listeners stops them from calling a fragment whose bindings are gone.
    ivLogoutView.setOnClickListener(null);
    ivLogoutView = null;
    ivFeedBackView.setOnClickListener(null);
    ivFeedBackView = null;
  }
}
