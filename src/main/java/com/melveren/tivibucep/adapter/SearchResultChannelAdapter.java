/*
 * Shows channels as fixed-size tiles, each with its name and, where the channel lists one, a
 * "channelIcon" image. Tapping a tile asks the program API for that channel's programs in a narrow
 * window starting at the tap time. The first returned program that has already started and belongs
 * to the tapped channel opens ProgramDetailLiveActivity with that program's id. The outer adapter
 * holds the channel list and also the tile size, which each new view holder computes from the
 * screen width.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.util.Utils;

import java.util.List;

public class SearchResultChannelAdapter extends RecyclerView.Adapter<SearchResultChannelAdapter.ProgramViewHolder> {

    /**
     * Can be null until setAdapterData supplies a list; getItemCount then reports 0.
     */
    private List<Channel> channelList;
    private List<Program> programList;
    Context context;

    public SearchResultChannelAdapter(Context context, List<Channel> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @NonNull
    @Override
    public ProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_programs_horizontal_item, parent, false);
        return new ProgramViewHolder(adapterLayout);
    }

    /**
     * Reads the row through holder.getAdapterPosition() rather than the position parameter.
     */
    @Override
    public void onBindViewHolder(@NonNull final ProgramViewHolder holder, int position) {

        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.textView.setText(channelList.get(holder.getAdapterPosition()).getName());
        holder.imageView.setContentDescription(channelList.get(holder.getAdapterPosition()).getName());

        // Clearing first keeps a recycled tile from showing the previous channel's icon when this
        // channel has no "channelIcon" entry.
        holder.imageView.setImageDrawable(null);
        // Only the first custom-data entry named "channelIcon" is used; its value goes to
        // Utils.setCustomImageViewLoad together with the tile layout.
        for (int i = 0; i < channelList.get(holder.getAdapterPosition()).getCustomData().size(); i++) {
            if (channelList.get(holder.getAdapterPosition()).getCustomData().get(i).getName().equals("channelIcon")) {
                Utils.setCustomImageViewLoad(context, channelList.get(holder.getAdapterPosition()).getCustomData().get(i).getValue(), holder.imageView, holder.horizontalLayout);
                break;
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The query window is the tap time plus 10 ms, for example 1000 to 1010, so only
                // programs overlapping that moment are asked for.
                String startTime = String.valueOf(System.currentTimeMillis());
                String endTime = String.valueOf(Long.parseLong(startTime) + 10);

                // The position is read again at tap time because the holder may have been rebound
                // or removed since binding; NO_POSITION ends the click.
                final int clickedPosition = holder.getAdapterPosition();
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final Channel clickedChannel = channelList.get(clickedPosition);

                OBAApi.getInstance().getPrograms("tr-TR", startTime, endTime, clickedChannel.getChannelId(), "standard.variant", "CHANNEL_ID", "ASCENDING", false, new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> getProgramList) {
                        // Programs starting after the current time are removed and the index steps
                        // back so the next element is not skipped. The first remaining program
                        // whose channel id matches the tapped channel opens the detail screen and
                        // ends the loop.
                        for (int x = 0; x < getProgramList.size(); x++) {
                            if (getProgramList.get(x).getStartTime() > System.currentTimeMillis()) {
                                getProgramList.remove(x);
                                x--;
                            } else {

                                if (getProgramList.size() != 0) {

                                    if (getProgramList.get(x).getChannelId().equals(clickedChannel.getChannelId())) {
                                        Intent intent = new Intent(context, ProgramDetailLiveActivity.class);
                                        intent.putExtra("program_id", getProgramList.get(x).getProgramId());
                                        context.startActivity(intent);
                                        break;
                                    }

                                }
                            }
                        }


                    }

                    // A failed lookup opens nothing; the code and message go to Logcat and to a
                    // CRITICAL batch log entry with the next logging sequence number.
                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("errorLog", i + " onFailure: " + s);
                        LoggerManager.getInstance().addBatchLog("NowOnTvPresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                s,
                                "N/A", 0);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return channelList != null ? channelList.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every item, with no item-level change notifications.
     */
    public void setAdapterData(List<Channel> assets) {
        this.channelList = assets;
        notifyDataSetChanged();
    }

    /**
     * Written by each view holder constructor, so they hold the size from the most recently
     * created holder.
     */
    int widthImageResize, heightImageResize;

    class ProgramViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout horizontalLayout;
        ProgressBar progressBar;
        ImageView imageView;
        TextView textView;

        ProgramViewHolder(View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);
            // Requires the adapter's context to be a BaseActivity, or the cast throws.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Each tile is a quarter of the screen width and 1.5 times as tall: on a
            // 1080-pixel-wide screen, 270 by 405.
            widthImageResize = (size.x / 4);
            horizontalLayout.getLayoutParams().width = widthImageResize;
            heightImageResize = (size.x / 4) * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;

            progressBar = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
            imageView = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            textView = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
        }


    }
}
