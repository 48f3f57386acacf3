/*
 * Lists subtitle tracks in a player dialog, one row per ASVModel. Each row is labelled from its
 * language code and ticked when it is the current choice. A tap reports the track to the
 * PlayerPropertiesListener and records it as the selection. Each call to getView inflates a new
 * row, so binding never depends on a recycled view.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.util.Log;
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

public class ListViewSubtitleAdapter extends ArrayAdapter<ASVModel> {
    Context context;
    ViewHolder holder;
    private List<ASVModel> subtitlePairs;
    private LayoutInflater inflater;
    /**
     * Language code of the current subtitle, or "orj" for the original audio tracks; it is updated
     * on each tap.
     */
    private String selectedSubtitle;
    private PlayerPropertiesListener listener;

    public ListViewSubtitleAdapter(Context ctx, int resourceId, List<ASVModel> subtitlePairs, String selected, PlayerPropertiesListener listener) {
        super(ctx, resourceId, subtitlePairs);
        this.context = ctx;
        this.subtitlePairs = subtitlePairs;
        this.selectedSubtitle = selected;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if(subtitlePairs == null){
            return 0;
        }
        return subtitlePairs.size();

    }

    @Override
    public ASVModel getItem(int position) {
        return subtitlePairs.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.listview_dialog_audio_item,parent,false);
        holder = new ViewHolder();

        holder.subtitleText = convertView.findViewById(R.id.textView_dialog_audio_name);
        holder.tickImage = convertView.findViewById(R.id.imageView_dialog_audio_tick);
        Log.d("popups1",position+"----: "+selectedSubtitle);
        // The tick compares language codes ignoring case, so "TUR" matches "tur".
        if (subtitlePairs.get(position).getLanguage().equalsIgnoreCase(selectedSubtitle)){
            holder.tickImage.setVisibility(View.VISIBLE);
            Log.d("popups","getView: "+selectedSubtitle);
        }else{
            holder.tickImage.setVisibility(View.GONE);
        }

        // With "orj" selected, every track that is not "tur" is ticked, "und" and "tng" included.
        // Example: with tracks tur, eng and und and "orj" selected, eng and und are ticked.
        if(selectedSubtitle.equalsIgnoreCase("orj") && !subtitlePairs.get(position).getLanguage().equalsIgnoreCase("tur")){
            holder.tickImage.setVisibility(View.VISIBLE);
        }

        // Codes other than "tur", "und" and "tng" all share the "Orijinal" label.
        if(subtitlePairs.get(position).getLanguage().equalsIgnoreCase("tur")){
            holder.subtitleText.setText("Türkçe");
        }else if(subtitlePairs.get(position).getLanguage().equalsIgnoreCase("und")){
            holder.subtitleText.setText("Kapalı");
        }else if(subtitlePairs.get(position).getLanguage().equalsIgnoreCase("tng")){
            holder.subtitleText.setText("Betimlemeli");
        }else{
            holder.subtitleText.setText("Orijinal");
        }

        holder.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("popups1",position+" tıklandı: "+subtitlePairs.get(position).getLanguage());
                // "und" is sent with index -1 instead of its row position; every other track sends
                // its position in this list and its language code.
                if (subtitlePairs.get(position).getLanguage().equalsIgnoreCase("und")){
                    listener.setSubtitle(-1,"und");
                    selectedSubtitle = "und";
                }else{
                    listener.setSubtitle(position, subtitlePairs.get(position).getLanguage());
                    // Stored so that rows bound after this tap tick the new choice.
                    selectedSubtitle = subtitlePairs.get(position).getLanguage();
                }

            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView subtitleText;
        ImageView tickImage;
    }

}
