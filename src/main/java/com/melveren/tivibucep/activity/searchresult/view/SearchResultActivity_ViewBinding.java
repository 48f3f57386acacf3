/*
 * Binds the search result screen's back and filter images, filter label, two result grids and
 * no-content text to the views with matching ids, and nulls them again on unbind. It can be built
 * from the activity alone, using its window's decor view as the root, or from an explicit root
 * view.
 */
package com.melveren.tivibucep.activity.searchresult.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Uses the decor view, so the binding covers the whole window content and needs the activity's
   * content view to be set first.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id is required, so if one is missing or has a different view class, construction fails.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.searchResultBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_search_result_back_image, "field 'searchResultBackImage'", ImageView.class);
    target.searchResultFilterName = Utils.findRequiredViewAsType(source, R.id.textView_search_result_filter_name, "field 'searchResultFilterName'", TextView.class);
    target.searchResultFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_search_result_filter_image, "field 'searchResultFilterImage'", ImageView.class);
    target.recyclerViewSearchResultChannelRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_search_result_channel_recycler, "field 'recyclerViewSearchResultChannelRecycler'", RecyclerView.class);
    target.searchResultMoviesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_search_result_movies_recycler, "field 'searchResultMoviesRecyclerView'", RecyclerView.class);
    target.noContentText = Utils.findRequiredViewAsType(source, R.id.textView_search_result_no_content, "field 'noContentText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind() throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the activity first, so it stops keeping it reachable.
    this.target = null;

    target.searchResultBackImage = null;
    target.searchResultFilterName = null;
    target.searchResultFilterImage = null;
    target.recyclerViewSearchResultChannelRecycler = null;
    target.searchResultMoviesRecyclerView = null;
    target.noContentText = null;
  }
}
