/*
 * Search results screen: it reads the query from the intent, asks the presenter for content hits,
 * and filters channels locally. Content hits arrive later through setAdapterData and fill the
 * movies grid. Channel matches are computed at once, by a case-insensitive substring test on
 * channel names, and fill the channel grid. Both grids have four columns and show skeleton
 * placeholders that hide after a fixed delay. The filter icon opens a dialog whose choice narrows
 * the movies adapter and switches the icon between its normal and active images.
 */
package com.melveren.tivibucep.activity.searchresult.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.searchresult.presenter.SearchResultPresenter;
import com.melveren.tivibucep.activity.searchresult.presenter.SearchResultPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewSearchResultAdapter;
import com.melveren.tivibucep.adapter.SearchResultChannelAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.SearchResult;
import com.melveren.tivibucep.util.FilterDialogListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, SearchResultView {

    @BindView(R.id.recyclerView_search_result_channel_recycler)
    RecyclerView recyclerViewSearchResultChannelRecycler;

    @BindView(R.id.recyclerView_search_result_movies_recycler)
    RecyclerView searchResultMoviesRecyclerView;

    @BindView(R.id.textView_search_result_filter_name)
    TextView searchResultFilterName;

    @BindView(R.id.imageView_search_result_filter_image)
    ImageView searchResultFilterImage;

    @BindView(R.id.imageView_search_result_back_image)
    ImageView searchResultBackImage;

    @BindView(R.id.textView_search_result_no_content)
    TextView noContentText;

    /**
     * The query text, taken from the "search_prefix" intent extra in initViews.
     */
    String searchPrefix;

    /**
     * Label of the current filter; "Tümü" is also the first dialog option and the value that shows
     * the inactive icon.
     */
    String filter = "Tümü";

    SearchResultChannelAdapter searchResultChannelAdapter;

    RecyclerViewSearchResultAdapter searchResultAdapter;

    SearchResultPresenter searchResultPresenter;

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected void initViews() {
        searchResultFilterName.setText(filter);

        searchPrefix = getIntent().getStringExtra("search_prefix");
        // The activity serves as both the view that receives results and the Context.
        searchResultPresenter = new SearchResultPresenterImpl(this, this);

        // Starts with no data, and setAdapterData fills it once the presenter answers.
        searchResultAdapter = new RecyclerViewSearchResultAdapter(this, null);

        searchResultMoviesRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Twenty placeholder items from skeleton_item stand in for the real adapter until hide()
        // is called.
        final SkeletonScreen skeletonScreen = Skeleton.bind(searchResultMoviesRecyclerView)
                .adapter(searchResultAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        // The placeholders are hidden after 1000 ms whether or not results have arrived, and a
        // result that comes later simply updates the adapter.
        searchResultMoviesRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 1000);

        // The search starts after the adapter exists, so an early answer still has an adapter to
        // receive it.
        searchResultPresenter.getSearchResult(searchPrefix);

        List<Channel> channelList = App.getGeneralInfo().getChannelList();
        final List<Channel> searchChannelList = new ArrayList<>();

        for (int i = 0; i < channelList.size(); i++) {
            // For example, the query "spor" matches a channel named "Spor 2"; an empty channel
            // list gives an empty channel grid.
            if (channelList.get(i).getName().toLowerCase().contains(searchPrefix.toLowerCase())) {
                searchChannelList.add(channelList.get(i));
            }
        }

        searchResultChannelAdapter = new SearchResultChannelAdapter(this, searchChannelList);

        recyclerViewSearchResultChannelRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        final SkeletonScreen skeletonChannelScreen = Skeleton.bind(recyclerViewSearchResultChannelRecycler)
                .adapter(searchResultChannelAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        // This uses the same fixed 1000 ms delay as the movies grid, even though channel data is
        // ready at once.
        recyclerViewSearchResultChannelRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonChannelScreen.hide();
            }
        }, 1000);

        searchResultBackImage.setOnClickListener(this);
        searchResultFilterImage.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity against the two bound images that registered this
        // listener.
        if (view == searchResultBackImage) {
            finish();
        } else if (view == searchResultFilterImage) {
            List<String> filterList = new ArrayList<>();

            filterList.add("Tümü");
            filterList.add("TV");
            filterList.add("Tekrar İzle");
            filterList.add("Seç İzle");

            showFilterDialog(filterList, filter, new FilterDialogListener() {
                @Override
                public void setFilter(String filter) {
                    // The outer class is named here because the parameter shadows the field.
                    SearchResultActivity.this.filter = filter;
                    searchResultFilterName.setText(filter);

                    // Only the movies adapter is filtered; the channel grid stays unchanged.
                    searchResultAdapter.filterData(filter);
                    // "Tümü" shows the plain icon, and any other choice shows the active icon.
                    if (filter.equalsIgnoreCase("Tümü")) {
                        searchResultFilterImage.setImageResource(R.mipmap.filter_image);
                    } else {
                        searchResultFilterImage.setImageResource(R.mipmap.filter_active_image);
                    }
                }
            });
        }
    }

    @Override
    public void setAdapterData(List<SearchResult> searchResultList) {
        searchResultAdapter.setData(searchResultList);
    }

    /**
     * True hides the no-content message and false shows it.
     */
    public void hasContent(boolean hasContent) {
        if (hasContent)
            noContentText.setVisibility(View.GONE);
        else
            noContentText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the VM to collect garbage; it does not force it.
        System.gc();
    }
}
