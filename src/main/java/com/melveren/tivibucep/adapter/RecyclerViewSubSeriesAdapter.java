/*
 * Lists a series' seasons, one row per season. Each row fetches offerings for that season's VOD
 * ids from OBAApi and shows them in a nested horizontal list. Every row uses the default view
 * type, so holders are recycled across seasons. The position captured at bind time lets late
 * callbacks from an earlier bind recognise that the holder has moved on and return without
 * touching it. Clicking "all" opens MovieAllActivity with the returned ids serialized to JSON.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewSubSeriesAdapter extends RecyclerView.Adapter<RecyclerViewSubSeriesAdapter.SubSeriesViewHolder> {
    Context context;
    /**
     * Source of the rows: its getSeasons() list is indexed by adapter position, and each season
     * supplies its name and VOD ids.
     */
    private SeasonsModel seasonsModels;

    public RecyclerViewSubSeriesAdapter(Context context, SeasonsModel seasonsModels) {
        this.context = context;
        this.seasonsModels = seasonsModels;
    }

    @Override
    public SubSeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_choose_series_item, parent, false);
        return new SubSeriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SubSeriesViewHolder holder, int position) {
        Seasons seasons = seasonsModels.getSeasons().get(holder.getAdapterPosition());
        // A name that already contains "sezon" or "season" in any case is kept as is. Otherwise it
        // is prefixed, so "2" becomes "Sezon 2" while "Season 3" stays "Season 3".
        holder.title.setText(seasons.getSeasonName().toLowerCase().contains("sezon") || seasons.getSeasonName().toLowerCase().contains("season") ? seasons.getSeasonName() : "Sezon " + seasons.getSeasonName());
        holder.allText.setText("Tüm Liste");
        holder.allImage.setContentDescription("Tüm liste");

        // Captured so the callbacks below can tell whether this holder still shows the same row
        // when the response arrives.
        final int boundPosition = holder.getAdapterPosition();
        OBAApi.getInstance().getVodOfferings("tr-TR", true, "MOBIL", null, null, null, null, false, seasons.getVodIds(), null, null, null, null, new Offerings.GetListener() {
            @Override
            public void onSuccess(List<VodOffering> vodOfferingsList) {
                // If the holder was rebound to another position in the meantime, the response
                // belongs to a different season and is dropped.
                if (holder.getAdapterPosition() != boundPosition) {
                    return;
                }
                holder.noContentText.setVisibility(View.GONE);

                // Success hides the no-content text and installs a fresh nested adapter, replacing
                // whatever a previous bind of this holder left there.
                RecyclerViewMoviesHorizontalAdapter recyclerViewMoviesHorizontalAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingsList,false, true);
                LinearLayoutManager horizontalManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.recyclerView.setLayoutManager(horizontalManager);

                // The skeleton library shows 20 skeleton_item placeholders and swaps in the real
                // adapter when hide() runs 1000 ms later.
                final SkeletonScreen skeletonScreen = Skeleton.bind(holder.recyclerView)
                        .adapter(recyclerViewMoviesHorizontalAdapter)
                        .load(R.layout.skeleton_item)
                        .count(20)
                        .show();
                holder.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skeletonScreen.hide();
                    }
                }, 1000);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ids are taken from the returned offerings at click time, not from
                        // seasons.getVodIds(), so only offerings the server returned are passed
                        // on. Gson turns them into a JSON array string such as ["a","b"].
                        List<String> vodIDs = new ArrayList<>();
                        for (VodOffering vodOffering : vodOfferingsList) {
                            vodIDs.add(vodOffering.getVodId());
                        }

                        Intent intent = new Intent(context, MovieAllActivity.class);
                        intent.putExtra("vod_ids",  new Gson().toJson(vodIDs));
                        // Uses the same title rule as the row header, so the opened screen shows
                        // the same season label.
                        intent.putExtra("category_title", seasons.getSeasonName().toLowerCase().contains("sezon") || seasons.getSeasonName().toLowerCase().contains("season") ? seasons.getSeasonName() : "Sezon " + seasons.getSeasonName());
                        context.startActivity(intent);
                    }
                };

                holder.allText.setOnClickListener(onClickListener);
                holder.allImage.setOnClickListener(onClickListener);

            }

            @Override
            public void onFailure(int code, String message) {
                // After the same staleness check, the nested list and both click listeners are
                // cleared, so a reused holder does not keep showing or opening an earlier season's
                // content.
                if (holder.getAdapterPosition() != boundPosition) {
                    return;
                }
                holder.recyclerView.setAdapter(null);
                holder.allText.setOnClickListener(null);
                holder.allImage.setOnClickListener(null);
                holder.noContentText.setVisibility(View.VISIBLE);
            }
        });

    }



    @Override
    public int getItemCount() {
        // A null model or a null season list both give zero rows.
        return seasonsModels != null && seasonsModels.getSeasons() != null ? seasonsModels.getSeasons().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares the default type, which is why holders move between seasons and the
        // boundPosition check is needed.
        return super.getItemViewType(position);
    }

    class SubSeriesViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView allText;
        ImageView allImage;
        RecyclerView recyclerView;
        TextView noContentText;

        SubSeriesViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textView_recycler_choose_series_title);
            allText = (TextView) itemView.findViewById(R.id.textView_recycler_choose_series_all);
            allImage = (ImageView) itemView.findViewById(R.id.imageView_recycler_choose_series_all);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView_recycler_choose_series);
            noContentText = itemView.findViewById(R.id.textView_choose_series_no_content);
        }
    }


}
