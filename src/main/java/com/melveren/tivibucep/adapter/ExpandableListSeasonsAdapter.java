/*
 * Shows a series' seasons as groups and their episodes as children in an animated expandable list,
 * and hands a tapped episode's offering to a click listener. The constructor sorts the seasons,
 * and each season's episodes, in place in the given SeasonsModel, so all later positions refer to
 * the sorted order. Each episode row can toggle a detail text, which resizes the parent list using
 * the height given through setHeight. Tapping the play icon or the episode name runs the same
 * chain: a guest check, then OBAApi fetches the offering and, on success, playback info, after
 * which the ad flag is read and passed to the listener.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.Episode;
import com.melveren.tivibucep.activity.moviedetail.Seasons;
import com.melveren.tivibucep.activity.moviedetail.SeasonsModel;
import com.melveren.tivibucep.activity.movieplayer.ExplandableCustomClickListener;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodPlaybackInfo;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.MultiScreenPlayback;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.AnimatedExpandableListView;
import com.melveren.tivibucep.util.Comparators;

import java.util.Collections;
import java.util.List;

public class ExpandableListSeasonsAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Seasons read by every callback; they are sorted in the constructor.
     */
    private SeasonsModel seasonsModel;
    /**
     * Parent height restored when a detail is hidden; it stays 0 until setHeight is called.
     */
    private int height = 0;
    Context context;
    /**
     * Receives the offering and ad flag once both OBAApi calls succeed.
     */
    private ExplandableCustomClickListener explandableCustomClickListener;

    /**
     * Sezonlar adaptore alinir.
     * Sezonlar ve her sezonun bolumleri alfabetik olarak siralanir.
     */
    public ExpandableListSeasonsAdapter(Context context, SeasonsModel seasonsModel, ExplandableCustomClickListener explandableCustomClickListener) {
        this.context = context;
        this.seasonsModel = seasonsModel;
        this.explandableCustomClickListener = explandableCustomClickListener;
        inflater = LayoutInflater.from(context);
        // Collections.sort reorders the caller's own list in place, so the SeasonsModel passed in
        // is reordered too.
        Collections.sort(seasonsModel.getSeasons(), Comparators.SEASON_ALPHABETIC);
        for (int i = 0; i < seasonsModel.getSeasons().size(); i++)
        {
            // Episodes are sorted per season, so child positions index the sorted episode list.
            Collections.sort(seasonsModel.getSeasons().get(i).getEpisodes(), Comparators.EPISODE_ALPHABETIC);
        }
    }

    /**
     * Bolum detayi kapandiginda listeye uygulanacak yukseklik.
     */
    public void setHeight(int height) {
        // Call this before any detail is hidden; otherwise collapsing sets the parent to 0 px
        // high.
        this.height = height;
    }

    /**
     * Bolum satirini olusturur; detay ve oynatma tiklamalarini baglar.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean b, View v, ViewGroup viewGroup) {
        if (v == null) {
            v = inflater.inflate(R.layout.listview_episode_item, viewGroup, false);
        }

        TextView textViewEpisodeName = v.findViewById(R.id.listView_episode_name);
        final TextView textViewEpisodeDetail = v.findViewById(R.id.listView_episode_detail);
        final ImageView imageViewEpisodeDetail = v.findViewById(R.id.listView_episode_detail_image);
        ImageView imageViewEpisodePlay = v.findViewById(R.id.listView_episode_play_image);

        // Title and detail come from getChild, which reads the sorted episode list.
        textViewEpisodeName.setText(getChild(groupPosition, childPosition).getTitle());
        textViewEpisodeDetail.setText(getChild(groupPosition, childPosition).getDetail());
        // A recycled row may have been showing its detail, so each bind resets it to hidden with
        // the gray icon.
        textViewEpisodeDetail.setVisibility(View.GONE);
        imageViewEpisodeDetail.setImageResource(R.drawable.info_image_gray);


        //Episode detail i tıklama
        imageViewEpisodeDetail.setOnClickListener(new View.OnClickListener() {
            /**
             * Bolum detayini gosterir ya da gizler, ikonu ve liste yuksekligini gunceller.
             */
            @Override
            public void onClick(View view) {
                if (textViewEpisodeDetail.getVisibility() == View.VISIBLE) {
                    textViewEpisodeDetail.setVisibility(View.GONE);
                    imageViewEpisodeDetail.setImageResource(R.drawable.info_image_gray);
                } else {
                    textViewEpisodeDetail.setVisibility(View.VISIBLE);
                    imageViewEpisodeDetail.setImageResource(R.mipmap.info_image_white);
                }

                // Expanding grows the parent by the detail's current height, for example 600 px
                // plus 120 px gives 720 px; collapsing does not subtract but sets the stored
                // height.
                if (textViewEpisodeDetail.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.height = viewGroup.getHeight() + textViewEpisodeDetail.getHeight();
                    viewGroup.setLayoutParams(layoutParams);
                    viewGroup.requestLayout();
                } else {
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.height = height;
                    viewGroup.setLayoutParams(layoutParams);
                    viewGroup.requestLayout();
                }
            }
        });


        //Episode play tiklandiginda calisir
        imageViewEpisodePlay.setOnClickListener(new View.OnClickListener() {


            /**
             * Misafir kullanici ise uyari gosterir, degilse OBA uzerinden icerigi ve oynatma bilgisini alir.
             * Paket icerigi kapsamiyorsa kullaniciya bildirir.
             */
            @Override
            public void onClick(View view) {
                // Guests only see a dialog, and the cast needs the context to be a BaseActivity.
                if (App.getIsGuestUser()) {
                    ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_icerik_desc));
                } else {
                    // First call fetches the offering for this episode's VOD id with locale tr-TR;
                    // playback info is requested only after it succeeds.
                    OBAApi.getInstance().getSingleVodOffering("tr-TR", true, getChild(groupPosition, childPosition).getVodId(), new Offerings.GetSingleListener() {
                        @Override
                        public void onSuccess(VodOfferingDetailed offering) {
                            // Second call asks for VIEW playback info with the current user id and
                            // equipment id from App; its result list is not read, and its success
                            // alone leads to onStateDetail.
                            OBAApi.getInstance().multiscreenPlaybackInfo(getChild(groupPosition, childPosition).getVodId(), "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                                @Override
                                public void onSuccess(List<VodPlaybackInfo> playback) {

                                    boolean isAdEnabled = false;
                                    String adEnabled;
                                    // The ad flag comes from the first title metadata entry named
                                    // AdEnabled, ignoring case; it is true only if that entry's
                                    // first value equals true, ignoring case, and stays false when
                                    // no such entry exists.
                                    for (NameListPair pair : offering.getTitleMetadata()) {
                                        if (pair.getName().equalsIgnoreCase("AdEnabled")) {
                                            adEnabled = pair.getValues().get(0);
                                            if (adEnabled.equalsIgnoreCase("true")) {
                                                isAdEnabled = true;
                                            }
                                            break;
                                        }
                                    }
                                    explandableCustomClickListener.onStateDetail(offering, isAdEnabled);
                                }

                                @Override
                                public void onFailure(int code, String error) {

                                    // Only errors whose text contains service-not-activated open a
                                    // dialog saying the package does not cover the content; other
                                    // playback errors give no feedback.
                                    if (error.contains("service-not-activated")) {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_error);

                                        TextView textViewDesc = dialog.findViewById(R.id.textView_dialog_login_fail_desc);
                                        textViewDesc.setText("Paketiniz bu içeriği kapsamamaktadır. Paketinizi yükseltmek için 555 0 123'den Tivibu Müşteri Hizmetlerine ulaşabilirsiniz.");
                                        Button buttonOkey = dialog.findViewById(R.id.button_dialog_login_fail_okey);
                                        buttonOkey.setText("Tamam");
                                        buttonOkey.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closing is the dialog's only action; nothing else
                                                // changes in the list.
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            });
                        }

                        // A failure to fetch the offering is shown as a short message.
                        @Override
                        public void onFailure(int code, String error) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });


        //Episode adi tiklandiginda da ayni islem yapilir
        textViewEpisodeName.setOnClickListener(new View.OnClickListener() {


            /**
             * Misafir kullanici ise uyari gosterir, degilse OBA uzerinden icerigi ve oynatma bilgisini alir.
             * Paket icerigi kapsamiyorsa kullaniciya bildirir.
             */
            @Override
            public void onClick(View view) {

                // Repeats the play icon's flow step by step, so the two copies must be kept in
                // step when either changes.
                if (App.getIsGuestUser()) {
                    ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_icerik_desc));
                } else {
                    OBAApi.getInstance().getSingleVodOffering("tr-TR", true, getChild(groupPosition, childPosition).getVodId(), new Offerings.GetSingleListener() {
                        @Override
                        public void onSuccess(VodOfferingDetailed offering) {
                            OBAApi.getInstance().multiscreenPlaybackInfo(getChild(groupPosition, childPosition).getVodId(), "VIEW", App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), null, null, new MultiScreenPlayback.GetListener() {
                                @Override
                                public void onSuccess(List<VodPlaybackInfo> playback) {

                                    boolean isAdEnabled = false;
                                    String adEnabled;
                                    for (NameListPair pair : offering.getTitleMetadata()) {
                                        if (pair.getName().equalsIgnoreCase("AdEnabled")) {
                                            adEnabled = pair.getValues().get(0);
                                            if (adEnabled.equalsIgnoreCase("true")) {
                                                isAdEnabled = true;
                                            }
                                            break;
                                        }
                                    }

                                    explandableCustomClickListener.onStateDetail(offering, isAdEnabled);
                                }

                                @Override
                                public void onFailure(int code, String error) {

                                    if (error.contains("service-not-activated")) {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.setContentView(R.layout.dialog_error);

                                        TextView textViewDesc = dialog.findViewById(R.id.textView_dialog_login_fail_desc);
                                        textViewDesc.setText("Paketiniz bu içeriği kapsamamaktadır. Paketinizi yükseltmek için 555 0 123'den Tivibu Müşteri Hizmetlerine ulaşabilirsiniz.");
                                        Button buttonOkey = dialog.findViewById(R.id.button_dialog_login_fail_okey);
                                        buttonOkey.setText("Tamam");
                                        buttonOkey.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            // As with the play icon, a failed offering fetch shows its error text
                            // as a short toast.
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        return v;
    }

    /**
     * @return Verilen sezonun bolum sayisi
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return seasonsModel.getSeasons().get(groupPosition).getEpisodes().size();
    }

    /**
     * @return seasons count
     */
    @Override
    public int getGroupCount() {
        return seasonsModel.getSeasons().size();
    }

    /**
     * @return Seasons
     */
    @Override
    public Seasons getGroup(int groupPosition) {
        return seasonsModel.getSeasons().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions in the sorted lists, and child ids repeat across seasons.
        return groupPosition;
    }

    /**
     * @return Episode
     */
    @Override
    public Episode getChild(int groupPosition, int childPosition) {
        return seasonsModel.getSeasons().get(groupPosition).getEpisodes().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * @return Group view season
     */
    @Override
    public View getGroupView(int groupPosition, boolean b, View v, ViewGroup viewGroup) {
        if (v == null) {
            v = inflater.inflate(R.layout.expandable_list_view_series_item, viewGroup, false);
        }
        TextView textViewExpandableSeriesName = v.findViewById(R.id.textView_expandable_series_name);
        TextView textViewExpandableSeriesYear = v.findViewById(R.id.textView_expandable_series_year);
        // The season name fills a template, so a name of 3 is shown as "3. Sezon".
        textViewExpandableSeriesName.setText(String.format("%s. Sezon", getGroup(groupPosition).getSeasonName()));
        textViewExpandableSeriesYear.setText(getGroup(groupPosition).getSeasonYear());

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Unlike the side menu adapter, episode rows are selectable by the list.
        return true;
    }
}
