/*
 * Connects the activity's six annotated view fields to views looked up by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root view. Each lookup uses findRequiredViewAsType, which throws an
 * exception naming the field when the id is missing or the view has another type.
 */
package com.melveren.tivibucep.activity.subcategory.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SubCategoryActivity_ViewBinding implements Unbinder {
  private SubCategoryActivity target;

  public SubCategoryActivity_ViewBinding(SubCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubCategoryActivity_ViewBinding(SubCategoryActivity target, View source) {
    this.target = target;

    target.subCategoryBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_sub_category_back_image, "field 'subCategoryBackImage'", ImageView.class);
    target.subCategorySearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_sub_category_search_image, "field 'subCategorySearchImage'", ImageView.class);
    target.subCategoryTitle = Utils.findRequiredViewAsType(source, R.id.textView_sub_category_title, "field 'subCategoryTitle'", TextView.class);
    target.subCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_sub_category_categories, "field 'subCategoryRecycler'", RecyclerView.class);
    target.subCategoryRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'subCategoryRibbonRelativeLayout'", RelativeLayout.class);
    target.subCategoryRibbonLastMovie = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'subCategoryRibbonLastMovie'", TextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryActivity target = this.target;
    // unbind may run only once: target is set to null next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.subCategoryBackImage = null;
    target.subCategorySearchImage = null;
    target.subCategoryTitle = null;
    target.subCategoryRecycler = null;
    target.subCategoryRibbonRelativeLayout = null;
    target.subCategoryRibbonLastMovie = null;
  }
}
