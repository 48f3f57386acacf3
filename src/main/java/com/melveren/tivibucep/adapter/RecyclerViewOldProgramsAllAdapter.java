/*
 * Shows a horizontal row of programs from a list the caller supplies, each as a poster with a
 * title and an air-time progress bar, and opens the program's detail screen on tap. The view
 * holder sizes each item to a quarter of the display width at a 2:3 ratio. onBindViewHolder then
 * fills the text, image and progress from the Program at the holder's current adapter position.
 * The caller's list reference is shared and can be swapped through setAdapterData, which redraws
 * every item.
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
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.util.Utils;

import java.util.List;

public class RecyclerViewOldProgramsAllAdapter extends RecyclerView.Adapter<RecyclerViewOldProgramsAllAdapter.OldProgramsAllViewHolder> {

    /**
     * Item width and height in pixels, written by each view holder's constructor when it sizes its
     * layout.
     */
    int widthImageResize;
    int heightImageResize;
    /**
     * Used to load images and to start the detail activity; the holder constructor casts it to
     * BaseActivity, so it must be one.
     */
    Context context;
    private List<Program> programList;

    public RecyclerViewOldProgramsAllAdapter(Context context, List<Program> programList) {
        this.context = context;
        this.programList = programList;
    }

    @NonNull
    @Override
    public OldProgramsAllViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_programs_horizontal_item, viewGroup, false);
        return new OldProgramsAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OldProgramsAllViewHolder viewHolder, int i) {

        viewHolder.textView.setText(programList.get(viewHolder.getAdapterPosition()).getTitle());

        viewHolder.imageView.setContentDescription(programList.get(viewHolder.getAdapterPosition()).getTitle());

        // Loads the value of the first custom data entry named Image into the poster and skips any
        // later ones; with no such entry, no image load is requested for this bind.
        for (int j = 0; j < programList.get(viewHolder.getAdapterPosition()).getCustomData().size(); j++) {
            if (programList.get(viewHolder.getAdapterPosition()).getCustomData().get(j).getName().equals("Image")) {
                Utils.setCustomImageViewLoad(context, programList.get(viewHolder.getAdapterPosition()).getCustomData().get(j).getValue(),
                        viewHolder.imageView, viewHolder.horizontalLayout);
                break;
            }
        }

        // The position is read again at tap time, so the tap opens whichever program is now at
        // that slot; NO_POSITION means the holder is no longer tied to an item, so the tap is
        // ignored.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, ProgramDetailActivity.class);
                intent.putExtra("program_id", programList.get(viewHolder.getAdapterPosition()).getProgramId());
                intent.putExtra("channel_id", programList.get(viewHolder.getAdapterPosition()).getChannelId());
                context.startActivity(intent);
            }
        });

        // Bar units are seconds: a duration of 3,600,000 ms gives a max of 3600.
        viewHolder.progressBar.setMax((int) (programList.get(viewHolder.getAdapterPosition()).getDuration() / 1000));

        // Three cases by wall-clock time: not started shows an empty bar, airing shows elapsed
        // seconds, and anything else shows a full bar; a time exactly equal to the start fails
        // both strict tests and also shows full.
        if (System.currentTimeMillis() < programList.get(viewHolder.getAdapterPosition()).getStartTime()) {
            viewHolder.progressBar.setProgress(0);
        } else if (System.currentTimeMillis() > programList.get(viewHolder.getAdapterPosition()).getStartTime() &&
                System.currentTimeMillis() < programList.get(viewHolder.getAdapterPosition()).getStartTime() + programList.get(viewHolder.getAdapterPosition()).getDuration()) {

            // Example: a program that started 900,000 ms ago shows progress 900 of 3600.
            viewHolder.progressBar.setProgress((int) (System.currentTimeMillis() -
                    programList.get(viewHolder.getAdapterPosition()).getStartTime()) / 1000);
        } else {
            viewHolder.progressBar.setProgress((int) (programList.get(viewHolder.getAdapterPosition()).getDuration() / 1000));
        }
    }

    @Override
    public int getItemCount() {
        // A null list, from the constructor or setAdapterData, counts as zero items.
        if (programList != null) {
            return programList.size();
        } else {
            return 0;
        }
    }

    /**
     * Stores the given list itself and redraws every row, since no per-item change is known.
     */
    public void setAdapterData(List<Program> recyclerViewOldPrograms) {
        this.programList = recyclerViewOldPrograms;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so it can read the adapter's context and write its size fields.
     */
    class OldProgramsAllViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        ProgressBar progressBar;
        ConstraintLayout horizontalLayout;

        OldProgramsAllViewHolder(View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);

            // Item is a quarter of the screen wide, with a 2:3 poster ratio
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            // Example: a 1080 px wide display gives items 270 px wide and 405 px tall.
            Point size = new Point();
            display.getSize(size);
            widthImageResize = size.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;

            // Height reads back the width just assigned, so it is 1.5 times the quarter-screen
            // width, rounded down by integer division.
            heightImageResize = horizontalLayout.getLayoutParams().width * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            progressBar = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
            imageView = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            textView = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
        }
    }
}
