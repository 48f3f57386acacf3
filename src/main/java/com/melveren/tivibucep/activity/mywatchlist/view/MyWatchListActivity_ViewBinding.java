/*
 * Binds the watch list screen's views to fields of a MyWatchListActivity and later clears them
 * again. Each constructor ends in the two-argument one, which looks up every view by resource id
 * under a root view and assigns it to the matching activity field. The binder keeps the activity
 * so that unbind can set each of those fields back to null. The screen's sections (favorites,
 * watched before, recordings, recorded, rented, reminder) each get their own views, such as lists,
 * "all" labels and empty-state texts, plus the menu, the search image and the drawer.
 */
package com.melveren.tivibucep.activity.mywatchlist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

/**
 * Unbinder implementation; create one per bound activity instance and call unbind once when the
 * views are no longer used.
 */
public class MyWatchListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MyWatchListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the layout containing these ids must
   * already be inflated into the window, for example after setContentView.
   */
  public MyWatchListActivity_ViewBinding(MyWatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source or the view has another type, Butter
   * Knife throws, and the quoted field description appears in the error message.
   */
  public MyWatchListActivity_ViewBinding(MyWatchListActivity target, View source) {
    this.target = target;

    // Assignments write straight into the activity's fields, so those fields must stay non-private
    // and keep these exact names and view types.
    target.myWatchListMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_menu_image, "field 'myWatchListMenuImage'", ImageView.class);
    target.myWatchListSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_search_image, "field 'myWatchListSearchImage'", ImageView.class);
    target.myWatchListMyFavoritesTitle = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_my_favorites, "field 'myWatchListMyFavoritesTitle'", TextView.class);
    target.myWatchListMyFavoritesAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_my_favorites_all, "field 'myWatchListMyFavoritesAllText'", TextView.class);
    target.myWatchListMyFavoritesAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_my_favorites_all, "field 'myWatchListMyFavoritesAllImage'", ImageView.class);
    target.myWatchListMyFavoritesRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_my_favorites, "field 'myWatchListMyFavoritesRecycler'", RecyclerView.class);
    target.myWatchListWatchedBeforeTitle = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_watched_before, "field 'myWatchListWatchedBeforeTitle'", TextView.class);
    target.myWatchListWatchedBeforeAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_watched_before_all, "field 'myWatchListWatchedBeforeAllText'", TextView.class);
    target.myWatchListWatchedBeforeAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_watched_before_all, "field 'myWatchListWatchedBeforeAllImage'", ImageView.class);
    target.myWatchListWatchedBeforeRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_watched_before, "field 'myWatchListWatchedBeforeRecycler'", RecyclerView.class);
    target.myWatchListRecordingsTitle = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_recordings, "field 'myWatchListRecordingsTitle'", TextView.class);
    target.myWatchListRecordingsAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_recordings_all, "field 'myWatchListRecordingsAllText'", TextView.class);
    target.myWatchListRecordingsAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_recorded_all, "field 'myWatchListRecordingsAllImage'", ImageView.class);
    // Recordings and recorded are separate sets of views with their own ids; renaming one set must
    // not touch the other.
    target.myWatchListRecordedAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_recorded_all, "field 'myWatchListRecordedAllText'", TextView.class);
    target.myWatchListRecordingsRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_recordings, "field 'myWatchListRecordingsRecycler'", RecyclerView.class);
    // This recycler field breaks the naming pattern of the others, so search by this name when
    // changing it.
    target.recyclerViewMyWatchListRecorded = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_recorded, "field 'recyclerViewMyWatchListRecorded'", RecyclerView.class);
    target.myWatchListRentedTitle = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_rented, "field 'myWatchListRentedTitle'", TextView.class);
    target.myWatchListRentedAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_rented_all, "field 'myWatchListRentedAllText'", TextView.class);
    target.myWatchListRentedAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_rented_all, "field 'myWatchListRentedAllImage'", ImageView.class);
    target.myWatchListRentedRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_rented, "field 'myWatchListRentedRecycler'", RecyclerView.class);
    target.myWatchListReminderTitle = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_reminder, "field 'myWatchListReminderTitle'", TextView.class);
    target.myWatchListReminderAllText = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_reminder_all, "field 'myWatchListReminderAllText'", TextView.class);
    target.myWatchListReminderAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_my_watch_list_reminder_all, "field 'myWatchListReminderAllImage'", ImageView.class);
    target.myWatchListReminderRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_watch_list_reminder, "field 'myWatchListReminderRecycler'", RecyclerView.class);
    // The no-content texts come in the same order as the sections above; recorded has none of its
    // own here.
    target.myWatchListFavoritesNoContent = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_my_favorites_no_content, "field 'myWatchListFavoritesNoContent'", TextView.class);
    target.myWatchListWatchedBeforeNoContent = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_watched_before_no_content, "field 'myWatchListWatchedBeforeNoContent'", TextView.class);
    target.myWatchListRecordingsNoContent = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_recordings_no_content, "field 'myWatchListRecordingsNoContent'", TextView.class);
    target.myWatchListRentedNoContent = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_rented_no_content, "field 'myWatchListRentedNoContent'", TextView.class);
    target.myWatchListReminderNoContent = Utils.findRequiredViewAsType(source, R.id.textView_my_watch_list_reminder_no_content, "field 'myWatchListReminderNoContent'", TextView.class);
    // The drawer is looked up last but is independent of the other lookups; order here has no
    // effect beyond which missing view is reported first.
    target.myWatchListMenuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_my_watch_list, "field 'myWatchListMenuDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the activity's fields can still be cleared after this.target
    // is set to null.
    MyWatchListActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops the binder's hold on the activity and makes any later
    // unbind call fail.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a field added there must also be
    // added to this list.
    target.myWatchListMenuImage = null;
    target.myWatchListSearchImage = null;
    target.myWatchListMyFavoritesTitle = null;
    target.myWatchListMyFavoritesAllText = null;
    target.myWatchListMyFavoritesAllImage = null;
    target.myWatchListMyFavoritesRecycler = null;
    target.myWatchListWatchedBeforeTitle = null;
    target.myWatchListWatchedBeforeAllText = null;
    target.myWatchListWatchedBeforeAllImage = null;
    target.myWatchListWatchedBeforeRecycler = null;
    target.myWatchListRecordingsTitle = null;
    target.myWatchListRecordingsAllText = null;
    target.myWatchListRecordingsAllImage = null;
    target.myWatchListRecordedAllText = null;
    target.myWatchListRecordingsRecycler = null;
    target.recyclerViewMyWatchListRecorded = null;
    target.myWatchListRentedTitle = null;
    target.myWatchListRentedAllText = null;
    target.myWatchListRentedAllImage = null;
    target.myWatchListRentedRecycler = null;
    target.myWatchListReminderTitle = null;
    target.myWatchListReminderAllText = null;
    target.myWatchListReminderAllImage = null;
    target.myWatchListReminderRecycler = null;
    target.myWatchListFavoritesNoContent = null;
    target.myWatchListWatchedBeforeNoContent = null;
    target.myWatchListRecordingsNoContent = null;
    target.myWatchListRentedNoContent = null;
    target.myWatchListReminderNoContent = null;
    target.myWatchListMenuDrawerLayout = null;
  }
}
