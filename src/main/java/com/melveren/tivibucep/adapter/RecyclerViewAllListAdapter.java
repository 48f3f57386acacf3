/*
 * Adapter that shows a mixed list of VOD offerings, detailed VOD offerings and TV programs as
 * fixed-size poster tiles. It drops items above the user's rating level when parental control is
 * on, both in the constructor and in setData. onBindViewHolder picks the branch by the item's
 * runtime class. Each tile gets a poster, a favourite marker and, for VOD items, the imageViewTl
 * badge, whose visibility depends on price, rentals and stored purchase records. A click opens the
 * matching detail activity, and filterData re-sorts the list in place. The context must be a
 * BaseActivity, because it is cast to one when binding and when building holders.
 */
package com.melveren.tivibucep.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.Comparators;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewAllListAdapter extends RecyclerView.Adapter<RecyclerViewAllListAdapter.AllListViewHolder> {

    /**
     * Must be a BaseActivity. It is used to check favourites, to read the display size for tile
     * sizing, and to start the detail activities.
     */
    private final Context context;
    /**
     * Stays null until a non-empty list is supplied, and getItemCount then reports 0. When
     * parental control is off it is the caller's own list object, not a copy.
     */
    private List<Object> pageContentList;

    private final String title;

    /**
     * Overwritten by every new holder with the tile width and height it computed, so they hold the
     * last holder's values.
     */
    int widthImageResize;
    int heightImageResize;
    private boolean isFirst = true;


    public RecyclerViewAllListAdapter(Context context, List<Object> pageContent, String title) {
        this.context = context;

        // A null or empty list is never stored, so pageContentList stays null and the adapter
        // shows nothing.
        if (pageContent != null && pageContent.size()!= 0 ){
            this.pageContentList = hasParentalControl(pageContent);

        }
        this.title = title;
    }


    @NonNull
    @Override
    public AllListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new AllListViewHolder(view);
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then never reuses a
     * holder across positions, and onCreateViewHolder ignores viewType because all types use the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull AllListViewHolder holder, int position) {
        final boolean[] isAvailable = {false};
        if (pageContentList != null){
            if (isFirst){
                isFirst = false;
            }

            // The branch is chosen by runtime class. An item of any other class binds nothing, and
            // its holder keeps the layout's defaults.
            if (pageContentList.get(holder.getAdapterPosition()) instanceof VodOffering){
                final VodOffering vodItem = (VodOffering) pageContentList.get(holder.getAdapterPosition());
                Log.i("vodItems","onBindViewHolder: " + vodItem);

                holder.imageViewMovie.setContentDescription(vodItem.getTitle());
                holder.textViewTitle.setVisibility(View.GONE);
                // The title text is filled only when some metadata entry is named "ttgSeriesName"
                // (case-insensitive). The view stays GONE in this branch either way.
                if (vodItem.getTitleMetadata()!= null) {
                    for (int j = 0; j < vodItem.getTitleMetadata().size(); j++) {
                        if (vodItem.getTitleMetadata().get(j).getName().equalsIgnoreCase("ttgSeriesName")) {
                            holder.textViewTitle.setText(vodItem.getTitle());
                            break;
                        }

                    }
                }

                if (title.equals("İzlediklerim")){
                }
                // Favourite state is looked up by vodId on the hosting activity; for programs the
                // programId is used instead.
                final BaseActivity baseActivity = ((BaseActivity)context);
                if (baseActivity.isOnFav(vodItem.getVodId())) {
                    holder.imageViewFav.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewFav.setVisibility(View.GONE);
                }

                // Only the first poster entry named exactly "Standard.EquipmentCapabilityProfile"
                // is loaded. If there is none, no image request is made for this tile.
                for (int i = 0; i < vodItem.getPosterUrls().size(); i++) {
                    if (vodItem.getPosterUrls().get(i).getName().equals("Standard.EquipmentCapabilityProfile"))
                    {
                        Utils.setCustomImageViewLoad(context, vodItem.getPosterUrls().get(i).getValue(), holder.imageViewMovie, holder.horizontalLayout);
                        break;
                    }
                }

                // Free items hide the badge at once. For paid items the rental list is checked
                // first; with no user info or an empty rental list, the badge is shown.
                if (vodItem.getPrice().getAmount().floatValue() != 0.0F){
                    List<Object> payedPurchases = new ArrayList<>();
                    // Walking the rentals, a vodId match hides the badge and stops the loop. Every
                    // non-matching rental before it runs the purchase-record check again, so the
                    // final state is GONE if any rental matches, and otherwise whatever the last
                    // purchase check decided.
                    if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size()!=0) {
                        for (VodRental vodRental: App.getUserInfo().getRentalList()) {
                            if (vodRental.getVodId().equalsIgnoreCase(vodItem.getVodId())) {
                                holder.imageViewTl.setVisibility(View.GONE);
                                break;
                            } else {
                                if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {

                                    if (!App.getIsGuestUser() && App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                        isAvailable[0] = false;
                                        for (com.melveren.tivibucep.retrofit.model.ClientPreference clientPreference :App.getGeneralInfo().getSubscriberPreferences()) {
                                            // Only preferences whose name contains the
                                            // purchase-reserve key, and whose value is neither
                                            // empty nor "[]", are parsed as a JSON array of
                                            // purchase records.
                                            if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("") && !clientPreference.getValue().equalsIgnoreCase("[]")) {
                                                // Stored purchases come in three JSON shapes, each mapped to its own model
                                                try {
                                                    JSONArray  purchasePreferences = new JSONArray(clientPreference.getValue());


                                                    PurchaseVodModel purchaseVodModel;
                                                    PurchaseVodModelArray purchaseVodModelArray;
                                                    PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;

                                                    for (int i = 0; i < purchasePreferences.length(); i++) {
                                                        JSONObject object = purchasePreferences.getJSONObject(i);
                                                        // If "purchaseInfo" is missing, get throws
                                                        // JSONException. The catch below then ends parsing
                                                        // for this preference, and records already added to
                                                        // payedPurchases are kept.
                                                        JSONObject purchaseInfo = (JSONObject) object.get("purchaseInfo");

                                                        // Reset on each record so that only the model built
                                                        // from this record is added below.
                                                        purchaseVodModelArray = null;
                                                        purchaseVodModel = null;
                                                        purchaseVodModelArrayPair = null;

                                                        if (purchaseInfo.get("metadata") instanceof JSONArray) {
                                                            JSONArray metaDataObject = purchaseInfo.getJSONArray("metadata");

                                                            // An entry whose metadata is an array is mapped by
                                                            // the shape of its first element: a "name" key
                                                            // selects PurchaseVodModelArrayPair.
                                                            // getJSONObject(0) throws on an empty array.
                                                            if ((String) metaDataObject.getJSONObject(0).opt("name") != null) {
                                                                purchaseVodModelArrayPair = new Gson().fromJson(object.toString(), PurchaseVodModelArrayPair.class);

                                                            } else {
                                                                if (metaDataObject.get(0) instanceof MetaData) {
                                                                    purchaseVodModelArray = new Gson().fromJson(object.toString(), PurchaseVodModelArray.class);
                                                                }
                                                            }
                                                        } else {
                                                            // Prices with a decimal point are turned into an
                                                            // integer by removing the point, then written back
                                                            // before Gson maps the record. For example, "12.99"
                                                            // becomes 1299 and "5.0" becomes 50.
                                                            String price = String.valueOf(purchaseInfo.get("price"));

                                                            // Integer.parseInt throws NumberFormatException,
                                                            // which this catch does not handle, if the string
                                                            // still has a non-digit after the point is removed,
                                                            // such as a sign or an exponent.
                                                            if (price.contains(".")) {
                                                                purchaseInfo.put("price", Integer.parseInt(price.replace(".", "")));
                                                            }

                                                            purchaseVodModel = new Gson().fromJson(object.toString(), PurchaseVodModel.class);


                                                        }

                                                        // At most one model is built per record, so at most
                                                        // one is added for each array entry.
                                                        if (purchaseVodModel != null) {
                                                            payedPurchases.add(purchaseVodModel);
                                                        } else if (purchaseVodModelArray != null) {
                                                            payedPurchases.add(purchaseVodModelArray);
                                                        } else if (purchaseVodModelArrayPair != null) {
                                                            payedPurchases.add(purchaseVodModelArrayPair);

                                                        }

                                                    }


                                                } catch (JSONException e) {
                                                    e.printStackTrace();

                                                }

                                                // A purchase record matches when its vodId equals
                                                // the item's vodId, ignoring case, whatever its
                                                // model type. The first match marks the item as
                                                // available.
                                                if (payedPurchases.size() != 0) {
                                                    for (int i = 0; i < payedPurchases.size(); i++) {
                                                        if (payedPurchases.get(i) instanceof PurchaseVodModel && ((PurchaseVodModel) payedPurchases.get(i)).getVodId().equalsIgnoreCase(vodItem.getVodId())) {
                                                            isAvailable[0] = true;
                                                            break;

                                                        } else if (payedPurchases.get(i) instanceof PurchaseVodModelArray && ((PurchaseVodModelArray) payedPurchases.get(i)).getVodId().equalsIgnoreCase(vodItem.getVodId())) {
                                                            isAvailable[0] = true;
                                                            break;

                                                        } else if (payedPurchases.get(i) instanceof PurchaseVodModelArrayPair && ((PurchaseVodModelArrayPair) payedPurchases.get(i)).getVodId().equalsIgnoreCase(vodItem.getVodId())) {
                                                            isAvailable[0] = true;
                                                            break;

                                                        }
                                                    }
                                                }

                                            } else {
                                                holder.imageViewTl.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    // Overrides any VISIBLE set in the loop above. The badge is
                                    // hidden exactly when a matching purchase record was found.
                                    holder.imageViewTl.setVisibility(isAvailable[0] ? View.GONE : View.VISIBLE);
                                } else {
                                    holder.imageViewTl.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        holder.imageViewTl.setVisibility(View.VISIBLE);
                    }

                } else {
                    holder.imageViewTl.setVisibility(View.GONE);
                }

                // The listener reads vodItem, captured when this row was bound, and passes its
                // vodId as the "vod_id" extra.
                holder.imageViewMovie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MovieDetailActivity.class);
                        intent.putExtra("vod_id", vodItem.getVodId());
                        context.startActivity(intent);
                    }
                });




            } else if (pageContentList.get(holder.getAdapterPosition()) instanceof ProgramDetailed){
                final ProgramDetailed programItem = (ProgramDetailed) pageContentList.get(holder.getAdapterPosition());

                holder.imageViewMovie.setContentDescription(programItem.getTitle());

                final BaseActivity baseActivity = ((BaseActivity)context);
                if (baseActivity.isOnFav(programItem.getProgramId())) {
                    holder.imageViewFav.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewFav.setVisibility(View.GONE);
                }
                // Programs never show the imageViewTl badge, and their title is always visible.
                holder.imageViewTl.setVisibility(View.GONE);
                // The program image comes from the first custom-data entry named "Image"
                // (case-insensitive). If there is none, no image is loaded.
                for (NameValuePair nameValuePair : programItem.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("Image")){
                        Utils.setCustomImageViewLoad(context, nameValuePair.getValue(), holder.imageViewMovie, holder.horizontalLayout);
                        break;
                    }
                }

                holder.textViewTitle.setVisibility(View.VISIBLE);
                holder.textViewTitle.setText(programItem.getTitle());

                holder.imageViewMovie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isRecording = false;
                        String recordingId = null;

                        // The recordings are searched only when the tile is clicked, and
                        // App.getUserInfo() must be non-null by then. The first recording whose
                        // main program id matches supplies the recording id.
                        Iterator<PvrRecording> iterator = App.getUserInfo().getRecordingsList().iterator();

                        while (iterator.hasNext()) {
                            PvrRecording pvrRecording =iterator.next();
                            if (pvrRecording.getMainProgramId().equalsIgnoreCase(programItem.getProgramId())) {
                                isRecording = true;
                                recordingId = pvrRecording.getRecordingId();
                                break;
                            }
                        }

                        Intent intent = new Intent(context, ProgramDetailActivity.class);
                        intent.putExtra("program_id", programItem.getProgramId());
                        intent.putExtra("channel_id", programItem.getChannelId());
                        // The recording extras are added only for a recorded program. Without them
                        // the receiver simply finds no "is_recording" or "recording_id" extra.
                        if (isRecording) {
                            intent.putExtra("is_recording", isRecording);
                            intent.putExtra("recording_id", recordingId);
                        }
                        context.startActivity(intent);
                    }
                });

            } else if (pageContentList.get(holder.getAdapterPosition()) instanceof VodOfferingDetailed){
                final VodOfferingDetailed VODItem =(VodOfferingDetailed) pageContentList.get(holder.getAdapterPosition());
                holder.imageViewMovie.setContentDescription(VODItem.getTitle());

                final BaseActivity baseActivity = ((BaseActivity)context);
                if (baseActivity.isOnFav(VODItem.getVodId())) {
                    holder.imageViewFav.setVisibility(View.VISIBLE);
                } else {
                    holder.imageViewFav.setVisibility(View.GONE);
                }

                // For detailed offerings the badge depends on price alone, with no rental or
                // purchase lookup.
                if (VODItem.getPrice().getAmount().floatValue() == 0.0F){
                    holder.imageViewTl.setVisibility(View.GONE);
                }else {
                    holder.imageViewTl.setVisibility(View.VISIBLE);

                }

                holder.textViewTitle.setText(VODItem.getTitle());
                // Poster selection works the same way as in the VodOffering branch: the first
                // exact name match wins, and there is no image if nothing matches.
                for (int i = 0; i < VODItem.getPosterUrls().size(); i++) {
                    if (VODItem.getPosterUrls().get(i).getName().equals("Standard.EquipmentCapabilityProfile")) {
                        Utils.setCustomImageViewLoad(context, VODItem.getPosterUrls().get(i).getValue(), holder.imageViewMovie, holder.horizontalLayout);
                        break;
                    }
                }





                holder.imageViewMovie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, MovieDetailActivity.class);
                        intent.putExtra("vod_id", VODItem.getVodId());
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        if (pageContentList != null){
            return pageContentList.size();
        }
        return 0;
    }

    class AllListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout horizontalLayout;
        TextView textViewTitle;
        ImageView imageViewMovie;
        ImageView imageViewTl;
        ImageView imageViewFav;
        ImageView imageViewPlay;



        /**
         * Tiles are a quarter of the screen width, with a 2:3 width-to-height ratio in integer
         * arithmetic. For example, a 1080-pixel-wide display gives 270 by 405, and a 1081-pixel
         * one also gives 270, because 1081/4 truncates.
         */
        AllListViewHolder(@NonNull View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);
            Display display = ((BaseActivity)context).getWindowManager().getDefaultDisplay();
            Point sizeRect = new Point();
            display.getSize(sizeRect);
            horizontalLayout.getLayoutParams().width =  (sizeRect.x/4);
            widthImageResize = horizontalLayout.getLayoutParams().width;
            horizontalLayout.getLayoutParams().height = widthImageResize * 3/2;
            heightImageResize = horizontalLayout.getLayoutParams().height;
            textViewTitle = itemView.findViewById(R.id.textView_recyclerview_movies_horizontal_title);
            imageViewMovie = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            imageViewTl = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            imageViewFav = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);
            imageViewPlay = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_play);

        }
    }
    /**
     * Null or empty data leaves the current list unchanged, but the view is still told to redraw.
     * Non-empty data passes through the parental filter like the constructor's list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Object> data){
        if (data!=null && data.size()!=0 ){
            this.pageContentList = hasParentalControl(data);
        }
        notifyDataSetChanged();

    }

    /**
     * Sorts pageContentList in place with the comparator for the given label, then refreshes. An
     * unrecognised label leaves the order unchanged but still triggers a redraw. A list must have
     * been stored first, because pageContentList is read without a null check.
     */
    public void filterData(String text) {
        int i = 0;
        while (true) {
            if (i < pageContentList.size()) {
                if (pageContentList.get(i) instanceof ProgramDetailed) {
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        // Labels are matched ignoring case. When parental control is off, the stored list is the
        // caller's own list, so sorting reorders the caller's list as well.
        if (text.equalsIgnoreCase("Alfabetik")) {
            Collections.sort(pageContentList, Comparators.ALPHABETIC);
        } else if (text.equalsIgnoreCase("Eklenme Tarihi")) {
            Collections.sort(pageContentList, Comparators.ADDED_DATE);
        } else if (text.equalsIgnoreCase("Yapım Yılı")) {
            Collections.sort(pageContentList, Comparators.RELEASE_YEAR);
        } else if (text.equalsIgnoreCase("Fiyat")) {
            Collections.sort(pageContentList, Comparators.PRICE);
        }


        notifyDataSetChanged();
    }

    // Drops items rated above the user's rating level when parental control is on
    private List<Object> hasParentalControl(List<Object> pageContentsList) {
        boolean isUsingParent = false;
        List<Object> filteredList = new ArrayList<>();
        // Parental control is read only for signed-in users with stored user preferences. For
        // guests, or when the preference is absent, the input list is returned unfiltered. Only
        // the exact text "true", ignoring case, turns it on.
        if (!App.getIsGuestUser() && App.getUserInfo() != null &&App.getUserInfo().getCurrentUser()!= null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference preference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (preference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    isUsingParent = Boolean.parseBoolean(preference.getValue());
                    break;
                }
            }
        }
        if (isUsingParent) {
            // If no rating-level preference exists, the level stays 0. Every VodOfferingDetailed
            // is then dropped, because its mapped rate is always at least 10. A non-numeric value
            // makes Integer.parseInt throw.
            int ratingLevel = 0;
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference preference1 : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (preference1.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        ratingLevel = Integer.parseInt(preference1.getValue());
                        break;
                    }
                }
            }
            int rate = 0;
            // Ratings map to G=10, 7=30, 13=50 and 18=70. For VodOfferingDetailed, any other
            // rating counts as 10.
            for (int i = 0; i < pageContentsList.size(); i++) {
                if (pageContentsList.get(i) instanceof VodOfferingDetailed) {
                    switch (((VodOfferingDetailed) pageContentsList.get(i)).getRating()) {
                        case "G":
                            rate = 10;
                            break;
                        case "7":
                            rate = 30;
                            break;
                        case "13":
                            rate = 50;
                            break;
                        case "18":
                            rate = 70;
                            break;
                        default:
                            rate = 10;
                            break;
                    }
                } else if (pageContentsList.get(i) instanceof ProgramDetailed) {
                    switch (((ProgramDetailed) pageContentsList.get(i)).getRating()) {
                        case "G":
                            rate = 10;
                            break;
                        case "7":
                            rate = 30;
                            break;
                        case "13":
                            rate = 50;
                            break;
                        case "18":
                            rate = 70;
                            break;

                    }
                } else if (pageContentsList.get(i) instanceof VodOffering) {
                    switch (((VodOffering) pageContentsList.get(i)).getRating()) {
                        case "G":
                            rate = 10;
                            break;
                        case "7":
                            rate = 30;
                            break;
                        case "13":
                            rate = 50;
                            break;
                        case "18":
                            rate = 70;
                            break;
                    }
                }
                // An item is kept when its mapped rate is at most the level, and order is
                // preserved. For example, at level 50 the items rated G, 7 and 13 stay, while an
                // item rated 18 (70) is dropped.
                if (rate <= ratingLevel) {
                    filteredList.add(pageContentsList.get(i));
                }
            }
            return filteredList;
        }
        // Without parental control the same list object is returned, so the adapter shares it with
        // the caller.
        return pageContentsList;
    }



}
