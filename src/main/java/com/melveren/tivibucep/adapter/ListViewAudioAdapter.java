/*
 * Lists audio tracks in a player dialog, marks the selected one with a tick and reports taps to a
 * PlayerPropertiesListener. getView builds one row per track, labels it from its language code and
 * compares that code with selectedAudio. A tap does not change the selection in the adapter; the
 * caller updates it through setSelectedAudio, which redraws the list.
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

public class ListViewAudioAdapter extends ArrayAdapter<ASVModel> {
    /**
     * Overwritten on every getView call, so it only holds the views of the last row built.
     */
    ViewHolder holder;
    Context context;
    /**
     * Language code of the selected track, compared ignoring case; it must not be null, because
     * getView calls a method on it.
     */
    private String selectedAudio;
    private List<ASVModel> audioPairs;
    private LayoutInflater inflater;
    private PlayerPropertiesListener listener;

    public ListViewAudioAdapter(Context context, int resource, List<ASVModel> audioPairs, String selectedAudio, PlayerPropertiesListener listener) {
        super(context, resource, audioPairs);
        this.context = context;
        this.audioPairs = audioPairs;
        this.selectedAudio = selectedAudio;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        Log.e("popups2","getCount: " + audioPairs.size());
        if (audioPairs == null) return 0;
        return audioPairs.size();
    }

    @Override
    public ASVModel getItem(int position) {
        return audioPairs.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no tick or text
        // carries over between rows.
        convertView = inflater.inflate(R.layout.listview_dialog_audio_item, parent, false);
        holder = new ViewHolder();

        //Ses satirinin gorunumleri bulunuyor.
        holder.audioText = convertView.findViewById(R.id.textView_dialog_audio_name);
        holder.tickImage = convertView.findViewById(R.id.imageView_dialog_audio_tick);

        if (audioPairs.get(position).getLanguage().equalsIgnoreCase(selectedAudio)) {
            holder.tickImage.setVisibility(View.VISIBLE);
            Log.d("popups", "selectedAudio: " + selectedAudio);
        } else {
            holder.tickImage.setVisibility(View.GONE);
        }


        // With selectedAudio set to orj, every track that is neither tur nor tng also gets a tick,
        // so tracks eng and fra would both be marked.
        if (selectedAudio.equalsIgnoreCase("orj")) {

            if (audioPairs.get(position).getLanguage().equalsIgnoreCase("tur")
                    || audioPairs.get(position).getLanguage().equalsIgnoreCase("tng")) {
                Log.d("asd", "değil iki");
            } else {
                holder.tickImage.setVisibility(View.VISIBLE);

            }
        } else {
            Log.d("asd", "değil");
        }

        // Labels: tur shows Türkçe, tng shows Betimlemeli, and any other code shows Orijinal.
        if (audioPairs.get(position).getLanguage().equalsIgnoreCase("tur")) {
            holder.audioText.setText("Türkçe");
        } else if (audioPairs.get(position).getLanguage().equalsIgnoreCase("tng")) {
            holder.audioText.setText("Betimlemeli");
        } else {
            holder.audioText.setText("Orijinal");
        }

        holder.audioText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position and language code; the tick only moves after
                // setSelectedAudio is called.
                listener.setAudio(position, audioPairs.get(position).getLanguage());
            }
        });
        return (convertView);
    }

    public void setSelectedAudio(String selectedAudio) {
        this.selectedAudio = selectedAudio;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        TextView audioText;
        ImageView tickImage;
    }
}
