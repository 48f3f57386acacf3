/*
 * Shows the programs of one channel for a single day in a four-column grid, starting with today
 * and letting the user pick another day. initViews builds a fifteen-day choice list, works out
 * today's local start and end in epoch milliseconds, and asks the presenter for that range.
 * Programs come back through setProgramList. Choosing a day in the filter dialog parses its date
 * back to midnight and requests that day's range for the same channel id.
 */
package com.melveren.tivibucep.activity.movieall.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieall.presenter.OldProgramsPresenter;
import com.melveren.tivibucep.activity.movieall.presenter.OldProgramsPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewOldProgramsAllAdapter;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.util.FilterDialogListener;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OldProgramsAllAllActivity extends BaseActivity implements OldProgramsAllView {

    @BindView(R.id.imageView_now_on_tv_back_image)
    ImageView oldProgramsAllBackImage;
    @BindView(R.id.imageView_now_on_tv_search_image)
    ImageView oldProgramsAllSearchImage;
    @BindView(R.id.textView_now_on_tv_title)
    TextView oldProgramsAllTitle;
    @BindView(R.id.textView_now_on_tv_filter_name)
    TextView oldProgramsAllFilterName;
    @BindView(R.id.imageView_now_on_tv_filter_image)
    ImageView oldProgramsAllFilterImage;
    @BindView(R.id.recyclerView_now_on_tv_all)
    RecyclerView oldProgramsAllRecyclerView;

    OldProgramsPresenter oldProgramsPresenter;

    List<Program> programList;

    RecyclerViewOldProgramsAllAdapter adapter;

    List<String> filterList = new ArrayList<>();

    /**
     * Bounds of the first request, in epoch milliseconds: local 00:00:00 and 23:59:59 of today.
     */
    Long firstMillis, lastMillis;

    /**
     * filter holds the label of the selected day and is passed to the dialog as the current
     * choice. channelId comes from the channel_id extra and is reused for every request.
     */
    String filter, channelId, channelName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_now_on_tv;
    }

    @Override
    protected void initViews() {

        // Places the title at the parent's left edge, vertically centered, with a 40 px left
        // margin. This replaces the title's layout params from the XML.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(40, 0, 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        oldProgramsAllTitle.setLayoutParams(layoutParams);

        // "E" appends the short weekday name in the default locale. Today's label is built the
        // same way as the middle entry of setFilterList.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy E");
        filter = format.format(new Date(System.currentTimeMillis())) + " (Bugün)";
        oldProgramsAllFilterName.setText(filter);
        oldProgramsAllFilterImage.setImageResource(R.mipmap.calendar);

        filterList = setFilterList();

        channelName = getIntent().getStringExtra("channel_name");

        oldProgramsAllTitle.setText(channelName);
        oldProgramsPresenter = new OldProgramsPresenterImpl(this, this);

        channelId = getIntent().getStringExtra("channel_id");

        // Today at 00:00:00 local time.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH));
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        firstMillis = startCalendar.getTimeInMillis();

        // lastCalendar is the same object as startCalendar, so firstMillis has to be read before
        // these set calls move it to 23:59:59.
        Calendar lastCalendar = startCalendar;
        lastCalendar.set(Calendar.HOUR_OF_DAY, 23);
        lastCalendar.set(Calendar.MINUTE, 59);
        lastCalendar.set(Calendar.SECOND, 59);
        lastMillis = lastCalendar.getTimeInMillis();

        adapter = new RecyclerViewOldProgramsAllAdapter(this, null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        oldProgramsAllRecyclerView.setLayoutManager(gridLayoutManager);

        // Twenty placeholder rows are shown and then hidden after 500 ms. The request below is
        // sent right after, so results may arrive before or after the placeholders go.
        final SkeletonScreen skeletonScreen = Skeleton.bind(oldProgramsAllRecyclerView)
                .adapter(adapter)
                .load(R.layout.skeleton_item)
                .count(20)
                .show();

        oldProgramsAllRecyclerView.postDelayed(new Runnable() {

            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);

        // Both bounds are sent as decimal strings of epoch milliseconds.
        oldProgramsPresenter.getChannelPrograms(channelId, String.valueOf(firstMillis), String.valueOf(lastMillis));

        oldProgramsAllBackImage.setOnClickListener(oneShotClickListener);
        oldProgramsAllSearchImage.setOnClickListener(oneShotClickListener);
        oldProgramsAllFilterImage.setOnClickListener(oneShotClickListener);
    }

    @Override
    public void setProgramList(List<Program> programList) {
        adapter.setAdapterData(programList);
    }

    /**
     * Returns 15 labels in date order: seven past days, today with " (Bugün)", then seven future
     * days. Future days are appended in 86,400,000 ms steps. Past days are then inserted at index
     * 0 going backwards, so today minus 7 days ends up first and today sits at index 7.
     */
    private List<String> setFilterList() {
        List<String> list = new ArrayList<>();
        Long millis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy E");
        list.add(format.format(new Date(millis)) + " (Bugün)");

        for (int i = 0; i < 7; i++) {
            millis += 86400000;
            list.add(format.format(new Date(millis)));
        }

        millis = System.currentTimeMillis();

        for (int i = 0; i < 7; i++) {
            millis -= 86400000;
            list.add(0, format.format(new Date(millis)));
        }

        return list;
    }

    /**
     * One listener for back, search and filter, told apart by view identity.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(500L) {
        @Override
        public void onOneShotClick(View v) {
            if (v == oldProgramsAllBackImage) {
                finish();
            } else if (v == oldProgramsAllSearchImage) {
                showSearchDialog(null);
            } else if (v == oldProgramsAllFilterImage) {
                showFilterDialog(filterList, filter, new FilterDialogListener() {
                    @Override
                    public void setFilter(String data) {
                        oldProgramsAllFilterName.setText(data);
                        filter = data;


                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date date;
                        try {
                            // The pattern lacks the weekday, and parse stops after the leading
                            // dd/MM/yyyy, so the weekday and any " (Bugün)" suffix are ignored.
                            // The result is local midnight of the chosen day.
                            date = dateFormat.parse(data);
                            long millis = date.getTime();
                            // Range runs from the start of the chosen day to 23:59:59 of it
                            oldProgramsPresenter.getChannelPrograms(channelId, String.valueOf(millis), String.valueOf(millis + 82800000 + 3540000 + 59000));
                        } catch (ParseException e) {
                            // On a parse failure, the label has already changed but no new request
                            // is sent, so the grid keeps the previous day's programs.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows from the adapter's current data when the activity restarts after being
        // stopped.
        adapter.notifyDataSetChanged();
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

    /**
     * Left empty, so these base-class hooks do nothing on this screen.
     */
    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }
}
