/*
 * Shows a row of programs, one per id the caller passes in, each as a poster with a title and a
 * bar of elapsed air time. The constructor starts one programs request per id with the current
 * time in both time arguments. Each successful callback appends the first returned program and
 * redraws, so items appear as responses arrive. Binding reads the Program at the holder's
 * position, and a tap opens the live detail screen for it. The view holder sizes items to a
 * quarter of the display width at a 2:3 ratio.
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
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewProgramsHorizontalAdapter extends RecyclerView.Adapter<RecyclerViewProgramsHorizontalAdapter.ProgramsViewHolder> {

    int widthImageResize;
    int heightImageResize;
    private Context context;
    /**
     * Starts empty and grows only from request callbacks; its size is the item count.
     */
    private List<Program> programs = new ArrayList<>();

    /**
     * Package-private, so only code in this package builds it; the context must be a BaseActivity
     * because the holder casts it.
     */
    RecyclerViewProgramsHorizontalAdapter(Context context, List<String> programIds) {
        this.context = context;
        // Fetch the program airing right now for each id and add the first result
        for (int i = 0; i < programIds.size(); i++) {
            // The same millisecond timestamp string fills both time arguments of the request, and
            // it is read again for each id.
            String time = String.valueOf(System.currentTimeMillis());
            OBAApi.getInstance().getPrograms("tr-TR", time,
                    time,
                    programIds.get(i),
                    "standard.variant",
                    null,
                    null,
                    true, new Programs.GetListener() {
                        @Override
                        public void onSuccess(List<Program> list) {

                            // A null or empty result adds nothing, so the item count can end below
                            // the number of ids.
                            if (list == null || list.size() == 0)
                                return;
                            // Only the first program of each result is kept; items are appended in
                            // the order the callbacks run, which may differ from the id order if
                            // responses arrive out of order.
                            programs.add(list.get(0));
                            notifyDataSetChanged();

                        }

                        @Override
                        public void onFailure(int i, String s) {

                            // Failures are only logged, so that id contributes no item and nothing
                            // is retried.
                            Log.e("errorLog", String.valueOf(i) + " onFailure: " + s);

                        }
                    });
        }


    }

    @NonNull
    @Override
    public ProgramsViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_programs_horizontal_item, viewGroup, false);
        return new ProgramsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramsViewHolder viewHolder, int i) {

        if (programs.size() != 0) {

            viewHolder.horizontalRecyclerViewMovieTitle.setText(programs.get(viewHolder.getAdapterPosition()).getTitle());
            viewHolder.horizontalRecyclerViewMovieImage.setContentDescription(programs.get(viewHolder.getAdapterPosition()).getTitle());

            // The first custom data entry named Image supplies the poster, and the loop stops
            // after it.
            List<NameValuePair> nameValuePairList = programs.get(viewHolder.getAdapterPosition()).getCustomData();
            for (int j = 0; j < nameValuePairList.size(); j++) {
                if (nameValuePairList.get(j).getName().equals("Image")) {
                    Utils.setCustomImageViewLoad(context, nameValuePairList.get(j).getValue(),
                            viewHolder.horizontalRecyclerViewMovieImage, viewHolder.horizontalLayout);
                    break;
                }
            }


            // The position is re-read at tap time and NO_POSITION is ignored; only program_id is
            // passed to the live detail screen.
            viewHolder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, ProgramDetailLiveActivity.class);
                    intent.putExtra("program_id", programs.get(viewHolder.getAdapterPosition()).getProgramId());
                    context.startActivity(intent);
                }
            });

            // Max is the duration in seconds and progress is the seconds elapsed since the start
            // time: a program 3,600,000 ms long that started 600,000 ms ago shows 600 of 3600, and
            // ProgressBar clamps values outside 0 to max.
            viewHolder.horizontalRecyclerViewTimeProgress.setMax((int) (programs.get(viewHolder.getAdapterPosition()).getDuration() / 1000));
            viewHolder.horizontalRecyclerViewTimeProgress.setProgress((int) (System.currentTimeMillis() -
                    programs.get(viewHolder.getAdapterPosition()).getStartTime()) / 1000);
        }

    }

    @Override
    public int getItemCount() {
        // Counts only programs already fetched, so the row starts empty and grows.
        return programs.size();
    }

    class ProgramsViewHolder extends RecyclerView.ViewHolder {

        TextView horizontalRecyclerViewMovieTitle;
        ImageView horizontalRecyclerViewMovieImage;
        ProgressBar horizontalRecyclerViewTimeProgress;
        ConstraintLayout horizontalLayout;

        ProgramsViewHolder(View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);
            // Casts the context to BaseActivity, so the adapter must be built with one; the size
            // fields written here belong to the adapter, so the last holder created sets them.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Example: a 1440 px wide display gives items 360 px wide and 540 px tall.
            widthImageResize = size.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;

            heightImageResize = horizontalLayout.getLayoutParams().width * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            horizontalRecyclerViewMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewMovieTitle = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
            horizontalRecyclerViewTimeProgress = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
        }
    }
}
