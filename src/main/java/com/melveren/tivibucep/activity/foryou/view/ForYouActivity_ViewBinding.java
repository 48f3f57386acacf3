/*
 * Butter Knife binding for ForYouActivity that looks up each annotated view by id in a root view
 * and assigns it to the activity's field. unbind clears those fields again. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * first.
 */
package com.melveren.tivibucep.activity.foryou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class ForYouActivity_ViewBinding implements Unbinder {
  private ForYouActivity target;

  public ForYouActivity_ViewBinding(ForYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForYouActivity_ViewBinding(ForYouActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type.
    target.forYouAllListBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'forYouAllListBackImage'", ImageView.class);
    target.forYouAllListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'forYouAllListSearchImage'", ImageView.class);
    target.forYouAllListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'forYouAllListTitle'", TextView.class);
    target.forYouAllListFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'forYouAllListFilterName'", TextView.class);
    target.forYouAllListFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'forYouAllListFilterImage'", ImageView.class);
    target.forYouAllListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'forYouAllListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForYouActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use and drops its reference to the activity.
    this.target = null;

    target.forYouAllListBackImage = null;
    target.forYouAllListSearchImage = null;
    target.forYouAllListTitle = null;
    target.forYouAllListFilterName = null;
    target.forYouAllListFilterImage = null;
    target.forYouAllListRecyclerView = null;
  }
}
