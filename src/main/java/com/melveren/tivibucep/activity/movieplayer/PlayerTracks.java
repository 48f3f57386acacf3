package com.melveren.tivibucep.activity.movieplayer;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.adapter.ListViewAudioAdapter;
import com.melveren.tivibucep.adapter.ListViewSubtitleAdapter;
import com.melveren.tivibucep.adapter.ListViewVideoAdapter;
import com.melveren.tivibucep.util.PlayerPropertiesListener;
import com.visualon.OSMPPlayer.VOCommonPlayer;
import com.visualon.OSMPPlayer.VOOSMPAssetProperty;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio, video and subtitle tracks of the stream a player has opened, for the language and
 * play-settings dialogs of the movie and live players; quota protection keeps the lowest bit rate.
 */
public class PlayerTracks implements PlayerPropertiesListener {

    private final Context context;
    private VOCommonPlayer sdkPlayer;
    private final List<ASVModel> audioList = new ArrayList<>();
    private final List<ASVModel> videoList = new ArrayList<>();
    private final List<ASVModel> subtitleList = new ArrayList<>();
    private String selectedAudio = "";
    private String selectedVideo = "auto";
    private String selectedSubtitle = "und";
    private Dialog trackDialog;

    public PlayerTracks(Context context) {
        this.context = context;
    }

    public void showLanguageDialog() {
        showTrackDialog(new ListViewAudioAdapter(context, R.layout.listview_dialog_audio_item, audioList, selectedAudio, this),
                new ListViewSubtitleAdapter(context, R.layout.listview_dialog_audio_item, subtitleList, selectedSubtitle, this));
    }

    public void showPlaySettingsDialog() {
        showTrackDialog(new ListViewVideoAdapter(context, R.layout.listview_dialog_audio_item, videoList, selectedVideo, this));
    }

    private void showTrackDialog(ArrayAdapter<?>... adapters) {
        trackDialog = new Dialog(context);
        trackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.VERTICAL);
        for (ArrayAdapter<?> adapter : adapters) {
            ListView listView = new ListView(context);
            listView.setAdapter(adapter);
            lists.addView(listView);
        }
        trackDialog.setContentView(lists);
        trackDialog.show();
    }

    /**
     * Reads the stream's audio, video and subtitle tracks into the lists of the language and
     * play-settings dialogs. "auto" and "und" (off) close the video and subtitle lists, so a
     * track's place in its list is its index in the player.
     */
    public void read(VOCommonPlayer player) {
        sdkPlayer = player;
        audioList.clear();
        videoList.clear();
        subtitleList.clear();
        for (int i = 0; i < sdkPlayer.getAudioCount(); i++) {
            audioList.add(toASVModel(sdkPlayer.getAudioProperty(i)));
        }
        for (int i = 0; i < sdkPlayer.getVideoCount(); i++) {
            videoList.add(toASVModel(sdkPlayer.getVideoProperty(i)));
        }
        for (int i = 0; i < sdkPlayer.getSubtitleCount(); i++) {
            subtitleList.add(toASVModel(sdkPlayer.getSubtitleProperty(i)));
        }
        ASVModel automatic = new ASVModel();
        automatic.setHeight("auto");
        videoList.add(automatic);
        ASVModel off = new ASVModel();
        off.setLanguage("und");
        subtitleList.add(off);
        if (!audioList.isEmpty()) {
            selectedAudio = audioList.get(0).getLanguage();
        }
    }

    private static ASVModel toASVModel(VOOSMPAssetProperty property) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (int i = 0; i < property.getPropertyCount(); i++) {
                jsonObject.put(property.getKey(i), String.valueOf(property.getValue(i)));
            }
        } catch (JSONException e) {
            Log.e("errorLog", "toASVModel: " + e.getMessage());
        }
        return new Gson().fromJson(jsonObject.toString(), ASVModel.class);
    }

    /**
     * Quota protection keeps the stream on its lowest bit rate; without it the player chooses.
     */
    public void setQuotaProtection(boolean quotaProtection) {
        int lowest = -1;
        if (quotaProtection) {
            for (int i = 0; i < videoList.size() - 1; i++) {
                if (lowest == -1 || Long.parseLong(videoList.get(i).getBitrate()) < Long.parseLong(videoList.get(lowest).getBitrate())) {
                    lowest = i;
                }
            }
        }
        setVideo(lowest, lowest == -1 ? "auto" : videoList.get(lowest).getHeight());
    }

    @Override
    public void setVideo(int id_, String value) {
        selectedVideo = value;
        if (sdkPlayer != null) {
            sdkPlayer.selectVideo(id_);
            sdkPlayer.commitSelection();
        }
    }

    @Override
    public void setAudio(int id_, String value) {
        selectedAudio = value;
        if (sdkPlayer != null) {
            sdkPlayer.selectAudio(id_);
            sdkPlayer.commitSelection();
        }
        if (trackDialog != null) {
            trackDialog.dismiss();
        }
    }

    @Override
    public void setSubtitle(int id_, String value) {
        selectedSubtitle = value;
        if (sdkPlayer != null) {
            sdkPlayer.enableSubtitle(id_ != -1);
            if (id_ != -1) {
                sdkPlayer.selectSubtitle(id_);
            }
            sdkPlayer.commitSelection();
        }
        if (trackDialog != null) {
            trackDialog.dismiss();
        }
    }

}
