/*
 * Shows the programs on air now in a four-column grid, with back, search and filter images in the
 * header. initViews builds the presenter and an empty adapter, shows a placeholder skeleton and
 * asks the presenter for programs. The program list arrives through setAdapterData, which is the
 * NowOnTvView callback. The filter image opens a dialog whose choices are a fixed unfiltered
 * entry, seven fixed genre pairs and any extra genres read from the app's general preferences. The
 * chosen display name is kept in the filter field and sent to the adapter together with the
 * name/value pairs.
 */
package com.melveren.tivibucep.activity.nowontv.view;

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
import com.melveren.tivibucep.activity.nowontv.presenter.NowOnTvPresenter;
import com.melveren.tivibucep.activity.nowontv.presenter.NowOnTvPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewNowOnTvAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NowOnTvActivity extends BaseActivity implements NowOnTvView {

    /**
     * Holds the display name of the current filter choice. "Tüm Liste" is the unfiltered choice;
     * it matches the first dialog entry and the icon check in setFilter, so all three must use the
     * same text.
     */
    String filter = "Tüm Liste";

    @BindView(R.id.imageView_now_on_tv_back_image)
    ImageView nowOnTvBackImage;
    @BindView(R.id.imageView_now_on_tv_search_image)
    ImageView nowOnTvSearchImage;
    @BindView(R.id.textView_now_on_tv_filter_name)
    TextView nowOnTvFilterName;
    @BindView(R.id.imageView_now_on_tv_filter_image)
    ImageView nowOnTvFilterImage;
    @BindView(R.id.recyclerView_now_on_tv_all)
    RecyclerView nowOnTvAllRecyclerView;

    RecyclerViewNowOnTvAdapter recyclerViewNowOnTvAdapter;

    NowOnTvPresenter nowOnTvPresenter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_now_on_tv;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initViews() {
        // The activity is passed for both constructor parameters, so it serves as the view that
        // receives callbacks as well as the other argument.
        nowOnTvPresenter = new NowOnTvPresenterImpl(this, this);

        nowOnTvFilterName.setText(filter);

        // The adapter starts with null data. Rows appear only after setAdapterData supplies the
        // program list.
        recyclerViewNowOnTvAdapter = new RecyclerViewNowOnTvAdapter(this, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        nowOnTvAllRecyclerView.setLayoutManager(gridLayoutManager);

        // Twenty placeholder rows in the skeleton layout cover the grid while loading. The
        // skeleton wraps the real adapter so it can be swapped back in on hide.
        final SkeletonScreen skeletonScreen = Skeleton.bind(nowOnTvAllRecyclerView)
                .adapter(recyclerViewNowOnTvAdapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();
        // The skeleton is hidden after a fixed 500 ms, whether or not getPrograms has delivered
        // data by then.
        nowOnTvAllRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);

        nowOnTvPresenter.getPrograms();

        // All three images share one listener, which tells them apart by view identity in
        // onOneShotClick.
        nowOnTvBackImage.setOnClickListener(oneShotClickListener);
        nowOnTvSearchImage.setOnClickListener(oneShotClickListener);
        nowOnTvFilterImage.setOnClickListener(oneShotClickListener);
    }

    /**
     * Compares the clicked view by reference against the bound fields. A click on any other view
     * does nothing.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500) {
        @Override
        public void onOneShotClick(View v) {
            if (v == nowOnTvBackImage) {
                finish();
            } else if (v == nowOnTvSearchImage) {
                showSearchDialog(null);
            } else if (v == nowOnTvFilterImage) {
                // filterList holds the text shown in the dialog. filterNameValuePairs maps each
                // display name except "Tüm Liste" to its value. The setFilter callback captures
                // the pairs list, so every dialog opening builds a fresh copy.
                List<String> filterList = new ArrayList<>();
                final List<NameValuePair> filterNameValuePairs = new ArrayList<>();

                filterList.add("Tüm Liste");

                NameValuePair eglenceNvp = new NameValuePair();
                eglenceNvp.setName("Eğlence");
                eglenceNvp.setValue("eglence");
                filterNameValuePairs.add(eglenceNvp);
                filterList.add(eglenceNvp.getName());

                NameValuePair yasamNvp = new NameValuePair();
                yasamNvp.setName("Yaşam & Hobi");
                yasamNvp.setValue("yasam");
                filterNameValuePairs.add(yasamNvp);
                filterList.add(yasamNvp.getName());

                NameValuePair sporNvp = new NameValuePair();
                sporNvp.setName("Spor");
                sporNvp.setValue("spor");
                filterNameValuePairs.add(sporNvp);
                filterList.add(sporNvp.getName());

                NameValuePair aktualiteNvp = new NameValuePair();
                aktualiteNvp.setName("Haber & Aktüalite");
                aktualiteNvp.setValue("aktualite");
                filterNameValuePairs.add(aktualiteNvp);
                filterList.add(aktualiteNvp.getName());

                NameValuePair filmNvp = new NameValuePair();
                filmNvp.setName("Film");
                filmNvp.setValue("film");
                filterNameValuePairs.add(filmNvp);
                filterList.add(filmNvp.getName());

                NameValuePair diziNvp = new NameValuePair();
                diziNvp.setName("Dizi");
                diziNvp.setValue("dizi");
                filterNameValuePairs.add(diziNvp);
                filterList.add(diziNvp.getName());

                NameValuePair futbolNvp = new NameValuePair();
                futbolNvp.setName("Futbol");
                futbolNvp.setValue("futbol");
                filterNameValuePairs.add(futbolNvp);
                filterList.add(futbolNvp.getName());

                // Add genres from the general preferences ("value:name" entries) that are not listed yet
                if (App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null) {
                    // Every preference entry whose name matches the genre key, ignoring case, is
                    // merged in, not just the first.
                    for (int i = 0; i < App.getGeneralInfo().getGeneralPreferences().size(); i++) {
                        if (App.getGeneralInfo().getGeneralPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.broadcastTV.data.genre#tr-TR")) {
                            // Quotes and braces are stripped and the value is split on commas. For
                            // example, {"film:Film","x:Yeni"} becomes ["film:Film", "x:Yeni"].
                            List<String> genreList = Arrays.asList(App.getGeneralInfo().getGeneralPreferences().get(i).getValue().replace("\"", "").replace("{", "").replace("}", "").split(","));

                            for (int j = 0; j < genreList.size(); j++) {
                                // Entries without a colon are skipped. With more than one colon,
                                // only the first two parts are used.
                                if (genreList.get(j).split(":").length < 2) continue;
                                boolean filtered = false;
                                for (NameValuePair filterPair : filterNameValuePairs) {
                                    // Duplicates are found by display name, ignoring case. In the
                                    // example above, "film:Film" is dropped because Film is
                                    // already listed, while "x:Yeni" adds the display text Yeni
                                    // with the value x.
                                    if (genreList.get(j).split(":")[1].equalsIgnoreCase(filterPair.getName())) {
                                        filtered = true;
                                        break;
                                    }
                                }
                                if (!filtered) {
                                    filterList.add(genreList.get(j).split(":")[1]);

                                    NameValuePair nvp = new NameValuePair();
                                    nvp.setName(genreList.get(j).split(":")[1]);
                                    nvp.setValue(genreList.get(j).split(":")[0]);
                                    filterNameValuePairs.add(nvp);
                                }
                            }
                        }
                    }
                }

                // The current filter is passed so the dialog can mark the existing choice.
                showFilterDialog(filterList, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String selectedFilter) {
                        // The selection is stored before the adapter is filtered, so the next
                        // dialog opening sees it as the current choice.
                        filter = selectedFilter;
                        nowOnTvFilterName.setText(selectedFilter);
                        // The adapter receives the display name and the pairs list, including
                        // genres added from preferences.
                        recyclerViewNowOnTvAdapter.filterData(filter, filterNameValuePairs);

                        // Any choice other than the unfiltered entry, compared ignoring case,
                        // shows the active filter icon.
                        if (filter.equalsIgnoreCase("Tüm Liste")) {
                            nowOnTvFilterImage.setImageResource(R.mipmap.filter_image);
                        } else {
                            nowOnTvFilterImage.setImageResource(R.mipmap.filter_active_image);
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void setAdapterData(List<Program> programs) {
        // Replaces the adapter's rows with the delivered program list.
        recyclerViewNowOnTvAdapter.setData(programs);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws all rows when the activity comes back from the stopped state.
        recyclerViewNowOnTvAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
