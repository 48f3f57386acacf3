/*
 * Copies the activity's remote-screen views into its fields and later releases them. The
 * constructor looks up twenty views by id under a root view and casts each one to the type of its
 * field. unbind reverses this by clearing the stored target and setting every one of those fields
 * back to null. A binding object serves one bind and one unbind.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.adapter.NonSwipeableViewPager;

public class RemoteActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; unbind sets it to null, so a non-null value
     * means the fields are currently bound.
     */
    private RemoteActivity target;

    /**
     * Needs the activity's content to be set already, because the views are looked up from the
     * window.
     */
    public RemoteActivity_ViewBinding(RemoteActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity window rather than in a single sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes the root view explicitly; every lookup below searches under source, and each id must
     * exist there.
     */
    public RemoteActivity_ViewBinding(RemoteActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field name goes into the error message; here the layout view must
        // actually be a NonSwipeableViewPager.
        target.remoteFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_remote_fragment, "field 'remoteFragmentViewPager'", NonSwipeableViewPager.class);
        // A plain ViewPager is enough for this pager, unlike the one above, which needs the custom
        // subclass.
        target.remoteControlFragmentViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_remote_control, "field 'remoteControlFragmentViewPager'", ViewPager.class);
        // The top-menu entries below come in image and text pairs, one pair each for menu, guide,
        // channels, watch and portal, and every pair needs both views in the layout.
        target.remoteControlKeyboardImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_keyboard_image, "field 'remoteControlKeyboardImage'", ImageView.class);
        target.remoteControlShutDownImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_power_image, "field 'remoteControlShutDownImage'", ImageView.class);
        target.remoteControlMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top_menu_menu_image, "field 'remoteControlMenuImage'", ImageView.class);
        target.remoteControlMenuText = Utils.findRequiredViewAsType(source, R.id.textView_remote_top_menu_menu_text, "field 'remoteControlMenuText'", TextView.class);
        target.remoteControlGuideImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top_menu_guide_image, "field 'remoteControlGuideImage'", ImageView.class);
        target.remoteControlGuideText = Utils.findRequiredViewAsType(source, R.id.textView_remote_top_menu_guide_text, "field 'remoteControlGuideText'", TextView.class);
        target.remoteControlChannelsImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top_menu_channels_image, "field 'remoteControlChannelsImage'", ImageView.class);
        target.remoteControlChannelsText = Utils.findRequiredViewAsType(source, R.id.textView_remote_top_menu_channels_text, "field 'remoteControlChannelsText'", TextView.class);
        target.remoteControlWatchImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top_menu_watch_image, "field 'remoteControlWatchImage'", ImageView.class);
        target.remoteControlWatchText = Utils.findRequiredViewAsType(source, R.id.textView_remote_top_menu_watch_text, "field 'remoteControlWatchText'", TextView.class);
        target.remoteControlPortalImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_top_menu_portal_image, "field 'remoteControlPortalImage'", ImageView.class);
        target.remoteControlPortalText = Utils.findRequiredViewAsType(source, R.id.textView_remote_top_menu_portal_text, "field 'remoteControlPortalText'", TextView.class);

        // The remaining lookups cover the record, replay, info and search images, the drawer
        // layout and the menu image. A failure in any one of them stops the constructor before the
        // later fields are set.
        target.remoteControlRecordImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_record_image, "field 'remoteControlRecordImage'", ImageView.class);
        target.remoteControlReplayImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_replay_image, "field 'remoteControlReplayImage'", ImageView.class);
        target.remoteControlInfoImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_info_image, "field 'remoteControlInfoImage'", ImageView.class);
        target.remoteControlSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_search_image, "field 'remoteControlSearchImage'", ImageView.class);
        // Needs a DrawerLayout, or a subclass of it, at this id.
        target.remoteDrawerLayoutMenu = Utils.findRequiredViewAsType(source, R.id.drawerLayout_remote_menu, "field 'remoteDrawerLayoutMenu'", DrawerLayout.class);
        target.remoteMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_remote_menu_image, "field 'remoteMenuImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local first, so the field can be cleared before the views are
        // released.
        RemoteActivity target = this.target;
        // A second call to unbind fails here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views; code that reads these
        // fields after unbind gets null.
        target.remoteFragmentViewPager = null;
        target.remoteControlFragmentViewPager = null;
        target.remoteControlKeyboardImage = null;
        target.remoteControlShutDownImage = null;
        target.remoteControlMenuImage = null;
        target.remoteControlMenuText = null;
        target.remoteControlGuideImage = null;
        target.remoteControlGuideText = null;
        target.remoteControlChannelsImage = null;
        target.remoteControlChannelsText = null;
        target.remoteControlWatchImage = null;
        target.remoteControlWatchText = null;
        target.remoteControlPortalImage = null;
        target.remoteControlPortalText = null;

        target.remoteControlRecordImage = null;
        target.remoteControlReplayImage = null;
        target.remoteControlInfoImage = null;
        target.remoteControlSearchImage = null;
        target.remoteDrawerLayoutMenu = null;
        target.remoteMenuImage = null;
    }
}
