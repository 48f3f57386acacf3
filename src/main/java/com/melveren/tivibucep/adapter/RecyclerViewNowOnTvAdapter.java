/*
 * Shows programs now on air as poster tiles, each with a title and a bar showing how far it has
 * run, and lets the list be narrowed by category. programList is what is shown, while
 * tmpProgramList keeps the unfiltered list given to the constructor or setData. filterData always
 * starts again from that unfiltered list. The hosting context must be a BaseActivity, since each
 * holder reads the screen width from it to size its tile, and tapping a poster opens the live
 * program detail screen for that program id.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewNowOnTvAdapter extends RecyclerView.Adapter<RecyclerViewNowOnTvAdapter.NowOnTvViewHolder> {

    private Context context;
    private List<Program> programList;
    /**
     * Unfiltered list. filterData restores programList from it before applying a new category.
     */
    private List<Program> tmpProgramList;


    public RecyclerViewNowOnTvAdapter(Context context, List<Program> programList) {
        this.context = context;
        this.programList = programList;
        this.tmpProgramList = programList;
    }

    @NonNull
    @Override
    public NowOnTvViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_programs_horizontal_item, viewGroup, false);
        return new RecyclerViewNowOnTvAdapter.NowOnTvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NowOnTvViewHolder cepEventViewHolder, int i) {

        if (programList != null) {
            // The poster is the value of the first custom data entry named exactly "Image".
            // Without one, no image load is started for this row.
            for (int j = 0; j < programList.get(cepEventViewHolder.getAdapterPosition()).getCustomData().size(); j++) {
                if (programList.get(cepEventViewHolder.getAdapterPosition()).getCustomData().get(j).getName().equals("Image")) {
                    Utils.setCustomImageViewLoad(context, programList.get(cepEventViewHolder.getAdapterPosition()).getCustomData().get(j).getValue(), cepEventViewHolder.imageView, cepEventViewHolder.horizontalLayout);
                    break;
                }
            }
            cepEventViewHolder.titleTextView.setText(programList.get(cepEventViewHolder.getAdapterPosition()).getTitle());

            cepEventViewHolder.imageView.setContentDescription(programList.get(cepEventViewHolder.getAdapterPosition()).getTitle());

            // Progress is the time elapsed since the start as a truncated percentage of the
            // duration, e.g. 15 minutes into a 60-minute program gives 25.
            int progress = (int) ((System.currentTimeMillis() - programList.get(cepEventViewHolder.getAdapterPosition()).getStartTime()) * 100 / programList.get(cepEventViewHolder.getAdapterPosition()).getDuration());
            cepEventViewHolder.durationProgressBar.setProgress(progress);

            cepEventViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder has left the list, so the click is ignored.
                    // Otherwise the position is read at click time, so the tile opens the program
                    // it now shows.
                    if (cepEventViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(context, ProgramDetailLiveActivity.class);
                    intent.putExtra("program_id", programList.get(cepEventViewHolder.getAdapterPosition()).getProgramId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (programList != null) {
            return programList.size();
        } else {
            return 0;
        }
    }

    class NowOnTvViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleTextView;
        ProgressBar durationProgressBar;
        ConstraintLayout horizontalLayout;


        NowOnTvViewHolder(@NonNull View itemView) {
            super(itemView);
            this.horizontalLayout = (ConstraintLayout) itemView.findViewById(R.id.horizontal_layout);

            WindowManager wm = ((BaseActivity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            // The tile is a quarter of the screen width and 1.5 times as high, e.g. a screen 1080
            // pixels wide gives 270 by 405.
            int widthImageResize = outSize.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;
            int heightImageResize = widthImageResize * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;

            this.imageView = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            this.titleTextView = (TextView) itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
            this.durationProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);

        }
    }

    /**
     * Replaces both lists, which also drops any active filter.
     */
    public void setData(List<Program> programList) {
        this.programList = programList;
        this.tmpProgramList = programList;
        notifyDataSetChanged();
    }

    /**
     * Shows all of tmpProgramList when programName is "Tüm Liste". Otherwise it finds the
     * categories whose name matches programName, ignoring case, and keeps the programs that have a
     * genre equal to that category's value. If no category matches, the shown list becomes empty.
     */
    public void filterData(String programName, List<NameValuePair> categoryName) {

        programList = tmpProgramList;

        List<Program> categoryList = new ArrayList<>();

        if (!programName.equalsIgnoreCase("Tüm Liste")) {

            for (NameValuePair category : categoryName) {

                if (programName.equalsIgnoreCase(category.getName())) {
                    for (int i = 0; i < programList.size(); i++) {
                        for (int j = 0; j < programList.get(i).getGenre().size(); j++) {
                            if (programList.get(i).getGenre().get(j).equalsIgnoreCase(category.getValue())) {
                                categoryList.add(programList.get(i));
                            }
                        }
                    }
                }
            }
            programList = categoryList;

        }

        notifyDataSetChanged();

    }
}
