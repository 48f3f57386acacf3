/*
 * Lists video quality options in a player dialog, one row per ASVModel height, and ticks the
 * height currently selected. A tap passes the choice to the PlayerPropertiesListener. It also
 * keeps the choice as the selection for rows bound afterwards.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieplayer.ASVModel;
import com.melveren.tivibucep.util.PlayerPropertiesListener;

import java.util.List;

public class ListViewVideoAdapter extends ArrayAdapter<ASVModel> {
    Context context;
    ViewHolder holder;
    private List<ASVModel> videoPairs;
    private LayoutInflater inflater;
    /**
     * Compared with each row's height ignoring case; the constructor replaces the "" default with
     * the value passed in.
     */
    private String selectedVideo = "";
    private PlayerPropertiesListener listener;

    public ListViewVideoAdapter(Context ctx, int resourceId, List<ASVModel> videoList, String selected, PlayerPropertiesListener listener) {
        super(ctx, resourceId, videoList);
        this.context = ctx;
        this.selectedVideo = selected;
        this.videoPairs = videoList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if(videoPairs == null){
            return 0;
        }
        return videoPairs.size();

    }

    @Override
    public ASVModel getItem(int position) {
        return videoPairs.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text, tick and handler are bound on every call, so a recycled convertView shows the
        // row at this position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_dialog_audio_item,parent,false);
            holder = new ViewHolder();

            holder.videoText = convertView.findViewById(R.id.textView_dialog_audio_name);
            holder.tickImage = convertView.findViewById(R.id.imageView_dialog_audio_tick);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            // "auto" is labelled "Otomatik"; any other height gets a "p" suffix, so "720" shows as
            // "720p".
            if (videoPairs.get(position).getHeight().equalsIgnoreCase("auto")){
                holder.videoText.setText("Otomatik");
            }else{
                holder.videoText.setText(String.format("%sp",videoPairs.get(position).getHeight()));
            }

            // The comparison ignores case, so a selected "AUTO" ticks the "auto" row.
            if(videoPairs.get(position).getHeight().equalsIgnoreCase(selectedVideo)){
                holder.tickImage.setVisibility(View.VISIBLE);
            }else{
                holder.tickImage.setVisibility(View.GONE);
            }

            holder.videoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Automatic quality is sent with index -1. A fixed height is sent with its
                    // position in this list, e.g. row 2 holding "1080" sends (2, "1080").
                    if (videoPairs.get(position).getHeight().equalsIgnoreCase("auto")){
                        listener.setVideo(-1,"auto");
                        selectedVideo = "auto";
                    }else{
                        listener.setVideo(position,videoPairs.get(position).getHeight());
                        selectedVideo = videoPairs.get(position).getHeight();
                    }

                }
            });
        return convertView;
    }

    public static class ViewHolder {
        TextView videoText;
        ImageView tickImage;
    }


}
