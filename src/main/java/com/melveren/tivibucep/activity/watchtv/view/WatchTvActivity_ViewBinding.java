/*
 * Binds the eight WatchTvActivity view fields to views found by id under a root view, and clears
 * them again on unbind. A target is bound once and can be unbound only once.
 */
package com.melveren.tivibucep.activity.watchtv.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class WatchTvActivity_ViewBinding implements Unbinder {

  private WatchTvActivity target;

  public WatchTvActivity_ViewBinding(WatchTvActivity target) {

    // With no root given, the binding searches the activity window's decor view, which holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public WatchTvActivity_ViewBinding(WatchTvActivity target, View source) {

    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. It throws
    // IllegalStateException with the quoted field name if the id is missing.
    target.watchTvSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_watch_tv_search_image, "field 'watchTvSearchImage'", ImageView.class);
    target.watchTvFilterName = Utils.findRequiredViewAsType(source, R.id.textView_watch_tv_filter_name, "field 'watchTvFilterName'", TextView.class);
    target.watchTvFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_watch_tv_filter_image, "field 'watchTvFilterImage'", ImageView.class);
    target.watchTvListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_watch_tv_tv_list, "field 'watchTvListRecyclerView'", RecyclerView.class);
    target.watchTvDrawerLayoutMenu = Utils.findRequiredViewAsType(source, R.id.drawerLayout_watch_tv_menu, "field 'watchTvDrawerLayoutMenu'", DrawerLayout.class);
    target.watchTvMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_watch_tv_menu_image, "field 'watchTvMenuImage'", ImageView.class);
    target.watchTvRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'watchTvRibbonRelativeLayout'", RelativeLayout.class);
    target.watchTvRibbonLastMovie = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'watchTvRibbonLastMovie'", TextView.class);
  }

  @Override
  public void unbind() {

    WatchTvActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchTvSearchImage = null;
    target.watchTvFilterName = null;
    target.watchTvFilterImage = null;
    target.watchTvListRecyclerView = null;
    target.watchTvDrawerLayoutMenu = null;
    target.watchTvMenuImage = null;
    target.watchTvRibbonRelativeLayout = null;
    target.watchTvRibbonLastMovie = null;
  }
}
