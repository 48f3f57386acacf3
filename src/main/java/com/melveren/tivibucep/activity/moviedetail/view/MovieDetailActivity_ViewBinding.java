/*
 * Connects the view fields of a MovieDetailActivity to the views in its layout, and later releases
 * them. The one-argument constructor takes the activity's window decor view as the root. It then
 * hands off to the two-argument constructor, which looks up each layout id under that root and
 * stores the typed result in the matching activity field. unbind() sets the stored activity and
 * every field it filled back to null. The expected order is one construction followed by at most
 * one unbind; a second unbind throws instead of running again.
 */
package com.melveren.tivibucep.activity.moviedetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.util.AnimatedExpandableListView;
import com.visualon.OSMPUtils.voSurfaceView;

/**
 * Each instance serves exactly one activity, passed in at construction. The field list in the
 * constructor and the list in unbind() must stay in step, field for field.
 */
public class MovieDetailActivity_ViewBinding
  implements Unbinder
{
  /**
   * The activity whose fields this binding fills. It becomes null in unbind(), and unbind() relies
   * on that null to detect a repeated call.
   */
  private MovieDetailActivity target;
  
  /**
   * Convenience entry point for an activity that binds itself.
   */
  public MovieDetailActivity_ViewBinding(MovieDetailActivity activity)
  {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full content. The activity's layout must already be set when this runs; otherwise the first
    // required lookup finds nothing and throws.
    this(activity, activity.getWindow().getDecorView());
  }
  
  /**
   * The root view may be any ancestor of the bound views, not only the decor view. Every lookup is
   * required: if an id is missing under the root, or the view there cannot be cast to the
   * requested class, the library throws an IllegalStateException. The quoted description string
   * appears in that exception's message so the failing field can be identified.
   */
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View view)
  {
    // The target is stored before any lookup. If, say, the tenth lookup throws, the first nine
    // fields are already assigned on the activity.
    this.target = target;
    // Each line pairs one activity field with one layout id and one expected class; changing a
    // view's type in the layout means changing the class argument here too.
    target.movieDetailExpandImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_expand, "field 'movieDetailExpandImage'", ImageView.class);
    target.movieDetailScrollView = Utils.findRequiredViewAsType(view, R.id.scrollView_movie_detail, "field 'movieDetailScrollView'", NestedScrollView.class);
    target.movieDetailBackImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_back, "field 'movieDetailBackImage'", ImageView.class);
    target.movieDetailSearchImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_search, "field 'movieDetailSearchImage'", ImageView.class);
    target.movieDetailPoster = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_background_poster, "field 'movieDetailPoster'", ImageView.class);
    target.movieDetailAddFavImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_add_fav, "field 'movieDetailAddFavImage'", ImageView.class);
    target.movieDetailWatchNowRelative = Utils.findRequiredViewAsType(view, R.id.relativeLayout_movie_detail_watch_now, "field 'movieDetailWatchNowRelative'", RelativeLayout.class);
    target.movieDetailWatchNowText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_watch_now_text, "field 'movieDetailWatchNowText'", TextView.class);
    target.movieDetailShareRelative = Utils.findRequiredViewAsType(view, R.id.relativeLayout_movie_detail_share, "field 'movieDetailShareRelative'", RelativeLayout.class);
    target.movieDetailShareImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_share_image, "field 'movieDetailShareImage'", ImageView.class);
    target.movieDetailShareText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_share_text, "field 'movieDetailShareText'", TextView.class);
    target.movieDetailStarRelative = Utils.findRequiredViewAsType(view, R.id.relativeLayout_movie_detail_star, "field 'movieDetailStarRelative'", RelativeLayout.class);
    target.movieDetailStarImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_star_image, "field 'movieDetailStarImage'", ImageView.class);
    // The class argument decides the check, not the id's name: the element with this id must be a
    // TextView or a subclass of it.
    target.movieDetailStarText = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_star_text, "field 'movieDetailStarText'", TextView.class);
    target.movieDetailMovieName = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_movie_name, "field 'movieDetailMovieName'", TextView.class);
    target.movieDetailMovieNameEng = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_eng_movie_name, "field 'movieDetailMovieNameEng'", TextView.class);
    target.movieDetailKitleImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_kitle, "field 'movieDetailKitleImage'", ImageView.class);
    target.movieDetailsAdvisoriesNegative = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_subgenre_negative, "field 'movieDetailsAdvisoriesNegative'", ImageView.class);
    target.movieDetailsAdvisoriesSeverity = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_subgenre_severity, "field 'movieDetailsAdvisoriesSeverity'", ImageView.class);
    target.movieDetailsAdvisoriesSexual = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_subgenre_sexual, "field 'movieDetailsAdvisoriesSexual'", ImageView.class);
    target.movieDetailDateText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_date, "field 'movieDetailDateText'", TextView.class);
    target.movieDetailDirectorTitle = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_director_title, "field 'movieDetailDirectorTitle'", TextView.class);
    target.movieDetailDirectorName = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_director, "field 'movieDetailDirectorName'", TextView.class);
    target.movieDetailStarringTitle = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_starring_title, "field 'movieDetailStarringTitle'", TextView.class);
    target.movieDetailStarringNames = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_starring, "field 'movieDetailStarringNames'", TextView.class);
    target.movieDetailMovieContent = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_movie_content, "field 'movieDetailMovieContent'", TextView.class);
    target.movieDetailExpandContentImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_expand_content_image, "field 'movieDetailExpandContentImage'", ImageView.class);
    target.movieDetailDurationText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_duration_text, "field 'movieDetailDurationText'", TextView.class);
    target.movieDetailDurationImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_duration_image, "field 'movieDetailDurationImage'", ImageView.class);
    target.movieDetailSimilarListTitle = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_similar_list, "field 'movieDetailSimilarListTitle'", TextView.class);
    target.movieDetailSimilarListAllText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_similar_list_all, "field 'movieDetailSimilarListAllText'", TextView.class);
    target.movieDetailSimilarListAllImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_similar_list_all, "field 'movieDetailSimilarListAllImage'", ImageView.class);
    // The similar-movies list is a RecyclerView, so this line only finds it; its adapter and
    // layout manager must be set elsewhere before items show.
    target.movieDetailSimilarListAllRecycler = Utils.findRequiredViewAsType(view, R.id.recyclerview_movie_detail_similar_list, "field 'movieDetailSimilarListAllRecycler'", RecyclerView.class);
    // The layout element must be the app's own AnimatedExpandableListView, or a subclass of it. A
    // plain ExpandableListView at this id would fail the cast check and throw.
    target.movieDetailSeasonsExpandableListView = Utils.findRequiredViewAsType(view, R.id.expandableListView_movie_detail_season_expandable, "field 'movieDetailSeasonsExpandableListView'", AnimatedExpandableListView.class);
    target.movieDetailSeasonsTitle = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_seasons, "field 'movieDetailSeasonsTitle'", TextView.class);
    target.movieDetailPlayImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_play_image, "field 'movieDetailPlayImage'", ImageView.class);
    target.movieDetailPurchasePriceText = Utils.findRequiredViewAsType(view, R.id.textView_movie_detail_purchase_price_text, "field 'movieDetailPurchasePriceText'", TextView.class);
    target.movieDetailSTBImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_stb, "field 'movieDetailSTBImage'", ImageView.class);
    target.movieDetailTVImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_tv, "field 'movieDetailTVImage'", ImageView.class);
    target.movieDetailWebImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_web, "field 'movieDetailWebImage'", ImageView.class);
    target.movieDetailMobileImage = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_mobile, "field 'movieDetailMobileImage'", ImageView.class);
    // findRequiredView performs no cast, so this field holds a plain View of whatever type the
    // layout declares. Only a missing id can make it throw.
    target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    target.imageViewLine2 = Utils.findRequiredViewAsType(view, R.id.imageView_line2, "field 'imageViewLine2'", ImageView.class);
    // The root container of the screen's layout, fetched as a ConstraintLayout, so the layout must
    // declare it with that class.
    target.masterContainer = Utils.findRequiredViewAsType(view, R.id.master_container, "field 'masterContainer'", ConstraintLayout.class);
    target.imageViewMovieDetailExpandGradient = Utils.findRequiredViewAsType(view, R.id.imageView_movie_detail_expand_gradient, "field 'imageViewMovieDetailExpandGradient'", ImageView.class);
    // Progress indicator stored next to the seasons list.
    target.pbExpandableListView = Utils.findRequiredViewAsType(view, R.id.pb_expandable_list_view, "field 'pbExpandableListView'", ProgressBar.class);
    // The trailer surface must be declared with the player library's own surface class, not a
    // generic SurfaceView, or the cast check fails.
    target.movieTrailerPlayerSurfaceView = Utils.findRequiredViewAsType(view, R.id.voSurfaceView_movie_detail_trailer, "field 'movieTrailerPlayerSurfaceView'", voSurfaceView.class);
    target.traillerRelativeLayout = Utils.findRequiredViewAsType(view, R.id.trailler_relative_layout, "field 'traillerRelativeLayout'", RelativeLayout.class);
    target.movieTrailerPlayerPlayImage = Utils.findRequiredViewAsType(view, R.id.imageView_control_movie_trailer_play_image, "field 'movieTrailerPlayerPlayImage'", ImageView.class);
    target.moviePlayerFWImage = Utils.findRequiredViewAsType(view, R.id.imageView_control_movie_trailer_fw_image, "field 'moviePlayerFWImage'", ImageView.class);
    target.moviePlayerRWImage = Utils.findRequiredViewAsType(view, R.id.imageView_control_movie_trailer_rw_image, "field 'moviePlayerRWImage'", ImageView.class);
    // The trailer's position seek bar. It is only found here; its range and listener are set up
    // elsewhere.
    target.moviePlayerDurationSeekBar = Utils.findRequiredViewAsType(view, R.id.seekBar_control_movie_trailer_program_duration, "field 'moviePlayerDurationSeekBar'", SeekBar.class);
    target.moviePlayerController = Utils.findRequiredViewAsType(view, R.id.constraintLayout_movie_play_controller, "field 'moviePlayerController'", ConstraintLayout.class);
    target.moviePlayerRWText = Utils.findRequiredViewAsType(view, R.id.textView_control_movie_trailer_rw_text, "field 'moviePlayerRWText'", TextView.class);
    target.moviePlayerFWText = Utils.findRequiredViewAsType(view, R.id.textView_control_movie_trailer_fw_text, "field 'moviePlayerFWText'", TextView.class);
    // Last lookup; if every lookup before it succeeded, all fields listed in unbind() are assigned
    // once this returns.
    target.moviePlayerCurrentPositionText = Utils.findRequiredViewAsType(view, R.id.textView_control_trailer_duration_text, "field 'moviePlayerCurrentPositionText'", TextView.class);
  }
  
  /**
   * Releases the views so the activity stops holding them. After this returns, any activity code
   * that reads these fields gets null.
   */
  @Override
  public void unbind()
  {
    // The target is copied to a local so the instance field can be cleared first while the fields
    // are still nulled through the copy.
    MovieDetailActivity target = this.target;
    // A null target means unbind already ran, because the constructor always assigns it. A second
    // call therefore fails here rather than clearing fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field before the other assignments means any later unbind call fails the null
    // check above.
    this.target = null;
    // These assignments mirror the constructor's lookups one for one. A field added to the
    // constructor without a matching line here would keep its view referenced after unbind.
    target.movieDetailExpandImage = null;
    target.movieDetailScrollView = null;
    target.movieDetailBackImage = null;
    target.movieDetailSearchImage = null;
    target.movieDetailPoster = null;
    target.movieDetailAddFavImage = null;
    target.movieDetailWatchNowRelative = null;
    target.movieDetailWatchNowText = null;
    target.movieDetailShareRelative = null;
    target.movieDetailShareImage = null;
    target.movieDetailShareText = null;
    target.movieDetailStarRelative = null;
    target.movieDetailStarImage = null;
    target.movieDetailStarText = null;
    target.movieDetailMovieName = null;
    target.movieDetailMovieNameEng = null;
    target.movieDetailKitleImage = null;
    target.movieDetailsAdvisoriesNegative = null;
    target.movieDetailsAdvisoriesSeverity = null;
    target.movieDetailsAdvisoriesSexual = null;
    target.movieDetailDateText = null;
    target.movieDetailDirectorTitle = null;
    target.movieDetailDirectorName = null;
    target.movieDetailStarringTitle = null;
    target.movieDetailStarringNames = null;
    target.movieDetailMovieContent = null;
    target.movieDetailExpandContentImage = null;
    target.movieDetailDurationText = null;
    target.movieDetailDurationImage = null;
    target.movieDetailSimilarListTitle = null;
    target.movieDetailSimilarListAllText = null;
    target.movieDetailSimilarListAllImage = null;
    target.movieDetailSimilarListAllRecycler = null;
    target.movieDetailSeasonsExpandableListView = null;
    target.movieDetailSeasonsTitle = null;
    target.movieDetailPlayImage = null;
    target.movieDetailPurchasePriceText = null;
    target.movieDetailSTBImage = null;
    target.movieDetailTVImage = null;
    target.movieDetailWebImage = null;
    target.movieDetailMobileImage = null;
    // The untyped view field is cleared like the typed ones.
    target.view = null;
    target.imageViewLine2 = null;
    target.masterContainer = null;
    target.imageViewMovieDetailExpandGradient = null;
    target.pbExpandableListView = null;
    target.movieTrailerPlayerSurfaceView = null;
    target.traillerRelativeLayout = null;
    target.movieTrailerPlayerPlayImage = null;
    target.moviePlayerFWImage = null;
    target.moviePlayerRWImage = null;
    target.moviePlayerDurationSeekBar = null;
    target.moviePlayerController = null;
    target.moviePlayerRWText = null;
    target.moviePlayerFWText = null;
    // Final assignment; the activity now holds no reference to any view this binding set.
    target.moviePlayerCurrentPositionText = null;
  }
}
