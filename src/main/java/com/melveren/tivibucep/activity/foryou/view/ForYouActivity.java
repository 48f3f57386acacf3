/*
 * Screen that shows one category's recommended movies in a four-column grid. It reads the category
 * title and id from the launching intent, creates the presenter with itself as the view, and
 * starts the load. The presenter later pushes results through updateAllListRecyclerViewData into
 * the adapter. A skeleton placeholder covers the grid briefly. The back, search and filter icons
 * share one click listener, and choosing a filter hands it to the adapter's filterData and swaps
 * the filter icon.
 */
package com.melveren.tivibucep.activity.foryou.view;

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
import com.melveren.tivibucep.activity.foryou.presenter.ForYouPresenter;
import com.melveren.tivibucep.activity.foryou.presenter.ForYouPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewAllListAdapter;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.List;

public class ForYouActivity extends BaseActivity implements ForYouView {

    @BindView(R.id.imageView_all_list_back_image)
    ImageView forYouAllListBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView forYouAllListSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView forYouAllListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView forYouAllListFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView forYouAllListFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView forYouAllListRecyclerView;

    ForYouPresenter forYouPresenter;
    RecyclerViewAllListAdapter forYouRecyclerViewAllListAdapter;

    /**
     * Currently chosen filter name. It starts empty, is shown in the filter label, and is passed
     * to the filter dialog as the preselected value.
     */
    String filter = "";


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
        forYouAllListFilterName.setText(filter);
        forYouAllListTitle.setText(getIntent().getStringExtra("category_title"));

        // The activity serves both as the presenter's view and as its Context.
        forYouPresenter = new ForYouPresenterImpl(this, this);
        // Created without data; rows appear only once updateAllListRecyclerViewData calls setData.
        forYouRecyclerViewAllListAdapter = new RecyclerViewAllListAdapter(this, null, getIntent().getStringExtra("category_title"));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 4);
        forYouAllListRecyclerView.setLayoutManager(layoutManager);

        // Twenty skeleton_item placeholders are shown through the real adapter. The postDelayed
        // below hides them after 500 ms whether or not the network load has finished.
        final SkeletonScreen skeletonScreen = Skeleton.bind(forYouAllListRecyclerView)
                .adapter(forYouRecyclerViewAllListAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        forYouAllListRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);

        // Must run after the adapter exists, since the presenter's success path calls
        // updateAllListRecyclerViewData, which uses it.
        forYouPresenter.getAllMovies(getIntent().getStringExtra("category_id"));

        forYouAllListBackImage.setOnClickListener(oneShotClickListener);
        forYouAllListSearchImage.setOnClickListener(oneShotClickListener);
        forYouAllListFilterImage.setOnClickListener(oneShotClickListener);
    }


    @Override
    public void updateAllListRecyclerViewData(List<VodOffering> vodOfferings) {
        // A List<VodOffering> is not assignable to List<Object> in Java, so the offerings are
        // copied into a new list for setData.
        List<Object> vodItems = new ArrayList<>();
        vodItems.addAll(vodOfferings);
        forYouRecyclerViewAllListAdapter.setData(vodItems);
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebinds the rows on return from a stopped state without asking the presenter for new
        // data.
        forYouRecyclerViewAllListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests a garbage collection, which the runtime may ignore.
        System.gc();
    }

    /**
     * One listener serves all three icons and tells them apart by reference comparison against the
     * bound views.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500) {
        @Override
        public void onOneShotClick(View v) {
            if (v == forYouAllListBackImage) {
                finish();
            } else if (v == forYouAllListSearchImage) {
                showSearchDialog(null);
            } else if (v == forYouAllListFilterImage) {
                List<String> filterList = new ArrayList<>();

                filterList.add("Alfabetik");
                filterList.add("Eklenme Tarihi");
                filterList.add("Yapım Yılı");
                filterList.add("Fiyat");

                showFilterDialog(filterList, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String filter) {
                        // The field is assigned through ForYouActivity.this because the parameter
                        // named filter shadows it.
                        ForYouActivity.this.filter = filter;
                        forYouAllListFilterName.setText(filter);
                        forYouRecyclerViewAllListAdapter.filterData(filter);
                        // The comparison ignores case; Alfabetik keeps the plain icon and every
                        // other choice shows the active one.
                        if (filter.equalsIgnoreCase("Alfabetik")) {
                            forYouAllListFilterImage.setImageResource(R.mipmap.filter_image);
                        } else {
                            forYouAllListFilterImage.setImageResource(R.mipmap.filter_active_image);
                        }
                    }
                });
            }
        }
    };

}
