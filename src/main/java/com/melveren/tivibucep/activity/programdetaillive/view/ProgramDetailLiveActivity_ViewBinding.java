/*
 * Binds the live program detail activity's view fields to views in its layout, and later clears
 * them. The two-argument constructor looks up each view by resource id inside a source view,
 * checks it against the field's declared type and writes it straight into the activity's fields,
 * so those fields must be accessible from this package. unbind sets the same fields back to null
 * and drops the held activity, and it may run only once per binding. The binding must be created
 * after the layout is in place, because a missing view makes the constructor throw.
 */
package com.melveren.tivibucep.activity.programdetaillive.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melveren.tivibucep.R;
import com.visualon.OSMPUtils.voSurfaceView;

/**
 * Implements Unbinder, so the owner can keep this object as that interface and release every bound
 * view with one unbind call without knowing the field list.
 */
public class ProgramDetailLiveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the binding is live; unbind sets it to null, which also marks the
   * binding as already released.
   */
  private ProgramDetailLiveActivity target;

  /**
   * Binds against the whole window by using the decor view, the root of the activity's window, as
   * the lookup source, so any view added through setContentView can be found.
   */
  public ProgramDetailLiveActivity_ViewBinding(ProgramDetailLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs one lookup per field in order; the first view that is missing or of the wrong type throws
   * IllegalStateException, leaving the earlier fields assigned and the later ones untouched.
   */
  public ProgramDetailLiveActivity_ViewBinding(ProgramDetailLiveActivity target, View source) {
    // Stored before the lookups; if a lookup below throws, the constructor never returns, so
    // nothing can call unbind on this instance.
    this.target = target;

    // findRequiredViewAsType searches source for the id and throws IllegalStateException if it is
    // absent, then casts to the given class and throws again on a type mismatch; the quoted text
    // names the field in those messages. For example, a layout without
    // imageView_program_detail_all_back_image fails here with a message naming field
    // 'programDetailLiveBackImage'.
    target.programDetailLiveBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_back_image, "field 'programDetailLiveBackImage'", ImageView.class);
    target.programDetailLiveSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_search_image, "field 'programDetailLiveSearchImage'", ImageView.class);
    target.programDetailLiveChannelsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_program_detail_all_channels, "field 'programDetailLiveChannelsRecyclerView'", RecyclerView.class);
    target.programDetailLiveProgramTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_title, "field 'programDetailLiveProgramTitle'", TextView.class);
    target.programDetailLiveRatingImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_rating, "field 'programDetailLiveRatingImage'", ImageView.class);
    target.programDetailLiveTimeText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_time, "field 'programDetailLiveTimeText'", TextView.class);
    target.programDetailLiveProgramDescription = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_description, "field 'programDetailLiveProgramDescription'", TextView.class);
    target.programDetailLiveExpandDescImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_expand_desc_image, "field 'programDetailLiveExpandDescImage'", ImageView.class);
    target.programDetailLiveReplayRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_all_replay, "field 'programDetailLiveReplayRelative'", RelativeLayout.class);
    target.programDetailLiveReplayText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_replay_text, "field 'programDetailLiveReplayText'", TextView.class);
    target.programDetailLiveSaveRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_all_save, "field 'programDetailLiveSaveRelative'", RelativeLayout.class);
    target.programDetailLiveSaveText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_save_text, "field 'programDetailLiveSaveText'", TextView.class);
    target.programDetailLiveAddFavRelative = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_all_add_fav, "field 'programDetailLiveAddFavRelative'", RelativeLayout.class);
    target.programDetailLiveAddFavText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_add_fav_text, "field 'programDetailLiveAddFavText'", TextView.class);
    target.programDetailLiveAddFavImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_add_fav_image, "field 'programDetailLiveAddFavImage'", ImageView.class);
    target.programDetailLiveNextProgramsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_program_detail_all_next_programs, "field 'programDetailLiveNextProgramsRecyclerView'", RecyclerView.class);
    target.programDetailLiveOldProgramsAllText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_all_old_programs_all_text, "field 'programDetailLiveOldProgramsAllText'", TextView.class);
    target.programDetailLiveOldProgramsAllImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_old_programs_all_image, "field 'programDetailLiveOldProgramsAllImage'", ImageView.class);
    target.programDetailLiveOldProgramsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_detail_all_old_programs, "field 'programDetailLiveOldProgramsRecyclerView'", RecyclerView.class);
    target.programDetailLiveIsForbiddenImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_is_forbidden, "field 'programDetailLiveIsForbiddenImage'", ImageView.class);
    target.programDetailLiveDirectorTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_director_title, "field 'programDetailLiveDirectorTitle'", TextView.class);
    target.programDetailLiveDirectorName = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_director, "field 'programDetailLiveDirectorName'", TextView.class);
    target.programDetailLiveStarringTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_starring_title, "field 'programDetailLiveStarringTitle'", TextView.class);
    target.programDetailLiveStarringName = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_starring, "field 'programDetailLiveStarringName'", TextView.class);
    target.programDetailLiveRelativeLayoutForPlayer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_for_player, "field 'programDetailLiveRelativeLayoutForPlayer'", RelativeLayout.class);
    // The field type is voSurfaceView from the com.visualon.OSMPUtils package, so the layout must
    // declare this id as that class or a subclass, or the cast fails when binding.
    target.voSurfaceView = Utils.findRequiredViewAsType(source, R.id.playerView_program_detail_all_player, "field 'voSurfaceView'", voSurfaceView.class);
    // The cast is to ConstraintLayout whatever the id's prefix says, so the element with this id
    // must be a ConstraintLayout or a subclass; any other layout class there throws at bind time.
    target.programDetailLivePlayerControllerPortrait = Utils.findRequiredViewAsType(source, R.id.linearLayout_program_detail_all_player_controller, "field 'programDetailLivePlayerControllerPortrait'", ConstraintLayout.class);
    target.programDetailLiveFullScreenImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_all_set_fullscreen, "field 'programDetailLiveFullScreenImage'", ImageView.class);
    // Two SeekBar fields come from different ids (this one and
    // seekBar_control_landscape_program_duration), so each needs its own id in the layout; if both
    // used one id, both fields would point at the first match.
    target.programDetailLiveDuration = Utils.findRequiredViewAsType(source, R.id.seekBar_program_detail_all_duration, "field 'programDetailLiveDuration'", SeekBar.class);
    target.programDetailLivePlayerControllerLandscape = Utils.findRequiredViewAsType(source, R.id.constraintLayout_program_detail_all_landscape_controller, "field 'programDetailLivePlayerControllerLandscape'", ConstraintLayout.class);
    // Both this id and the next are generic names; a lookup returns the first matching view in the
    // source hierarchy, so each id must pick out the intended view.
    target.constraintLayout_top = Utils.findRequiredViewAsType(source, R.id.constraintLayout_top, "field 'constraintLayout_top'", ConstraintLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.programDetailLivePlayerControllerChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_control_landscape_channels_list, "field 'programDetailLivePlayerControllerChannelList'", RecyclerView.class);
    target.programDetailLivePlayerControllerPlaylistImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_playlist_image, "field 'programDetailLivePlayerControllerPlaylistImage'", ImageView.class);
    target.programDetailLivePlayerControllerFullscreenImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_exit_fullscreen_image, "field 'programDetailLivePlayerControllerFullscreenImage'", ImageView.class);
    target.programDetailLivePlayerControllerChannelImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_channel_image, "field 'programDetailLivePlayerControllerChannelImage'", ImageView.class);
    target.programDetailLivePlayerControllerPlayImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_play_image, "field 'programDetailLivePlayerControllerPlayImage'", ImageView.class);
    target.programDetailLivePlayerControllerChannelName = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_channel_name, "field 'programDetailLivePlayerControllerChannelName'", TextView.class);
    target.programDetailLivePlayerControllerProgramName = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_program_name, "field 'programDetailLivePlayerControllerProgramName'", TextView.class);
    target.programDetailLivePlayerControllerDuration = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_program_duration, "field 'programDetailLivePlayerControllerDuration'", TextView.class);
    target.programDetailLivePlayerControllerDurationSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_control_landscape_program_duration, "field 'programDetailLivePlayerControllerDurationSeekBar'", SeekBar.class);
    target.programDetailLivePlayerControllerMoreMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_more_menu, "field 'programDetailLivePlayerControllerMoreMenuImage'", ImageView.class);
    target.programDetailLivePlayerControllerDefaultMenu = Utils.findRequiredViewAsType(source, R.id.linearLayout_control_landscape_default_menu, "field 'programDetailLivePlayerControllerDefaultMenu'", LinearLayout.class);
    target.programDetailLivePlayerControllerReplayImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_replay_image, "field 'programDetailLivePlayerControllerReplayImage'", ImageView.class);
    target.programDetailLivePlayerControllerAddFavImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_add_fav_image, "field 'programDetailLivePlayerControllerAddFavImage'", ImageView.class);
    target.programDetailLivePlayerControllerRecordImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_record_image, "field 'programDetailLivePlayerControllerRecordImage'", ImageView.class);
    target.programDetailLivePlayerControlExpandedMenu = Utils.findRequiredViewAsType(source, R.id.linearLayout_control_landscape_expanded_menu, "field 'programDetailLivePlayerControlExpandedMenu'", LinearLayout.class);
    target.programDetailLivePlayerControllerFavChannelImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_add_fav_channel_image, "field 'programDetailLivePlayerControllerFavChannelImage'", ImageView.class);
    target.programDetailLivePlayerControllerLockChannelImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_lock_channel_image, "field 'programDetailLivePlayerControllerLockChannelImage'", ImageView.class);
    target.programDetailLivePlayerControllerSubtitleImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_subtitle_image, "field 'programDetailLivePlayerControllerSubtitleImage'", ImageView.class);
    target.programDetailLivePlayerControllerPlaySettingsImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_play_settings_image, "field 'programDetailLivePlayerControllerPlaySettingsImage'", ImageView.class);
    target.programDetailLivePlayerControllerCurrentPosition = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_current_position_text, "field 'programDetailLivePlayerControllerCurrentPosition'", TextView.class);
    target.programDetailLivePlayerControllerDurationText = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_duration_text, "field 'programDetailLivePlayerControllerDurationText'", TextView.class);
    // TabLayout comes from the Material components library; the layout must use that class at this
    // id, or the cast here throws.
    target.programDetailLivePlayerControllerPlaylistTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_control_landscape_play_list, "field 'programDetailLivePlayerControllerPlaylistTabLayout'", TabLayout.class);
    // The field type is the platform android.widget.Switch, so the layout element must create that
    // class or a subclass of it.
    target.swQuotaProtection = Utils.findRequiredViewAsType(source, R.id.swQuotaProtection, "field 'swQuotaProtection'", Switch.class);
    target.programDetailLivePlayerControllerRW = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_rw, "field 'programDetailLivePlayerControllerRW'", ImageView.class);
    target.programDetailLivePlayerControllerFW = Utils.findRequiredViewAsType(source, R.id.imageView_control_landscape_fw, "field 'programDetailLivePlayerControllerFW'", ImageView.class);
    target.programDetailLivePlayerControllerRwText = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_rw_text, "field 'programDetailLivePlayerControllerRwText'", TextView.class);
    target.programDetailLivePlayerControllerFwText = Utils.findRequiredViewAsType(source, R.id.textView_control_landscape_fw_text, "field 'programDetailLivePlayerControllerFwText'", TextView.class);
    target.textViewProgramShowDate = Utils.findRequiredViewAsType(source, R.id.textView_program_show_date, "field 'textViewProgramShowDate'", TextView.class);
    target.imageViewFilterCalendar = Utils.findRequiredViewAsType(source, R.id.image_view_filter_calendar, "field 'imageViewFilterCalendar'", ImageView.class);
    // The screen's root background is bound as ConstraintLayout, so the activity can call
    // ConstraintLayout methods on it without a further cast.
    target.background = Utils.findRequiredViewAsType(source, R.id.program_detail_live_background, "field 'background'", ConstraintLayout.class);
    // Unlike every other line, this uses findRequiredView with no cast, so any View at this id is
    // accepted and only a missing view throws.
    target.swipeChannelView = Utils.findRequiredView(source, R.id.view_swipe_channel, "field 'swipeChannelView'");
    // Last lookup; reaching the end of the constructor means every field above holds a non-null
    // view of its declared type.
    target.programDetailLiveEPGRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_epg_list, "field 'programDetailLiveEPGRecycler'", RecyclerView.class);
  }

  /**
   * Releases the binding by reading target into a local, rejecting an already cleared binding,
   * clearing the field, and then setting each view field on the activity to null in the order the
   * constructor assigned them.
   */
  @Override
  public void unbind() {
    ProgramDetailLiveActivity target = this.target;
    // A second call finds target already null and throws, so the owner must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so this instance stops referencing the activity; the local
    // copy keeps the rest of the method working.
    this.target = null;

    // Each assignment drops the activity's reference to a view; after unbind, any activity code
    // that dereferences these fields throws NullPointerException.
    target.programDetailLiveBackImage = null;
    target.programDetailLiveSearchImage = null;
    target.programDetailLiveChannelsRecyclerView = null;
    target.programDetailLiveProgramTitle = null;
    target.programDetailLiveRatingImage = null;
    target.programDetailLiveTimeText = null;
    target.programDetailLiveProgramDescription = null;
    target.programDetailLiveExpandDescImage = null;
    target.programDetailLiveReplayRelative = null;
    target.programDetailLiveReplayText = null;
    target.programDetailLiveSaveRelative = null;
    target.programDetailLiveSaveText = null;
    target.programDetailLiveAddFavRelative = null;
    target.programDetailLiveAddFavText = null;
    target.programDetailLiveAddFavImage = null;
    target.programDetailLiveNextProgramsRecyclerView = null;
    target.programDetailLiveOldProgramsAllText = null;
    target.programDetailLiveOldProgramsAllImage = null;
    target.programDetailLiveOldProgramsRecyclerView = null;
    target.programDetailLiveIsForbiddenImage = null;
    target.programDetailLiveDirectorTitle = null;
    target.programDetailLiveDirectorName = null;
    target.programDetailLiveStarringTitle = null;
    target.programDetailLiveStarringName = null;
    target.programDetailLiveRelativeLayoutForPlayer = null;
    // Only the field is set to null here; nothing in this method stops playback on the surface, so
    // the activity has to handle that itself.
    target.voSurfaceView = null;
    target.programDetailLivePlayerControllerPortrait = null;
    target.programDetailLiveFullScreenImage = null;
    target.programDetailLiveDuration = null;
    target.programDetailLivePlayerControllerLandscape = null;
    target.constraintLayout_top = null;
    target.constraintLayout = null;
    target.programDetailLivePlayerControllerChannelList = null;
    target.programDetailLivePlayerControllerPlaylistImage = null;
    target.programDetailLivePlayerControllerFullscreenImage = null;
    target.programDetailLivePlayerControllerChannelImage = null;
    target.programDetailLivePlayerControllerPlayImage = null;
    target.programDetailLivePlayerControllerChannelName = null;
    target.programDetailLivePlayerControllerProgramName = null;
    target.programDetailLivePlayerControllerDuration = null;
    target.programDetailLivePlayerControllerDurationSeekBar = null;
    target.programDetailLivePlayerControllerMoreMenuImage = null;
    target.programDetailLivePlayerControllerDefaultMenu = null;
    target.programDetailLivePlayerControllerReplayImage = null;
    target.programDetailLivePlayerControllerAddFavImage = null;
    target.programDetailLivePlayerControllerRecordImage = null;
    target.programDetailLivePlayerControlExpandedMenu = null;
    target.programDetailLivePlayerControllerFavChannelImage = null;
    target.programDetailLivePlayerControllerLockChannelImage = null;
    target.programDetailLivePlayerControllerSubtitleImage = null;
    target.programDetailLivePlayerControllerPlaySettingsImage = null;
    target.programDetailLivePlayerControllerCurrentPosition = null;
    target.programDetailLivePlayerControllerDurationText = null;
    target.programDetailLivePlayerControllerPlaylistTabLayout = null;
    target.swQuotaProtection = null;
    target.programDetailLivePlayerControllerRW = null;
    target.programDetailLivePlayerControllerFW = null;
    target.programDetailLivePlayerControllerRwText = null;
    target.programDetailLivePlayerControllerFwText = null;
    target.textViewProgramShowDate = null;
    target.imageViewFilterCalendar = null;
    target.background = null;
    target.swipeChannelView = null;
    // Each field assigned in the constructor is cleared here; a field added to the constructor
    // needs a matching null assignment here to keep the two lists in step.
    target.programDetailLiveEPGRecycler = null;
  }
}
