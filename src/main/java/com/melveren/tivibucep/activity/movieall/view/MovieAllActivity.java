/*
 * Lists the items of one category in a four-column grid, choosing which presenter request to make
 * from the Intent extras the screen was started with. initViews fills the title, hides the sort
 * controls for some categories, creates the presenter and adapter, and calls initData. initData
 * picks a request from a category id, a JSON list of asset ids, or the user's favorites. Results
 * come back through setAllMoviesRecyclerData or setMovieDetailSimilarRecyclerAdapter, which fill
 * the adapter or show the no-content text. One click listener handles back, sort and search, and a
 * chosen sort is kept in filter and applied by the adapter.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieall.presenter.MovieAllPresenter;
import com.melveren.tivibucep.activity.movieall.presenter.MovieAllPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewAllListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MovieAllActivity extends BaseActivity implements MovieAllView {

    @BindView(R.id.imageView_all_list_back_image)
    ImageView movieAllListBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView movieAllListSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView movieAllListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView movieAllListFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView movieAllListFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView movieAllListRecyclerView;
    @BindView(R.id.textView_all_no_content)
    TextView movieAllNoContentText;

    MovieAllPresenter movieAllPresenter;

    RecyclerViewAllListAdapter movieAllRecyclerAdapter;
    /**
     * Current sort choice. It is empty until the user picks one in the filter dialog, and it is
     * mirrored in movieAllListFilterName.
     */
    String filter = "";


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_all_list;
    }

    @Override
    protected void initViews() {

        movieAllListTitle.setText(getIntent().getStringExtra("category_title"));
        movieAllListFilterName.setText(filter);

        movieAllPresenter = new MovieAllPresenterImpl(this, this);

        // For these titles the filter icon and label are removed, so no sort can be chosen. The
        // four fixed titles match case-insensitively, while "Sezon" and "Season" are
        // case-sensitive substring checks. The category_title extra must be non-null here, since
        // it is dereferenced directly.
        if (getIntent().getStringExtra("category_title").equalsIgnoreCase("Favorilerim") ||
                getIntent().getStringExtra("category_title").equalsIgnoreCase("İzlediklerim") ||
                getIntent().getStringExtra("category_title").equalsIgnoreCase("Hatırlatmalarım") ||
                getIntent().getStringExtra("category_title").equalsIgnoreCase("Kayıtlarım") ||
                getIntent().getStringExtra("category_title").contains("Sezon") ||
                getIntent().getStringExtra("category_title").contains("Season")) {

            movieAllListFilterImage.setVisibility(View.GONE);
            movieAllListFilterName.setVisibility(View.GONE);
        }

        // Four items per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        movieAllListRecyclerView.setLayoutManager(gridLayoutManager);

        // The adapter starts with no data and gets the category title. Its items arrive later
        // through setAllMoviesRecyclerData.
        movieAllRecyclerAdapter = new RecyclerViewAllListAdapter(this, null, getIntent().getStringExtra("category_title"));
        // initData has to run after the title TextView is filled, because the category_id branch
        // passes that text to the presenter.
        initData();

        movieAllListRecyclerView.setLayoutManager(gridLayoutManager);

        final SkeletonScreen skeletonScreen;

        // Twenty rows of skeleton_item are shown in place of the real adapter. hide() after 500 ms
        // puts movieAllRecyclerAdapter back, whether or not the presenter has answered by then.
        skeletonScreen = Skeleton.bind(movieAllListRecyclerView)
                .adapter(movieAllRecyclerAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        movieAllListRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }

            }
        }, 500);

        // One listener instance serves all three buttons, and onOneShotClick tells them apart by
        // view identity.
        movieAllListBackImage.setOnClickListener(oneShotClickListener);
        movieAllListFilterImage.setOnClickListener(oneShotClickListener);
        movieAllListSearchImage.setOnClickListener(oneShotClickListener);

    }

    /**
     * Makes at most one presenter request. category_id wins over vod_ids, and vod_ids wins over
     * the favorites extra; if none of them is present, no request is made.
     */
    private void initData() {
        String movieAllTitle = getIntent().getStringExtra("category_title");
        if (getIntent().getStringExtra("category_id") != null) {
            movieAllPresenter.getAllMovies(getIntent().getStringExtra("category_id"), movieAllListTitle.getText().toString());
        } else {
            if (getIntent().getStringExtra("vod_ids") != null) {
                if (movieAllTitle != null && movieAllTitle.equalsIgnoreCase("Sizin İçin Seçtiklerimiz")) {
                    // vod_ids holds a JSON array of strings. The TypeToken keeps the List<String>
                    // element type, which erasure would otherwise hide from Gson.
                    final Type assetType = new TypeToken<List<String>>() {
                    }.getType();

                    final List<String> assetIdList = new Gson().fromJson(getIntent().getStringExtra("vod_ids"), assetType);
                    // Only the first id is used, so the list must hold at least one entry.
                    movieAllPresenter.getSimilarMovies(assetIdList.get(0));
                } else if (movieAllTitle != null && movieAllTitle.equalsIgnoreCase("İzlediklerim")) {
                    final Type assetType = new TypeToken<List<String>>() {
                    }.getType();
                    final List<String> assetIdList = new Gson().fromJson(getIntent().getStringExtra("vod_ids"), assetType);
                    movieAllPresenter.getVodOfferings(assetIdList);
                } else {
                    final Type assetType = new TypeToken<List<String>>() {
                    }.getType();

                    final List<String> assetIdList = new Gson().fromJson(getIntent().getStringExtra("vod_ids"), assetType);
                    movieAllPresenter.getVodOfferingsSpecial(assetIdList);
                }
            } else if (getIntent().getStringExtra("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList") != null) {
                // The favorites path reads the preference list of
                // App.getUserInfo().getCurrentUser().
                List<ClientPreference> userPreferencesArrayList = App.getUserInfo().getCurrentUser().getUserPreferences();

                if (userPreferencesArrayList != null) {

                    List<UserPreferencesPostValueModel> favoriListValueTivibu = new ArrayList<>();

                    for (int i = 0; i < userPreferencesArrayList.size(); i++) {
                        // The first preference with exactly this name and a non-empty value is
                        // parsed as a JSON list of UserPreferencesPostValueModel. If none matches,
                        // favoriListValueTivibu stays an empty list.
                        if (userPreferencesArrayList.get(i).getName().equals("com.ericsson.iptv.portal.avalanche.MyCollection.0") && userPreferencesArrayList.get(i).getValue() != null && !userPreferencesArrayList.get(i).getValue().equalsIgnoreCase("")) {
                            favoriListValueTivibu = new Gson().fromJson(userPreferencesArrayList.get(i).getValue(), new TypeToken<List<UserPreferencesPostValueModel>>() {
                            }.getType());
                            break;
                        }
                    }

                    List<String> idList = new ArrayList<>();
                    for (UserPreferencesPostValueModel item : favoriListValueTivibu) {
                        for (int i = 0; i < idList.size(); i++) {
                            if (idList.get(i).equalsIgnoreCase(item.getId()))
                                idList.add(item.getId());
                        }
                    }

                    // The favorites request is sent only when the user has a preference list. With
                    // null preferences, nothing is loaded.
                    movieAllPresenter.getFavoriteMovies();
                }
            }
        }
    }

    OneShotClickListener oneShotClickListener = new OneShotClickListener(500L) {
        @Override
        public void onOneShotClick(View v) {
            if (v == movieAllListBackImage) {
                finish();
            } else if (v == movieAllListFilterImage) {

                // Sort options offered in the dialog. "Fiyat" is left out when the screen was
                // opened with the extra from = "watch_again".
                List<String> filterList = new ArrayList<>();
                filterList.add("Alfabetik");
                filterList.add("Eklenme Tarihi");
                filterList.add("Yapım Yılı");

                if (!(getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equalsIgnoreCase("watch_again"))) {
                    filterList.add("Fiyat");
                }

                // The current filter is passed in with the options. The callback stores the pick
                // in filter, shows it in the label and hands it to the adapter's filterData.
                showFilterDialog(filterList, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String data) {
                        filter = data;
                        movieAllListFilterName.setText(data);
                        movieAllRecyclerAdapter.filterData(data);

                        // "Alfabetik" keeps the plain filter_image icon, and any other choice
                        // switches to filter_active_image.
                        if (data.equalsIgnoreCase("Alfabetik")) {
                            movieAllListFilterImage.setImageResource(R.mipmap.filter_image);
                        } else {
                            movieAllListFilterImage.setImageResource(R.mipmap.filter_active_image);
                        }
                    }
                });
            } else if (v == movieAllListSearchImage) {
                showSearchDialog(null);
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks for a garbage collection after teardown; the runtime is free to ignore it.
        System.gc();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void setAllMoviesRecyclerData(List<Object> data) {
        // The loading dialog is closed before either outcome. For null or empty data, the adapter
        // keeps whatever it showed before and only the no-content text becomes visible.
        dismissDialog();
        if (data != null && data.size() > 0) {
            movieAllRecyclerAdapter.setData(data);
            movieAllNoContentText.setVisibility(View.GONE);
        } else {
            movieAllNoContentText.setVisibility(View.VISIBLE);


        }
    }

    /**
     * Left empty, so this base-class hook does nothing on this screen.
     */
    @Override
    public void updateRibbonPlayer() {

    }

    /**
     * Left empty, so preference updates cause no refresh here.
     */
    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void setMovieDetailSimilarRecyclerAdapter(List<VodOffering> mSimilarVodOffers) {

        // The adapter takes List<Object>, so the VodOffering list is copied into one. It then goes
        // through the same path as other results, including the empty-list case.
        List<Object> data = new ArrayList<>();

        data.addAll(mSimilarVodOffers);

        setAllMoviesRecyclerData(data);
    }
}
