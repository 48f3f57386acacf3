/*
 * Finds the three views that SettingsActivity declares with @BindView and stores them in its
 * fields, then clears those fields again in unbind.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.settingsMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_settings_menu, "field 'settingsMenuImage'", ImageView.class);
    target.settingsMenuSearch = Utils.findRequiredViewAsType(source, R.id.imageView_settings_search, "field 'settingsMenuSearch'", ImageView.class);
    target.settingsMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_settings_menu, "field 'settingsMenuDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call to unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.settingsMenuImage = null;
    target.settingsMenuSearch = null;
    target.settingsMenuDrawerLayout = null;
  }
}
