/*
 * Lists a detail screen's older programs as poster items with titles, each opening the detail
 * screen for its program and channel on tap. The caller can pass an item width, and the view
 * holder derives a 2:3 height from the resulting width. onBindViewHolder fills the title, the
 * image and an always-full progress bar from the Program at the holder's position. setData swaps
 * the shared list and redraws all items.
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
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.util.Utils;

import java.util.List;

public class RecyclerViewProgramDetailOldProgramsAdapter extends RecyclerView.Adapter<RecyclerViewProgramDetailOldProgramsAdapter.ProgramsViewHolder> {

    int widthImageResize;
    int heightImageResize;
    Context context;
    /**
     * Optional item width in pixels; when it is null, the width from the inflated layout is kept.
     */
    Integer width;
    private List<Program> programList;

    /**
     * linearLayoutWidth may be null; see the holder constructor for how each case sizes the items.
     */
    public RecyclerViewProgramDetailOldProgramsAdapter(Context context, List<Program> programList, Integer linearLayoutWidth) {
        this.context = context;
        this.programList = programList;
        this.width = linearLayoutWidth;
    }

    @NonNull
    @Override
    public ProgramsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_programs_horizontal_item, viewGroup, false);
        return new ProgramsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ProgramsViewHolder viewHolder, int i) {

        viewHolder.horizontalRecyclerViewMovieTitle.setText(programList.get(viewHolder.getAdapterPosition()).getTitle());
        viewHolder.horizontalRecyclerViewMovieImage.setContentDescription(programList.get(viewHolder.getAdapterPosition()).getTitle());

        // Max and progress are both 2, so the bar always renders full whatever the program's times
        // are.
        viewHolder.horizontalRecyclerViewTimeProgress.setMax(2);
        viewHolder.horizontalRecyclerViewTimeProgress.setProgress(2);

        // Fetched once for the loop below; a null list here would throw in the loop.
        List<NameValuePair> nameValuePairList = programList.get(viewHolder.getAdapterPosition()).getCustomData();

        // There is no break, so every entry named Image starts a load into the same view, in list
        // order.
        for (int j = 0; j < nameValuePairList.size(); j++) {
            if (nameValuePairList.get(j).getName().equals("Image")) {
                Utils.setCustomImageViewLoad(context, nameValuePairList.get(j).getValue(),
                        viewHolder.horizontalRecyclerViewMovieImage, viewHolder.horizontalLayout);
            }
        }

        viewHolder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is taken once at tap time and reused for both extras, so both
                // describe the same program; NO_POSITION means the holder has no item and the tap
                // does nothing.
                int position = viewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, ProgramDetailActivity.class);
                intent.putExtra("program_id", programList.get(position).getProgramId());
                intent.putExtra("channel_id", programList.get(position).getChannelId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setData(null) clears the row.
        if (programList == null) {
            return 0;
        } else {
            return programList.size();
        }
    }

    /**
     * Stores the caller's list itself and redraws every item.
     */
    public void setData(List<Program> data) {
        programList = data;
        notifyDataSetChanged();
    }

    class ProgramsViewHolder extends RecyclerView.ViewHolder {

        TextView horizontalRecyclerViewMovieTitle;
        ImageView horizontalRecyclerViewMovieImage;
        ProgressBar horizontalRecyclerViewTimeProgress;
        ConstraintLayout horizontalLayout;

        ProgramsViewHolder(View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);

            // With a width given, for example 300 px, the item becomes 300 px wide and, below, 450
            // px tall.
            if (width != null) {
                widthImageResize = width;
                horizontalLayout.getLayoutParams().width = widthImageResize;
            } else {
                Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
            }


            // Height is 1.5 times whatever width the params now hold, either the given width or
            // the layout's own.
            heightImageResize = horizontalLayout.getLayoutParams().width * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            horizontalRecyclerViewMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewMovieTitle = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
            horizontalRecyclerViewTimeProgress = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
        }
    }
}
