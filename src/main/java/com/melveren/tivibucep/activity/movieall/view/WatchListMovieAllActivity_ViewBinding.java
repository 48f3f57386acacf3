/*
 * Assigns the activity's seven view fields from views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Utils.findRequiredViewAsType fails when a view is missing or has the wrong type, and puts the
 * quoted field name in its message.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

public class WatchListMovieAllActivity_ViewBinding implements Unbinder
{
    private WatchListMovieAllActivity target;

    /**
     * Because the root is the decor view, the activity's content must already be set and must
     * contain every listed id when this runs.
     */
    public WatchListMovieAllActivity_ViewBinding(WatchListMovieAllActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public WatchListMovieAllActivity_ViewBinding(WatchListMovieAllActivity target, View source)
    {
        // The target is kept only so that unbind can clear the same fields later.
        this.target = target;

        target.watchListMovieAllListBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_back_image, "field 'watchListMovieAllListBackImage'", ImageView.class);
        target.watchListMovieAllListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_search_image, "field 'watchListMovieAllListSearchImage'", ImageView.class);
        target.watchListMovieAllListTitle = Utils.findRequiredViewAsType(source, R.id.textView_all_list_title, "field 'watchListMovieAllListTitle'", TextView.class);
        target.watchListMovieAllListFilterName = Utils.findRequiredViewAsType(source, R.id.textView_all_list_filter_name, "field 'watchListMovieAllListFilterName'", TextView.class);
        target.watchListMovieAllListFilterImage = Utils.findRequiredViewAsType(source, R.id.imageView_all_list_filter_image, "field 'watchListMovieAllListFilterImage'", ImageView.class);
        target.watchListMovieAllListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_list, "field 'watchListMovieAllListRecyclerView'", RecyclerView.class);
        target.movieAllNoContentText = Utils.findRequiredViewAsType(source, R.id.textView_all_no_content, "field 'movieAllNoContentText'", TextView.class);
    }

    /**
     * Can run only once. The target reference is cleared before the fields, so a second call hits
     * the null check and throws IllegalStateException.
     */
    @Override
    public void unbind()
    {
        WatchListMovieAllActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views. Any activity code that
        // reads these fields after this point will get null.
        target.watchListMovieAllListBackImage = null;
        target.watchListMovieAllListSearchImage = null;
        target.watchListMovieAllListTitle = null;
        target.watchListMovieAllListFilterName = null;
        target.watchListMovieAllListFilterImage = null;
        target.watchListMovieAllListRecyclerView = null;
        target.movieAllNoContentText = null;
    }
}
