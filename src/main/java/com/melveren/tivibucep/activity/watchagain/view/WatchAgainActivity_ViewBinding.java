/*
 * Binds a WatchAgainActivity's view fields by looking each one up by resource id under a root
 * view, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the activity's layout must already be set when it runs. Each lookup is required
 * and typed, so a missing view or one of another type makes construction fail rather than leave a
 * field null. An instance can be unbound only once.
 */
package com.melveren.tivibucep.activity.watchagain.view;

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

public class WatchAgainActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null here marks the bindings as already cleared.
     */
    private WatchAgainActivity target;

    public WatchAgainActivity_ViewBinding(WatchAgainActivity target) {
        // The decor view contains the whole window, so any id set in the activity's content view
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public WatchAgainActivity_ViewBinding(WatchAgainActivity target, View source) {
        this.target = target;

        // The string names the field, for the error raised when this id is absent or not an
        // ImageView.
        target.watchAgainMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_watch_again_menu_image, "field 'watchAgainMenuImage'", ImageView.class);
        target.watchAgainSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_watch_again_search_image, "field 'watchAgainSearchImage'", ImageView.class);
        target.watchAgainOneCikanlarRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_watch_again_one_cikanlar, "field 'watchAgainOneCikanlarRecycler'", RecyclerView.class);
        target.watchAgainViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_watch_again_movies, "field 'watchAgainViewPager'", ViewPager.class);
        target.watchAgainIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_watch_again_movies, "field 'watchAgainIndicator'", CircleIndicator.class);
        target.watchAgainRibbonRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_renkli_dunya, "field 'watchAgainRibbonRelativeLayout'", RelativeLayout.class);
        target.watchAgainRibbonMovieName = Utils.findRequiredViewAsType(source, R.id.renkli_dunya, "field 'watchAgainRibbonMovieName'", TextView.class);
        target.watchAgainMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_watch_again_menu, "field 'watchAgainMenuDrawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        WatchAgainActivity target = this.target;
        // Reading and then clearing target means a second unbind call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released even while the activity object is
        // still held.
        target.watchAgainMenuImage = null;
        target.watchAgainSearchImage = null;
        target.watchAgainOneCikanlarRecycler = null;
        target.watchAgainViewPager = null;
        target.watchAgainIndicator = null;
        target.watchAgainRibbonRelativeLayout = null;
        target.watchAgainRibbonMovieName = null;
        target.watchAgainMenuDrawerLayout = null;
    }
}
