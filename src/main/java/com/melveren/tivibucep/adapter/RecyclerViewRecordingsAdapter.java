/*
 * Shows PVR recordings as horizontal poster tiles, each opening either a single recording's detail
 * screen or a listing of a recording set. The constructor and setData pass incoming lists through
 * HasParentControlManager's parental filter before storing them. onBindViewHolder takes the name
 * and image from the program's localized attributes and picks the label and the tap target from
 * the recording set id and stop time. filterData re-sorts the stored list in place and redraws.
 * Each view holder sizes its tile from the screen width, so the adapter's context must be a
 * BaseActivity.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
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
import com.melveren.tivibucep.activity.movieall.view.WatchListMovieAllActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.retrofit.model.ProgramAttributes;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.util.Comparators;
import com.melveren.tivibucep.util.HasParentControlManager;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewRecordingsAdapter extends RecyclerView.Adapter<RecyclerViewRecordingsAdapter.RecordingsViewHolder> {
    Context context;
    /**
     * Starts as an empty list so getItemCount and binding work before any data arrives; the
     * constructor and setData replace it rather than appending to it.
     */
    private List<PvrRecording> pvrRecordingList = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * Each view holder constructor writes these with the tile size it computed; nothing else in
     * this class reads them.
     */
    int widthImageResize, heightImageResize;

    public RecyclerViewRecordingsAdapter(Context context, List<PvrRecording> pvrRecordingList) {
        this.context = context;
        // Null or empty input skips the parental filter and keeps the empty list.
        if (pvrRecordingList != null && pvrRecordingList.size() != 0)
            this.pvrRecordingList = HasParentControlManager.getInstance().hasParentalControlPvrRecording(pvrRecordingList);
    }

    @NonNull
    @Override
    public RecordingsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_programs_horizontal_item, parent, false);
        return new RecordingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordingsViewHolder holder, int position) {
        holder.progressBar.setVisibility(View.GONE);
        // Recordings without main program info get only the progress bar hidden; their text, image
        // and listener are not set here.
        if (pvrRecordingList.get(holder.getAdapterPosition()).getMainProgramInfo() != null) {
            if (isFirst) {
                isFirst = false;
            }
            // Every attribute of every localized group is scanned, so a later Name or Image entry
            // overwrites an earlier one; if none match, both strings stay empty.
            List<ProgramAttributes> list = pvrRecordingList.get(holder.getAdapterPosition()).getMainProgramInfo().getLocalizedProgramAttributes();
            String programName = "";
            String programImage = "";
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getAttributes().size(); j++) {
                    if (list.get(i).getAttributes().get(j).getName().equalsIgnoreCase("Name")) {
                        programName = list.get(i).getAttributes().get(j).getValue();
                    } else if (list.get(i).getAttributes().get(j).getName().equalsIgnoreCase("Image")) {
                        programImage = list.get(i).getAttributes().get(j).getValue();
                    }
                }
            }
            // A null recording set id marks a single recording, labelled with its duration; a set
            // shows only its name.
            if (pvrRecordingList.get(holder.getAdapterPosition()).getRecordingSetId() == null) {
                // The duration is treated as milliseconds and integer division gives whole
                // minutes, e.g. 5,400,000 / 1000 / 60 = 90, shown as "Name 90 dk.".
                long duration = pvrRecordingList.get(holder.getAdapterPosition()).getMainProgramInfo().getDuration() / 1000 / 60;
                String recordingDesc = duration + " dk.";
                if (!recordingDesc.equalsIgnoreCase(""))
                    holder.recordingsRecyclerText.setText(String.format("%s %s", programName, recordingDesc));
                else
                    holder.recordingsRecyclerText.setText(programName);
                holder.recordingsRecyclerImage.setContentDescription(programName);
            } else {
                holder.recordingsRecyclerText.setText(programName);
                holder.recordingsRecyclerImage.setContentDescription(programName);
            }
            Utils.setCustomImageViewLoad(context, programImage,
                    holder.recordingsRecyclerImage, holder.horizontalLayout);
            holder.recordingsRecyclerImage.setOnClickListener(v -> {
                // A tap can arrive after the item was removed or while the layout is changing;
                // NO_POSITION means the holder no longer maps to a list entry, so the tap is
                // ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The position is read again at click time, so after filterData re-sorts the list
                // the tap still acts on the item now shown in this holder.
                if (pvrRecordingList.get(holder.getAdapterPosition()).getRecordingSetId() == null) {
                    Intent intent = new Intent(context, ProgramDetailActivity.class);
                    intent.putExtra("is_recording", true);
                    intent.putExtra("recording_id", pvrRecordingList.get(holder.getAdapterPosition()).getRecordingId());
                    intent.putExtra("program_id", pvrRecordingList.get(holder.getAdapterPosition()).getMainProgramId());
                    intent.putExtra("channel_id", pvrRecordingList.get(holder.getAdapterPosition()).getChannelId());
                    context.startActivity(intent);
                } else {
                    Long stopTime = pvrRecordingList.get(holder.getAdapterPosition()).getStopTime();
                    // A set whose stop time has passed opens the listing titled as recorded items,
                    // and any other set opens the listing titled as items still to be recorded;
                    // both pass the same recordingSetId.
                    if (System.currentTimeMillis() > stopTime) {
                        Intent intent = new Intent(context, WatchListMovieAllActivity.class);
                        intent.putExtra("category_title", "Kayıtlarım");
                        intent.putExtra("recordingSetId", pvrRecordingList.get(holder.getAdapterPosition()).getRecordingSetId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WatchListMovieAllActivity.class);
                        intent.putExtra("category_title", "Kaydedilecekler");
                        intent.putExtra("recordingSetId", pvrRecordingList.get(holder.getAdapterPosition()).getRecordingSetId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (pvrRecordingList != null && pvrRecordingList.size() != 0)
            return pvrRecordingList.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type means the recycler pool only hands a holder back to
        // the same position; onCreateViewHolder ignores the type and inflates the same layout
        // either way.
        return position;
    }

    public void setData(List<PvrRecording> pvrRecordingList) {
        // Unlike the constructor, this always notifies; null or empty input leaves the previous
        // list shown.
        if (pvrRecordingList != null && pvrRecordingList.size() != 0)
            this.pvrRecordingList = HasParentControlManager.getInstance().hasParentalControlPvrRecording(pvrRecordingList);
        notifyDataSetChanged();
    }

    /**
     * Matches the sort-menu label to a comparator from Comparators and sorts the stored list in
     * place; an unrecognised label keeps the order but still triggers a redraw.
     */
    public void filterData(String title) {
        if (title.equalsIgnoreCase("Alfabetik")) {
            Collections.sort(pvrRecordingList, Comparators.ALPHABETIC);
        } else if (title.equalsIgnoreCase("Eklenme Tarihi")) {
            Collections.sort(pvrRecordingList, Comparators.ADDED_DATE);
        } else if (title.equalsIgnoreCase("Yapım Yılı")) {
            Collections.sort(pvrRecordingList, Comparators.RELEASE_YEAR);
        } else if (title.equalsIgnoreCase("Fiyat")) {
            Collections.sort(pvrRecordingList, Comparators.PRICE);
        }
        notifyDataSetChanged();
    }

    class RecordingsViewHolder extends RecyclerView.ViewHolder {
        TextView recordingsRecyclerText;
        ImageView recordingsRecyclerImage;
        ConstraintLayout horizontalLayout;
        ProgressBar progressBar;

        RecordingsViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);
            // The cast requires the context to be a BaseActivity; the screen size is read once for
            // each holder created.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            // A 1080 px wide screen gives tiles 270 px wide and (270 * 3) / 2 = 405 px tall, a 2:3
            // poster shape.
            widthImageResize = size.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;
            heightImageResize = (widthImageResize * 3) / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            recordingsRecyclerText = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
            recordingsRecyclerImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            progressBar = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
        }
    }
}
