/*
 * Binds the activity's six view fields to the views with matching ids under a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source. Utils.findRequiredViewAsType fails when an id is missing or the view has another
 * type, naming the field in its message. unbind may run once per binding.
 */
package com.melveren.tivibucep.activity.movieallseries.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class MovieAllSeriesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private MovieAllSeriesActivity target;

    public MovieAllSeriesActivity_ViewBinding(MovieAllSeriesActivity target) {
        // The decor view is the window's root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MovieAllSeriesActivity_ViewBinding(MovieAllSeriesActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error reported when the view cannot be found or
        // cast.
        target.movieAllSeriesListBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'movieAllSeriesListBackImage'", ImageView.class);
        target.movieAllSeriesListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'movieAllSeriesListSearchImage'", ImageView.class);
        target.movieAllSeriesListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'movieAllSeriesListTitle'", TextView.class);
        target.movieAllSeriesListFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'movieAllSeriesListFilterName'", TextView.class);
        target.movieAllSeriesListFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'movieAllSeriesListFilterImage'", ImageView.class);
        target.movieAllSeriesListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'movieAllSeriesListRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MovieAllSeriesActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails at the check above.
        this.target = null;

        target.movieAllSeriesListBackImage = null;
        target.movieAllSeriesListSearchImage = null;
        target.movieAllSeriesListTitle = null;
        target.movieAllSeriesListFilterName = null;
        target.movieAllSeriesListFilterImage = null;
        target.movieAllSeriesListRecyclerView = null;
    }
}
