/*
 * Butterknife view binding for MoviePlayerActivity. The constructor looks up each required view in
 * the given root, stores it in the activity's fields, and attaches debounced click listeners to
 * two views that call setNextVideo and closeNextMovie on the activity. unbind reverses this once,
 * nulling every bound field and detaching both listeners so the activity and the view tree no
 * longer reference each other. The constructor must run after the activity's layout is set, since
 * every lookup is required and fails if its view is absent.
 */
package com.melveren.tivibucep.activity.movieplayer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.util.CustomSeekBar;
import com.visualon.OSMPUtils.voSurfaceView;

public class MoviePlayerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null on unbind, which is also how a second unbind is
     * detected.
     */
    private MoviePlayerActivity target;

    /**
     * Kept only so unbind can remove the click listener it installed; it holds the next-video
     * button.
     */
    private View view7f090266;

    /**
     * Holds the close button of the next-movie panel, for the same reason.
     */
    private View view7f090265;

    /**
     * Binds against the window's decor view, the root of the whole activity window, so every id in
     * the activity layout can be found.
     */
    public MoviePlayerActivity_ViewBinding(MoviePlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoviePlayerActivity_ViewBinding(final MoviePlayerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error message.
        target.moviePlayerSurfaceView = Utils.findRequiredViewAsType(source, R.id.voSurfaceView_movie_player, "field 'moviePlayerSurfaceView'", voSurfaceView.class);
        target.moviePlayerBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_back_image, "field 'moviePlayerBackImage'", ImageView.class);
        target.moviePlayerPlayImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_play_image, "field 'moviePlayerPlayImage'", ImageView.class);
        target.moviePlayerFWImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_fw_image, "field 'moviePlayerFWImage'", ImageView.class);
        target.moviePlayerFWText = Utils.findRequiredViewAsType(source, R.id.textView_control_movie_fw_text, "field 'moviePlayerFWText'", TextView.class);
        target.moviePlayerRWImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_rw_image, "field 'moviePlayerRWImage'", ImageView.class);
        target.moviePlayerRWText = Utils.findRequiredViewAsType(source, R.id.textView_control_movie_rw_text, "field 'moviePlayerRWText'", TextView.class);
        target.moviePlayerProgramName = Utils.findRequiredViewAsType(source, R.id.textView_control_movie_program_name, "field 'moviePlayerProgramName'", TextView.class);
        target.moviePlayerProgramDuration = Utils.findRequiredViewAsType(source, R.id.textView_control_program_duration, "field 'moviePlayerProgramDuration'", TextView.class);
        target.moviePlayerDurationSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar_control_movie_program_duration, "field 'moviePlayerDurationSeekBar'", CustomSeekBar.class);
        target.moviePlayerMoreMenuImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_more_menu, "field 'moviePlayerMoreMenuImage'", ImageView.class);
        target.moviePlayerDefaultMenuLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_control_movie_default_menu, "field 'moviePlayerDefaultMenuLayout'", LinearLayout.class);
        target.moviePlayerDefaultMenuAddFavImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_add_fav_image, "field 'moviePlayerDefaultMenuAddFavImage'", ImageView.class);
        target.moviePlayerDefaultMenuInfoImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_info_image, "field 'moviePlayerDefaultMenuInfoImage'", ImageView.class);
        target.moviePlayerExpandedMenuLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_control_movie_expanded_menu, "field 'moviePlayerExpandedMenuLayout'", LinearLayout.class);
        target.moviePlayerExpandedMenuLanguageImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_language_image, "field 'moviePlayerExpandedMenuLanguageImage'", ImageView.class);
        target.moviePlayerExpandedMenuPlaySettingsImage = Utils.findRequiredViewAsType(source, R.id.imageView_control_movie_play_settings_image, "field 'moviePlayerExpandedMenuPlaySettingsImage'", ImageView.class);
        target.moviePlayerDurationText = Utils.findRequiredViewAsType(source, R.id.textView_control_duration_text, "field 'moviePlayerDurationText'", TextView.class);
        target.tvNextMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_movie_title, "field 'tvNextMovieTitle'", TextView.class);
        target.tvNextMovieTimer = Utils.findRequiredViewAsType(source, R.id.tv_next_movie_timer, "field 'tvNextMovieTimer'", TextView.class);
        target.moviePlayerCurrentPositionText = Utils.findRequiredViewAsType(source, R.id.textView_control_current_position_text, "field 'moviePlayerCurrentPositionText'", TextView.class);
        // The quota switch is bound the same way, so a layout without swQuotaProtection makes this
        // constructor throw.
        target.swQuotaProtection = Utils.findRequiredViewAsType(source, R.id.swQuotaProtection, "field 'swQuotaProtection'", Switch.class);
        target.moviePlayerController = Utils.findRequiredViewAsType(source, R.id.constraintLayout_movie_controller, "field 'moviePlayerController'", ConstraintLayout.class);
        target.moviePlayerPlayController = Utils.findRequiredViewAsType(source, R.id.constraintLayout_movie_play_controller, "field 'moviePlayerPlayController'", ConstraintLayout.class);
        target.moviePlayerMovieDescription = Utils.findRequiredViewAsType(source, R.id.textView_movie_description, "field 'moviePlayerMovieDescription'", TextView.class);
        target.clNextMovie = Utils.findRequiredViewAsType(source, R.id.cl_next_movie, "field 'clNextMovie'", ConstraintLayout.class);
        // findRequiredView without a cast is used here because this view feeds no field, only a
        // click handler.
        view = Utils.findRequiredView(source, R.id.iv_next_video_movie_play, "method 'setNextVideo'");
        view7f090266 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap triggers setNextVideo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so the view keeps a reference to the
                // activity until unbind removes the listener.
                target.setNextVideo();
            }
        });
        // Same pattern for the close button, wired to closeNextMovie.
        view = Utils.findRequiredView(source, R.id.iv_close_next_movie, "method 'closeNextMovie'");
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeNextMovie();
            }
        });
    }

    /**
     * Tears down the binding; it may be called exactly once.
     */
    @Override
    public void unbind() {
        MoviePlayerActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, while the local copy is still used to null
        // the activity's fields.
        this.target = null;

        // Releases the activity's references to every bound view.
        target.moviePlayerSurfaceView = null;
        target.moviePlayerBackImage = null;
        target.moviePlayerPlayImage = null;
        target.moviePlayerFWImage = null;
        target.moviePlayerFWText = null;
        target.moviePlayerRWImage = null;
        target.moviePlayerRWText = null;
        target.moviePlayerProgramName = null;
        target.moviePlayerProgramDuration = null;
        target.moviePlayerDurationSeekBar = null;
        target.moviePlayerMoreMenuImage = null;
        target.moviePlayerDefaultMenuLayout = null;
        target.moviePlayerDefaultMenuAddFavImage = null;
        target.moviePlayerDefaultMenuInfoImage = null;
        target.moviePlayerExpandedMenuLayout = null;
        target.moviePlayerExpandedMenuLanguageImage = null;
        target.moviePlayerExpandedMenuPlaySettingsImage = null;
        target.moviePlayerDurationText = null;
        target.tvNextMovieTitle = null;
        target.tvNextMovieTimer = null;
        target.moviePlayerCurrentPositionText = null;
        target.swQuotaProtection = null;
        target.moviePlayerController = null;
        target.moviePlayerPlayController = null;
        target.moviePlayerMovieDescription = null;
        target.clNextMovie = null;

        // Removing the listeners drops the views' references to the activity captured by the
        // anonymous listeners.
        view7f090266.setOnClickListener(null);
        view7f090266 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
    }
}
