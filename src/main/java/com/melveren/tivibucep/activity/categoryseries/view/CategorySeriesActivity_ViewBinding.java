/*
 * Connects the views of a category-series screen's layout to fields of the activity and later
 * releases them. The constructor looks up each required view by resource id in a root view, checks
 * its type, and stores it in the matching activity field. unbind() sets those fields to null again
 * and may only run once per binding.
 */
package com.melveren.tivibucep.activity.categoryseries.view;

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

/**
 * Bind variables to the views.
 */

public class CategorySeriesActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(); a null value marks the bindings as already cleared.
     */
    private CategorySeriesActivity target;

    public CategorySeriesActivity_ViewBinding(CategorySeriesActivity target) {
        // Using the window's decor view as the root means lookups search the whole window content,
        // so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CategorySeriesActivity_ViewBinding(CategorySeriesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // field name identifies the failing field, so a layout that drops any one of these ids
        // fails the whole binding.
        target.categorySeriesMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_category_menu_image, "field 'categorySeriesMenuImage'", ImageView.class);
        target.categorySeriesSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_sub_category_search_image, "field 'categorySeriesSearchImage'", ImageView.class);
        target.categorySeriesViewPagerLoading = Utils.findRequiredViewAsType(source, R.id.imageView_viewpager_loading, "field 'categorySeriesViewPagerLoading'", ImageView.class);
        target.categorySeriesViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_category_movies, "field 'categorySeriesViewPager'", ViewPager.class);
        target.categorySeriesIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_category_movies, "field 'categorySeriesIndicator'",CircleIndicator.class);
        target.categorySeriesRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_category, "field 'categorySeriesRecycler'", RecyclerView.class);
        target.categorySeriesMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_sub_category, "field 'categorySeriesMenuDrawerLayout'",DrawerLayout.class);
        target.categorySeriesRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'categorySeriesRibbonRelativeLayout'",RelativeLayout.class);
        target.categorySeriesRibbonLastMovie = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'categorySeriesRibbonLastMovie'", TextView.class);
    }


    @Override
    public void unbind() {
        CategorySeriesActivity target = this.target;
        // A second unbind() throws here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null means the activity no longer holds references to these views
        // after unbinding.
        target.categorySeriesMenuImage = null;
        target.categorySeriesSearchImage = null;
        target.categorySeriesViewPagerLoading = null;
        target.categorySeriesViewPager = null;
        target.categorySeriesIndicator = null;
        target.categorySeriesRecycler = null;
        target.categorySeriesMenuDrawerLayout = null;
        target.categorySeriesRibbonRelativeLayout = null;
        target.categorySeriesRibbonLastMovie = null;
    }
}
