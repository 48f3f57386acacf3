/*
 * Binds LastAddedActivity's annotated view fields to the views with matching ids under a root
 * view, which by default is the window's decor view. Each lookup requires the view to exist and
 * have the declared type. unbind clears the fields again.
 */
package com.melveren.tivibucep.activity.lastadded.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class LastAddedActivity_ViewBinding implements Unbinder {
  private LastAddedActivity target;

  @UiThread
  public LastAddedActivity_ViewBinding(LastAddedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LastAddedActivity_ViewBinding(LastAddedActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails, and the quoted field
    // name appears in the error.
    target.lastAddedBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'lastAddedBackImage'", ImageView.class);
    target.lastAddedSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'lastAddedSearchImage'", ImageView.class);
    target.allListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'allListTitle'", TextView.class);
    target.lastAddedFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'lastAddedFilterName'", TextView.class);
    target.lastAddedFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'lastAddedFilterImage'", ImageView.class);
    target.lastAddedRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'lastAddedRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastAddedActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastAddedBackImage = null;
    target.lastAddedSearchImage = null;
    target.allListTitle = null;
    target.lastAddedFilterName = null;
    target.lastAddedFilterImage = null;
    target.lastAddedRecyclerView = null;
  }
}
