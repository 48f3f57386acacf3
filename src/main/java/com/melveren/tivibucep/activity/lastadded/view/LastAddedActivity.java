/*
 * Shows a four-column grid of video-on-demand offerings, either for a category id or for an
 * explicit list of ids passed as JSON in the intent. initViews builds the adapter, covers the grid
 * with a placeholder skeleton and asks the presenter for data. The presenter answers through
 * updateLastAddedAllRecyclerViewData, which hands the offerings to the adapter. The back, search
 * and filter icons share one click listener, and a chosen filter is kept in the filter field,
 * shown in the label and passed to the adapter.
 */
package com.melveren.tivibucep.activity.lastadded.view;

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
import com.melveren.tivibucep.activity.lastadded.presenter.LastAddedPresenter;
import com.melveren.tivibucep.activity.lastadded.presenter.LastAddedPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewAllListAdapter;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.List;

public class LastAddedActivity extends BaseActivity implements LastAddedView {

    @BindView(R.id.imageView_all_list_back_image)
    ImageView lastAddedBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView lastAddedSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView allListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView lastAddedFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView lastAddedFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView lastAddedRecyclerView;

    RecyclerViewAllListAdapter lastAddedAllListRecyclerAdapter;
    LastAddedPresenter lastAddedPresenter;

    /**
     * Current filter name. It starts empty, so the label is blank until a choice is made, and it
     * is handed back to showFilterDialog as the current selection.
     */
    String filter = "";

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_all_list;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void initViews() {
        final String category_title = getIntent().getStringExtra("category_title");
        allListTitle.setText(getIntent().getStringExtra("category_title"));

        lastAddedFilterName.setText(filter);
        lastAddedPresenter = new LastAddedPresenterImpl(this, this);
        // The adapter starts with null data and is filled later by setData once the presenter
        // delivers results.
        lastAddedAllListRecyclerAdapter = new RecyclerViewAllListAdapter(this, null, category_title);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        lastAddedRecyclerView.setLayoutManager(gridLayoutManager);

        // The skeleton wraps the real adapter and shows 20 placeholder rows from skeleton_item.
        final SkeletonScreen skeletonScreen = Skeleton.bind(lastAddedRecyclerView)
                .adapter(lastAddedAllListRecyclerAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        // The placeholder is hidden after a fixed 500 ms, whether or not the presenter has
        // delivered data by then.
        lastAddedRecyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                    }
                                }, 500);

        // A vod_ids extra takes precedence over category_id. A JSON array such as ["a","b"] parses
        // to a two-element list that goes to getAllVodMovies.
        if(getIntent().getStringExtra("vod_ids")!=null)
        {
            List<String> vodIds = new Gson().fromJson(getIntent().getStringExtra("vod_ids"), new TypeToken<List<String>>() {}.getType());
            lastAddedPresenter.getAllVodMovies(vodIds);
        }
        else
        {
            lastAddedPresenter.getAllMoviesOfferings(getIntent().getStringExtra("category_id"),getIntent().getStringExtra("category_title"));
        }

        lastAddedBackImage.setOnClickListener(oneShotClickListener);
        lastAddedSearchImage.setOnClickListener(oneShotClickListener);
        lastAddedFilterImage.setOnClickListener(oneShotClickListener);
    }

    /**
     * Field initializers run when the activity is constructed, so this listener exists before
     * initViews attaches it. Each of the three icons is told apart by comparing view identity.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500) {
        @Override
        public void onOneShotClick(View v) {
            if(v==lastAddedBackImage)
            {
                finish();
            }
            else if(v==lastAddedSearchImage)
            {
                showSearchDialog(null);
            }
            else if(v==lastAddedFilterImage)
            {
                List<String> filterList = new ArrayList<>();
                filterList.add("Alfabetik");
                filterList.add("Eklenme Tarihi");
                filterList.add("Yapım Yılı");
                filterList.add("Fiyat");

                showFilterDialog(filterList, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String filterSelected) {
                        filter = filterSelected;
                        lastAddedFilterName.setText(filterSelected);
                        lastAddedAllListRecyclerAdapter.filterData(filterSelected);
                        // Only the Alfabetik choice shows the plain filter icon, and every other
                        // choice shows the active icon.
                        if(filter.equalsIgnoreCase("Alfabetik"))
                        {
                            lastAddedFilterImage.setImageResource(R.mipmap.filter_image);
                        }
                        else
                        {
                            lastAddedFilterImage.setImageResource(R.mipmap.filter_active_image);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void updateLastAddedAllRecyclerViewData(List<VodOffering> vodOfferingList) {

        // The offerings are copied into a List<Object> because that is the type setData takes. A
        // null list would throw at the loop.
        List<Object> vodList = new ArrayList<>();

        for(VodOffering vodOffering : vodOfferingList)
        {
            vodList.add(vodOffering);
        }

        lastAddedAllListRecyclerAdapter.setData(vodList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the activity comes back to the front, the grid is redrawn from the adapter's
        // current data.
        lastAddedAllListRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
