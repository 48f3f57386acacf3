/*
 * Looks up each widget the activity uses by its id and assigns it to the matching field, then
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails when a view is missing or has the wrong type, and its message
 * names the field. unbind may run only once: the stored target is nulled first, so a second call
 * throws IllegalStateException.
 */
package com.melveren.tivibucep.activity.onecikanlar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class OneCikanlarActivity_ViewBinding implements Unbinder {
  private OneCikanlarActivity target;

  public OneCikanlarActivity_ViewBinding(OneCikanlarActivity target) {
    // The search root is the whole window's view tree, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OneCikanlarActivity_ViewBinding(OneCikanlarActivity target, View source) {
    this.target = target;

    target.allListBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'allListBackImage'", ImageView.class);
    target.allListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'allListSearchImage'", ImageView.class);
    target.allListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'allListTitle'", TextView.class);
    target.allListFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'allListFilterName'", TextView.class);
    target.allListFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'allListFilterImage'", ImageView.class);
    target.allListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'allListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneCikanlarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allListBackImage = null;
    target.allListSearchImage = null;
    target.allListTitle = null;
    target.allListFilterName = null;
    target.allListFilterImage = null;
    target.allListRecyclerView = null;
  }
}
