/*
 * Shows a category's video-on-demand offerings in a four-column grid, with back, search and filter
 * controls. initViews reads the category title and id from the launching intent and builds an
 * empty adapter. It then asks the presenter for the offerings, which come back through
 * updateAllListRecyclerViewData and fill the adapter. The chosen filter name is kept in the filter
 * field and shared by the label, the adapter and the next filter dialog. All three controls share
 * one click listener that branches on which view was tapped.
 */
package com.melveren.tivibucep.activity.onecikanlar.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.onecikanlar.presenter.OneCikanlarPresenter;
import com.melveren.tivibucep.activity.onecikanlar.presenter.OneCikanlarPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewAllListAdapter;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.List;

public class OneCikanlarActivity extends BaseActivity implements OneCikanlarView {
    @BindView(R.id.imageView_all_list_back_image)
    ImageView allListBackImage;
    @BindView(R.id.imageView_all_list_search_image)
    ImageView allListSearchImage;
    @BindView(R.id.textView_all_list_title)
    TextView allListTitle;
    @BindView(R.id.textView_all_list_filter_name)
    TextView allListFilterName;
    @BindView(R.id.imageView_all_list_filter_image)
    ImageView allListFilterImage;
    @BindView(R.id.recyclerView_all_list)
    RecyclerView allListRecyclerView;
    /**
     * Current filter label. It starts empty, so the label shows nothing and the first filter
     * dialog is passed an empty current choice.
     */
    String filter = "";
    OneCikanlarPresenter oneCikanlarPresenter;
    RecyclerViewAllListAdapter recyclerViewAllListAdapter;

    @Override
    protected void initViews() {
        allListTitle.setText(getIntent().getStringExtra("category_title"));
        allListFilterName.setText(filter);

        oneCikanlarPresenter = new OneCikanlarPresenterImpl(this);
        // The adapter is created with null data, so rows appear only after the presenter's result
        // reaches updateAllListRecyclerViewData.
        recyclerViewAllListAdapter = new RecyclerViewAllListAdapter(OneCikanlarActivity.this, null, getIntent().getStringExtra("category_title"));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        allListRecyclerView.setLayoutManager(gridLayoutManager);
        allListRecyclerView.setAdapter(recyclerViewAllListAdapter);
        // The request is sent after the adapter is assigned and attached, so the result callback
        // has an adapter to fill.
        oneCikanlarPresenter.getAllMovies(getIntent().getStringExtra("category_id"));

        // The listener field is already non-null here, because field initializers run when the
        // activity object is constructed, before initViews can be called on it.
        allListBackImage.setOnClickListener(oneShotClickListener);
        allListSearchImage.setOnClickListener(oneShotClickListener);
        allListFilterImage.setOnClickListener(oneShotClickListener);
    }

    @Override
    public void updateAllListRecyclerViewData(List<VodOffering> offeringsList) {
        // Builds a List<Object> holding the same offerings in the same order. Java generics are
        // invariant, so a List<VodOffering> is not itself a List<Object>.
        List<Object> tempList = new ArrayList<>();
        for (VodOffering vodOffering : offeringsList) {
            tempList.add(vodOffering);
        }
        recyclerViewAllListAdapter.setData(tempList);
    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the existing rows when the user returns to this screen. The data is not
        // requested again.
        recyclerViewAllListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_all_list;
    }

    /**
     * One listener serves all three controls. It tells them apart by comparing identity with the
     * bound view fields.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500) {
        @Override
        public void onOneShotClick(View v) {
            if (v == allListBackImage) {
                OneCikanlarActivity.this.finish();
            } else if (v == allListSearchImage) {
                showSearchDialog(null);
            } else if (v == allListFilterImage) {
                List<String> displayInformation = new ArrayList<>();
                displayInformation.add("Alfabetik");
                displayInformation.add("Eklenme Tarihi");
                displayInformation.add("Yapım Yılı");
                // Adds the "Fiyat" option unless the "from" extra equals "watch_again", ignoring
                // case. A missing extra counts as no match, so the dialog then gets four options
                // instead of three.
                if ((getIntent().getStringExtra("from") == null) || ((getIntent().getStringExtra("from") != null) && (!getIntent().getStringExtra("from").equalsIgnoreCase("watch_again")))) {
                    displayInformation.add("Fiyat");
                }
                showFilterDialog(displayInformation, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String filter) {
                        // Stores the choice so the next dialog opens with it, shows it in the
                        // label and applies it to the adapter's rows.
                        OneCikanlarActivity.this.filter = filter;
                        allListFilterName.setText(filter);
                        recyclerViewAllListAdapter.filterData(filter);
                        // Only "Alfabetik" shows the plain icon; every other choice shows the
                        // active icon.
                        if (filter.equalsIgnoreCase("Alfabetik"))
                            allListFilterImage.setImageResource(R.mipmap.filter_image);
                        else
                            allListFilterImage.setImageResource(R.mipmap.filter_active_image);
                    }
                });
            }
        }
    };
}
