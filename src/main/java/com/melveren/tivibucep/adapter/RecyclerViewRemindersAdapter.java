/*
 * Shows reminder programs as horizontal poster tiles, and a tap on a tile opens that program's
 * detail screen. Incoming lists pass through hasParentalControlProgram, which reads the current
 * user's parental-control preferences from App and drops programs rated above the user's level.
 * onBindViewHolder takes the image and title from each program's custom data. filterData re-sorts
 * the stored list in place. As in the recordings tiles, each holder sizes itself from the screen
 * width, so the context must be a BaseActivity.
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
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.util.Comparators;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerViewRemindersAdapter extends RecyclerView.Adapter<RecyclerViewRemindersAdapter.RemindersViewHolder> {
    Context context;
    /**
     * Stays null until the constructor or setReminderData receives a non-empty list; getItemCount
     * and filterData check for that.
     */
    private List<ProgramDetailed> programDetailList;
    int widthImageResize, heightImageResize;

    public RecyclerViewRemindersAdapter(Context context, List<ProgramDetailed> programDetailList) {
        this.context = context;
        // Null or empty input skips the filter and leaves the list null.
        if (programDetailList != null && programDetailList.size() > 0) {
            programDetailList = hasParentalControlProgram(programDetailList);
            this.programDetailList = programDetailList;
        }
    }

    @NonNull
    @Override
    public RemindersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_programs_horizontal_item, parent, false);
        return new RemindersViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RemindersViewHolder holder, int position) {
        holder.progressBar.setVisibility(View.GONE);
        // Custom data entries are scanned in order, so each Image entry starts an image load and
        // each Name entry sets the title and content description, with the last one winning.
        for (int j = 0; j < programDetailList.get(holder.getAdapterPosition()).getCustomData().size(); j++) {
            if (programDetailList.get(holder.getAdapterPosition()).getCustomData().get(j).getName().equalsIgnoreCase("Image")) {
                Utils.setCustomImageViewLoad(context,
                        programDetailList.get(holder.getAdapterPosition()).getCustomData().get(j).getValue(),
                        holder.movieImage, holder.horizontalLayout);
            } else if (programDetailList.get(holder.getAdapterPosition()).getCustomData().get(j).getName().equalsIgnoreCase("Name")) {
                holder.movieTitle.setText(programDetailList.get(holder.getAdapterPosition()).getCustomData().get(j).getValue());
                holder.movieImage.setContentDescription(programDetailList.get(holder.getAdapterPosition()).getCustomData().get(j).getValue());
            }
        }
        holder.movieImage.setOnClickListener(v -> {
            // Stale holders report NO_POSITION after removal or during layout, so the tap is
            // dropped instead of indexing the list.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent intent = new Intent(context, ProgramDetailActivity.class);
            // Program and channel ids are read at click time, so a re-sort by filterData is
            // respected.
            intent.putExtra("program_id", programDetailList.get(holder.getAdapterPosition()).getProgramId());
            intent.putExtra("channel_id", programDetailList.get(holder.getAdapterPosition()).getChannelId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        if (programDetailList != null && programDetailList.size() != 0)
            return programDetailList.size();
        else
            return 0;
    }

    public void setReminderData(List<ProgramDetailed> programDetailList) {
        // Null or empty input keeps the current list, but the view is still refreshed.
        if (programDetailList != null && programDetailList.size() != 0)
            this.programDetailList = hasParentalControlProgram(programDetailList);
        notifyDataSetChanged();
    }

    public void filterData(String title) {
        // Sorting before any data arrived would fail on the null list, so it returns early without
        // notifying.
        if (programDetailList == null) return;
        if (title.equalsIgnoreCase("Alfabetik")) {
            Collections.sort(programDetailList, Comparators.ALPHABETIC);
        } else if (title.equalsIgnoreCase("Eklenme Tarihi")) {
            Collections.sort(programDetailList, Comparators.ADDED_DATE);
        } else if (title.equalsIgnoreCase("Yapım Yılı")) {
            Collections.sort(programDetailList, Comparators.RELEASE_YEAR);
        } else if (title.equalsIgnoreCase("Fiyat")) {
            Collections.sort(programDetailList, Comparators.PRICE);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the caller's own list when parental control is off, and a new filtered list when it
     * is on.
     */
    private List<ProgramDetailed> hasParentalControlProgram(List<ProgramDetailed> programDetailed) {
        List<ProgramDetailed> programDetailedListFilteredBasedOnParentalControl = new ArrayList<>();
        boolean usingParentalControl = false;
        // Guests and users with missing info or preferences count as not using parental control;
        // only the first matching preference is read, and Boolean.parseBoolean treats anything but
        // "true" (any case) as off.
        if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference cp : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (cp.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    usingParentalControl = Boolean.parseBoolean(cp.getValue());
                    break;
                }
            }
        }
        if (usingParentalControl) {
            int ratingLevel = 0;
            // The level stays 0 if no matching preference exists; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference cp : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (cp.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(cp.getValue());
                        break;
                    }
                }
            }
            for (ProgramDetailed pd : programDetailed) {
                // Maps the program's rating to the user's rating level scale; unknown and missing ratings count as 0
                int ratingVal;
                // A null rating is switched on as an empty string, because a switch on a null
                // String throws NullPointerException.
                switch (pd.getRating() != null ? pd.getRating() : "") {
                    case "G":
                        ratingVal = 10;
                        break;
                    case "7":
                        ratingVal = 30;
                        break;
                    case "13":
                        ratingVal = 50;
                        break;
                    case "18":
                        ratingVal = 70;
                        break;
                    default:
                        ratingVal = 0;
                        break;
                }
                // A program is kept when its mapped value is at most the user's level: at level
                // 50, ratings G, 7 and 13 (10, 30, 50) pass and 18 (70) is dropped.
                if (ratingVal > ratingLevel) {
                    //Do nothing
                } else {
                    programDetailedListFilteredBasedOnParentalControl.add(pd);
                }
            }
            return programDetailedListFilteredBasedOnParentalControl;
        } else {
            return programDetailed;
        }
    }

    class RemindersViewHolder extends RecyclerView.ViewHolder {
        TextView movieTitle;
        ImageView movieImage;
        ConstraintLayout horizontalLayout;
        ProgressBar progressBar;

        RemindersViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_layout);
            // The width is a quarter of the screen and the height one and a half times that, e.g.
            // 720 px gives 180 by 270 px tiles.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            widthImageResize = size.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;
            heightImageResize = (widthImageResize * 3) / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            movieTitle = itemView.findViewById(R.id.textView_recyclerview_programs_horizontal_title);
            movieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            progressBar = itemView.findViewById(R.id.progressBar_recyclerview_programs_horizontal_progress);
        }
    }
}
