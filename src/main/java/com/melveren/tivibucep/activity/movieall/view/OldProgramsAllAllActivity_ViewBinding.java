/*
 * Connects OldProgramsAllAllActivity's six view fields to its layout's widgets by id and clears
 * them again. The constructor fills each field from the source view. unbind nulls all of them and
 * its own target, so a second unbind throws.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class OldProgramsAllAllActivity_ViewBinding implements Unbinder {
  private OldProgramsAllAllActivity target;

  public OldProgramsAllAllActivity_ViewBinding(OldProgramsAllAllActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OldProgramsAllAllActivity_ViewBinding(OldProgramsAllAllActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // identifies the field in the error.
    target.oldProgramsAllBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_back_image, "field 'oldProgramsAllBackImage'", ImageView.class);
    target.oldProgramsAllSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_search_image, "field 'oldProgramsAllSearchImage'", ImageView.class);
    target.oldProgramsAllTitle = Utils.findRequiredViewAsType(source, R.id.textView_now_on_tv_title, "field 'oldProgramsAllTitle'", TextView.class);
    target.oldProgramsAllFilterName = Utils.findRequiredViewAsType(source, R.id.textView_now_on_tv_filter_name, "field 'oldProgramsAllFilterName'", TextView.class);
    target.oldProgramsAllFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_now_on_tv_filter_image, "field 'oldProgramsAllFilterImage'", ImageView.class);
    target.oldProgramsAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_now_on_tv_all, "field 'oldProgramsAllRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OldProgramsAllAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.oldProgramsAllBackImage = null;
    target.oldProgramsAllSearchImage = null;
    target.oldProgramsAllTitle = null;
    target.oldProgramsAllFilterName = null;
    target.oldProgramsAllFilterImage = null;
    target.oldProgramsAllRecyclerView = null;
  }
}
