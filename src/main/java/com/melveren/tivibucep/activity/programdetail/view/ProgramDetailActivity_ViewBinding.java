/*
 * Binds twenty-one views from the program detail layout onto fields of a ProgramDetailActivity,
 * and later clears them. The constructor looks up each view by id under a root view and assigns
 * it, so the activity's fields are usable as soon as construction returns. unbind nulls each of
 * those fields and the stored target, and it may be called only once per binding.
 */
package com.melveren.tivibucep.activity.programdetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melveren.tivibucep.R;

/**
 * Implements Unbinder, so the caller keeps this object and calls unbind when the bound views
 * should be released.
 */
public class ProgramDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are set. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private ProgramDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs. Otherwise the first lookup fails with an exception.
     */
    public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Searches under source for every id, so source can be any view that contains the whole
     * program detail layout.
     */
    public ProgramDetailActivity_ViewBinding(ProgramDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is not found under source or the view
        // is not of the given class. The quoted text names the field in that error message. The
        // lookups do not depend on one another, so their order does not matter.
        target.programDetailBackImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_back_image, "field 'programDetailBackImage'", ImageView.class);
        target.programDetailSearchImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_search_image, "field 'programDetailSearchImage'", ImageView.class);
        target.programDetailMovieImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_movie_image, "field 'programDetailMovieImage'", ImageView.class);
        target.programDetailTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_title, "field 'programDetailTitle'", TextView.class);
        target.programDetailRatingImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_rating, "field 'programDetailRatingImage'", ImageView.class);
        target.programDetailTime = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_time, "field 'programDetailTime'", TextView.class);
        target.programDetailDescription = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_description, "field 'programDetailDescription'", TextView.class);
        target.programDetailExpandDescImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_expand_desc_image, "field 'programDetailExpandDescImage'", ImageView.class);
        target.programDetailSave = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_save, "field 'programDetailSave'", RelativeLayout.class);
        target.programDetailSaveImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_save_image, "field 'programDetailSaveImage'", ImageView.class);
        target.programDetailSaveText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_save_text, "field 'programDetailSaveText'", TextView.class);
        target.programDetailWatch = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_watch, "field 'programDetailWatch'", RelativeLayout.class);
        target.programDetailWatchImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_watch_image, "field 'programDetailWatchImage'", ImageView.class);
        target.programDetailWatchText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_watch_text, "field 'programDetailWatchText'", TextView.class);
        target.programDetailAddFav = Utils.findRequiredViewAsType(source, R.id.relativeLayout_program_detail_add_fav, "field 'programDetailAddFav'", RelativeLayout.class);
        target.programDetailAddFavImage = Utils.findRequiredViewAsType(source, R.id.imageView_program_detail_add_fav_image, "field 'programDetailAddFavImage'", ImageView.class);
        target.programDetailAddFavText = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_add_fav_text, "field 'programDetailAddFavText'", TextView.class);
        target.programDetailDirectorTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_director_title, "field 'programDetailDirectorTitle'", TextView.class);
        target.programDetailDirector = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_director, "field 'programDetailDirector'", TextView.class);
        target.programDetailStarringTitle = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_starring_title, "field 'programDetailStarringTitle'", TextView.class);
        target.programDetailStarring = Utils.findRequiredViewAsType(source, R.id.textView_program_detail_starring, "field 'programDetailStarring'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared first while the local is still
        // used to null the views.
        ProgramDetailActivity target = this.target;
        // A second call finds the target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views. Any of these fields
        // read after unbind returns null.
        target.programDetailBackImage = null;
        target.programDetailSearchImage = null;
        target.programDetailMovieImage = null;
        target.programDetailTitle = null;
        target.programDetailRatingImage = null;
        target.programDetailTime = null;
        target.programDetailDescription = null;
        target.programDetailExpandDescImage = null;
        target.programDetailSave = null;
        target.programDetailSaveImage = null;
        target.programDetailSaveText = null;
        target.programDetailWatch = null;
        target.programDetailWatchImage = null;
        target.programDetailWatchText = null;
        target.programDetailAddFav = null;
        target.programDetailAddFavImage = null;
        target.programDetailAddFavText = null;
        target.programDetailDirectorTitle = null;
        target.programDetailDirector = null;
        target.programDetailStarringTitle = null;
        target.programDetailStarring = null;
    }
}
