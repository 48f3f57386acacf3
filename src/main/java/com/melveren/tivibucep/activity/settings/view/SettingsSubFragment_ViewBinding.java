/*
 * Fills SettingsSubFragment's three view fields with views looked up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SettingsSubFragment_ViewBinding implements Unbinder {
  private SettingsSubFragment target;

  public SettingsSubFragment_ViewBinding(SettingsSubFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type; the quoted field
    // name goes into that error.
    target.settingsSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_sub_settings_title, "field 'settingsSubTitle'", TextView.class);
    target.settingsSubListView = Utils.findRequiredViewAsType(source, R.id.listView_sub_settings_list, "field 'settingsSubListView'", ListView.class);
    target.settingsSubBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_sub_settings_back_image, "field 'settingsSubBackImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsSubFragment target = this.target;
    // Unbinding is allowed once; target is nulled just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsSubTitle = null;
    target.settingsSubListView = null;
    target.settingsSubBackImage = null;
  }
}
