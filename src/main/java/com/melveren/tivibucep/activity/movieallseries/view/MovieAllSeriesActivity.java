/*
 * Screen that shows the items of one category in a four-column grid. initViews creates the
 * presenter, sets the title from the "category_title" extra, hides the filter controls, resolves
 * the categories for the "category_id" extra with CategoryFounder and asks the presenter to load
 * them. The presenter answers through setRecyclerView, which installs a fresh adapter and closes
 * the dialog. The back image finishes the screen and the search image opens the search dialog.
 */
package com.melveren.tivibucep.activity.movieallseries.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieallseries.presenter.MovieAllSeriesPresenter;
import com.melveren.tivibucep.activity.movieallseries.presenter.MovieAllSeriesPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewMoviesHorizontalStaticVodAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.util.CategoryFounder;

import java.util.List;

public class MovieAllSeriesActivity extends BaseActivity implements MovieAllSeriesView, View.OnClickListener {

    @BindView(R.id.imageView_all_list_back_image)
    ImageView movieAllSeriesListBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView movieAllSeriesListSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView movieAllSeriesListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView movieAllSeriesListFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView movieAllSeriesListFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView movieAllSeriesListRecyclerView;
    /**
     * Replaced with a new adapter on every setRecyclerView call.
     */
    RecyclerViewMoviesHorizontalStaticVodAdapter moviesAdapter;
    MovieAllSeriesPresenter presenter;
    /**
     * Categories found for the "category_id" extra, handed unchanged to the presenter, which
     * iterates over them.
     */
    List<VodCategory> categories;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_all_list;
    }

    @Override
    protected void initViews() {
        presenter = new MovieAllSeriesPresenterImpl(this);
        movieAllSeriesListTitle.setText(getIntent().getStringExtra("category_title"));
        movieAllSeriesListFilterImage.setVisibility(View.GONE);
        movieAllSeriesListFilterName.setVisibility(View.GONE);
        movieAllSeriesListBackImage.setOnClickListener(this);
        movieAllSeriesListSearchImage.setOnClickListener(this);
        // The result goes straight to the presenter.
        categories = CategoryFounder.getInstance().getCategory(App.getGeneralInfo().getCategories(), getIntent().getStringExtra("category_id"));
        presenter.getAllMovies(categories);
    }

    /**
     * Left empty, so this screen does nothing on the ribbon player hook.
     */
    @Override
    protected void updateRibbonPlayer() {

    }

    /**
     * Left empty, so preference updates do not reload or refilter the list.
     */
    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the bound fields, so only these two views are handled.
        if (v == movieAllSeriesListBackImage) {
            finish();
        } else if (v == movieAllSeriesListSearchImage) {
            // Passes null as the argument to the search dialog.
            showSearchDialog(null);
        }
    }

    @Override
    public void setRecyclerView(List<StaticVOD> staticVODS) {
        // A new adapter and layout manager each call replace whatever the grid showed before
        // instead of adding to it.
        moviesAdapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(getContext(), staticVODS);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        movieAllSeriesListRecyclerView.setLayoutManager(gridLayoutManager);
        movieAllSeriesListRecyclerView.setAdapter(moviesAdapter);
        // Runs for failures too, since the presenter then delivers an empty list.
        dismissDialog();
    }
}
