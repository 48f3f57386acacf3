/*
 * Binds the category screen's views into the activity's fields and clears them again. The
 * constructor looks up each view by id under the given root and assigns it to the matching field,
 * and fails, naming the field, when a view is missing or has another type. unbind sets the same
 * fields to null and releases the activity, so it may be called only once.
 */
package com.melveren.tivibucep.activity.category.view;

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

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity target;

  public CategoryActivity_ViewBinding(CategoryActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set for the ids to resolve.
    this(target, target.getWindow().getDecorView());
  }

  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    this.target = target;

    target.categoryMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_category_menu_image, "field 'categoryMenuImage'", ImageView.class);
    target.categorySearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_sub_category_search_image, "field 'categorySearchImage'", ImageView.class);
    target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'categoryRecycler'", RecyclerView.class);
    target.categoryViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_category_movies, "field 'categoryViewPager'", ViewPager.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_category_movies, "field 'categoryIndicator'", CircleIndicator.class);
    target.categorySubCategoryName = Utils.findRequiredViewAsType(source, R.id.textView_sub_category_name, "field 'categorySubCategoryName'", TextView.class);
    target.categoryViewPagerLoading = Utils.findRequiredViewAsType(source, R.id.imageView_viewpager_loading, "field 'categoryViewPagerLoading'", ImageView.class);
    target.categoryRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'categoryRibbonRelativeLayout'", RelativeLayout.class);
    target.categoryRibbonLastMovie = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'categoryRibbonLastMovie'", TextView.class);
    target.dashboardMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_sub_category, "field 'dashboardMenuDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    CategoryActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryMenuImage = null;
    target.categorySearchImage = null;
    target.categoryRecycler = null;
    target.categoryViewPager = null;
    target.categoryIndicator = null;
    target.categorySubCategoryName = null;
    target.categoryViewPagerLoading = null;
    target.categoryRibbonRelativeLayout = null;
    target.categoryRibbonLastMovie = null;
    target.dashboardMenuDrawerLayout = null;
  }
}
