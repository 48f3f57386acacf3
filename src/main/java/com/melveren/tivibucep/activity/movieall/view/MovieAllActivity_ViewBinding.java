/*
 * Connects MovieAllActivity's seven view fields to the widgets of its layout and clears them
 * again. The constructor looks each field up by id in the source view. unbind sets every field and
 * its own target reference to null, so it can succeed only once.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class MovieAllActivity_ViewBinding implements Unbinder {
  private MovieAllActivity target;

  public MovieAllActivity_ViewBinding(MovieAllActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MovieAllActivity_ViewBinding(MovieAllActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.movieAllListBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'movieAllListBackImage'", ImageView.class);
    target.movieAllListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'movieAllListSearchImage'", ImageView.class);
    target.movieAllListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'movieAllListTitle'", TextView.class);
    target.movieAllListFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'movieAllListFilterName'", TextView.class);
    target.movieAllListFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'movieAllListFilterImage'", ImageView.class);
    target.movieAllListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'movieAllListRecyclerView'", RecyclerView.class);
    target.movieAllNoContentText = Utils.findRequiredViewAsType(source, R.id.textView_all_no_content, "field 'movieAllNoContentText'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieAllActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.movieAllListBackImage = null;
    target.movieAllListSearchImage = null;
    target.movieAllListTitle = null;
    target.movieAllListFilterName = null;
    target.movieAllListFilterImage = null;
    target.movieAllListRecyclerView = null;
    target.movieAllNoContentText = null;
  }
}
