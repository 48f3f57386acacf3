/*
 * Shows a horizontal strip of programme guide cards, one quarter of a given width each, filled
 * from a list of Program objects that setData appends to. Binding draws a date header on items
 * flagged as first, the title and the first "ImageLandscape" picture. Tapping one of the first
 * three cards calls closeController on the ProgramDetailLiveView passed in. Tapping any other card
 * opens ProgramDetailActivity for that programme and channel. Each position reports its own view
 * type, so no row layout is reused for another position.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveView;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecyclerViewEPGListAdapter extends RecyclerView.Adapter<RecyclerViewEPGListAdapter.EPGListViewHolder> {

    /**
     * Starts as an empty list and only grows through setData, so the null checks below never see
     * null for an adapter built by this constructor.
     */
    private List<Program> programList;
    private Context context;
    /**
     * Total width in pixels that the holder constructor splits into four equal card widths.
     */
    private int size;
    private ProgramDetailLiveView view;
    /**
     * Both fields are written by every holder constructor, so they keep the values from the most
     * recently created holder.
     */
    int widthImageResize;
    int heightImageResize;

    public RecyclerViewEPGListAdapter(Context context, int size, ProgramDetailLiveView view) {
        this.programList = new ArrayList<>();
        this.context = context;
        this.size = size;
        this.view = view;
    }

    @Override
    public RecyclerViewEPGListAdapter.EPGListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_epg_list_item, parent, false);
        return new EPGListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EPGListViewHolder holder, int position) {

        if (programList != null) {
            int adapterPosition = holder.getAdapterPosition();
            // The first three positions get a fully transparent background (alpha 00) and share
            // the special click handling below.
            if (adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 2) {
                holder.epgAll.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
            // getFirst is checked for null before it is unboxed, so a missing flag counts as false
            // and hides the header line instead of throwing.
            if (programList.get(holder.getAdapterPosition()).getFirst() != null && programList.get(holder.getAdapterPosition()).getFirst()) {
                holder.lineImage.setVisibility(View.VISIBLE);
                if (programList.get(holder.getAdapterPosition()).getStartTime() != null) {
                    // Days are compared as formatted text ("dd MMM yyyy", Turkish month names), so
                    // only the calendar day matters, not the time of day.
                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR"));
                    if (dayFormat.format(programList.get(holder.getAdapterPosition()).getStartTime()).equalsIgnoreCase(dayFormat.format(System.currentTimeMillis()))) {
                        holder.dateText.setText("Önceki Programlar");
                    } else if (dayFormat.format(programList.get(holder.getAdapterPosition()).getStartTime() + (1000 * 60 * 60 * 24)).equalsIgnoreCase(dayFormat.format(System.currentTimeMillis()))) {
                        holder.dateText.setText("Dün");
                    } else {
                        holder.dateText.setText(dayFormat.format(programList.get(holder.getAdapterPosition()).getStartTime()));
                    }
                }
            } else {
                holder.lineImage.setVisibility(View.GONE);
            }

            if (programList.get(holder.getAdapterPosition()).getTitle() != null) {
                holder.epgName.setText(programList.get(holder.getAdapterPosition()).getTitle());
                holder.epgImage.setContentDescription(programList.get(holder.getAdapterPosition()).getTitle());
            }
            // Only the first entry named "ImageLandscape" (any letter case) is loaded; the break
            // skips later matches.
            if (programList.get(holder.getAdapterPosition()).getCustomData() != null) {
                for (NameValuePair nameValuePair : programList.get(holder.getAdapterPosition()).getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("ImageLandscape")) {
                        Utils.setCustomImageViewLoad(context, nameValuePair.getValue(), holder.epgImage, holder.epgAll);
                        break;
                    }
                }
            }

            holder.epgAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at click time, because the holder can be detached
                    // or the row moved after binding.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1 || holder.getAdapterPosition() == 2) {
                        RecyclerViewEPGListAdapter.this.view.closeController();
                    } else {
                        Intent programDetaiActivityIntent;
                        programDetaiActivityIntent = new Intent(RecyclerViewEPGListAdapter.this.context, ProgramDetailActivity.class);
                        programDetaiActivityIntent.putExtra("program_id", programList.get(holder.getAdapterPosition()).getProgramId());
                        programDetaiActivityIntent.putExtra("channel_id", programList.get(holder.getAdapterPosition()).getChannelId());
                        RecyclerViewEPGListAdapter.this.context.startActivity(programDetaiActivityIntent);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (programList != null) {
            return programList.size();
        }
        return 0;
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists one after the other, and
     * the full set is redrawn.
     */
    public void setData(List<Program> programList) {
        this.programList.addAll(programList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView creates a
        // separate holder for each position and never rebinds one row's holder for another.
        return position;
    }

    class EPGListViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout epgAll;
        ImageView epgImage;
        ImageView lineImage;
        TextView dateText;
        TextView epgName;

        EPGListViewHolder(View itemView) {
            super(itemView);

            epgAll = itemView.findViewById(R.id.epg_all_constraint);
            // Sets the card width to a quarter of size, for example 1080 / 4 = 270 pixels, and
            // records it. The height is kept from the inflated layout.
            widthImageResize = epgAll.getLayoutParams().width = size / 4;

            heightImageResize = epgAll.getLayoutParams().height;
            epgImage = itemView.findViewById(R.id.imageView_epg_item_image);
            lineImage = itemView.findViewById(R.id.line_right);
            dateText = itemView.findViewById(R.id.textView_epg_item_date);
            epgName = itemView.findViewById(R.id.textView_epg_item_name);
        }
    }

}
