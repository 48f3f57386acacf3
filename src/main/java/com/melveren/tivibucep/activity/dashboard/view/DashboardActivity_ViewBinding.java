/*
 * Fills the dashboard activity's view fields from its layout and clears them again. Each view is
 * found by id under the given root view, or under the window's decor view by default, and cast to
 * its field's type. A missing or mismatched view fails at bind time with a message naming the
 * field. unbind nulls every field and may run only once.
 */
package com.melveren.tivibucep.activity.dashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

import me.relex.circleindicator.CircleIndicator;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.dashboardMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_dashboard_menu_image, "field 'dashboardMenuImage'", ImageView.class);
    target.dashboardSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_dashboard_search_image, "field 'dashboardSearchImage'", ImageView.class);
    target.dashboardViewPagerMovies = Utils.findRequiredViewAsType(source, R.id.viewPager_dashboard_movies, "field 'dashboardViewPagerMovies'", ViewPager.class);
    target.dashboardIndicatorMovies = Utils.findRequiredViewAsType(source, R.id.indicator_dashboard_movies, "field 'dashboardIndicatorMovies'", CircleIndicator.class);
    target.dashboardAllRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_dashboard_one_cikanlar, "field 'dashboardAllRecycler'", RecyclerView.class);
    target.dashboardMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_dashboard_menu, "field 'dashboardMenuDrawerLayout'", DrawerLayout.class);
    target.dashboardViewPagerLoading = Utils.findRequiredViewAsType(source, R.id.imageView_viewpager_loading, "field 'dashboardViewPagerLoading'", ImageView.class);
    target.dashboardRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'dashboardRibbonRelativeLayout'", RelativeLayout.class);
    target.dashboardRibbonLastMovie = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'dashboardRibbonLastMovie'", TextView.class);
  }

  /**
   * The target is cleared before the fields, so a second call finds it null and throws instead of
   * touching a released activity.
   */
  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardMenuImage = null;
    target.dashboardSearchImage = null;
    target.dashboardViewPagerMovies = null;
    target.dashboardIndicatorMovies = null;
    target.dashboardAllRecycler = null;
    target.dashboardMenuDrawerLayout = null;
    target.dashboardViewPagerLoading = null;
    target.dashboardRibbonRelativeLayout = null;
    target.dashboardRibbonLastMovie = null;
  }
}
