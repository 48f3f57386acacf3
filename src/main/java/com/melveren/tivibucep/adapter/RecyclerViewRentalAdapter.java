/*
 * Builds a horizontal poster row of rented VOD titles for the watch-list screen. The constructor
 * takes the caller's rentals and adds purchases recorded in the subscriber's purchaseReserveInfo
 * preference. It fetches a single VOD offering for each purchase not already listed, then applies
 * the parental rating filter and shows or hides the view's empty-state marker. Rows are sized to a
 * quarter of the display width and show the poster, a favourite marker and a click-through to the
 * detail screen. setRentalData and filterData replace or reorder the shared vodRentalList and then
 * notify the RecyclerView.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListView;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.PosterUrl;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.Comparators;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each adapter position indexes vodRentalList directly, so a change to that list needs a notify
 * call before bound rows match it again.
 */
public class RecyclerViewRentalAdapter extends RecyclerView.Adapter<RecyclerViewRentalAdapter.RentalViewHolder> {

    /**
     * Cast to BaseActivity in onBindViewHolder and in the view holder constructor, so it must be a
     * BaseActivity instance.
     */
    Context context;
    /**
     * May be null; it is used only to toggle the empty-state marker at the end of the constructor.
     */
    MyWatchListView view;
    /**
     * Starts as this adapter's own list, so the constructor copies into it rather than holding the
     * caller's list; setRentalData can later replace it with the list passed there.
     */
    private List<VodRental> vodRentalList = new ArrayList<>();

    /**
     * The steps run in a fixed order: copy rentals, collect purchase records, queue fetches for
     * unknown ids, filter by rating, then set the empty state.
     */
    public RecyclerViewRentalAdapter(Context context, MyWatchListView view, List<VodRental> vodRentalList) {
        this.context = context;
        this.view = view;
        // A null input leaves the adapter empty instead of failing.
        if (vodRentalList != null) {
            this.vodRentalList.addAll(vodRentalList);
        }

        // Holds a mix of PurchaseVodModel, PurchaseVodModelArray and PurchaseVodModelArrayPair
        // objects, so later code branches on instanceof.
        List<Object> purchaseList = new ArrayList<>();
        // Guest users and missing subscriber preferences skip purchase collection entirely,
        // leaving only the passed-in rentals.
        if (!App.getIsGuestUser() && App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for(ClientPreference preference:App.getGeneralInfo().getSubscriberPreferences()){
                // The match is by substring, so any preference whose name contains this key is
                // parsed.
                if (preference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo")){
                    if(preference.getValue() != null && (!preference.getValue().equalsIgnoreCase("") || !preference.getValue().equalsIgnoreCase("[]"))){
                        try {
                            // The value is parsed as a JSON array; a JSONException anywhere stops
                            // parsing the remaining entries of this preference, while entries
                            // already added to purchaseList stay.
                            JSONArray guardedWatchedIdsJsonArray = new JSONArray(preference.getValue());
                            for(int i=0; i<guardedWatchedIdsJsonArray.length(); i++){
                                PurchaseVodModelArray purchaseVodModelArray = null;
                                PurchaseVodModel purchaseVodModel = null;
                                PurchaseVodModelArrayPair purchaseVodModelArrayPair = null;

                                JSONObject reserveInfo = guardedWatchedIdsJsonArray.getJSONObject(i);
                                // Each entry must carry a purchaseInfo key, otherwise get throws
                                // JSONException and parsing of this preference ends.
                                JSONObject purchaseInfo = (JSONObject) reserveInfo.get("purchaseInfo");
                                // The shape of metadata picks the model class: an array goes to
                                // one of the two array models, and anything else goes to
                                // PurchaseVodModel after the price is normalised.
                                if (purchaseInfo.get("metadata") instanceof JSONArray){
                                    JSONArray metaArray = purchaseInfo.getJSONArray("metadata");
                                    if ((String) metaArray.getJSONObject(0).get("name") != null){
                                        // An array whose first element has a name key is parsed
                                        // with Gson into PurchaseVodModelArrayPair from the whole
                                        // entry.
                                        purchaseVodModelArrayPair =  new Gson().fromJson(reserveInfo.toString(), PurchaseVodModelArrayPair.class);
                                    }
                                    else{
                                        if (metaArray.get(0) instanceof MetaData){
                                            purchaseVodModelArray = new Gson().fromJson(reserveInfo.toString(), PurchaseVodModelArray.class);
                                        }
                                    }
                                }
                                else{
                                    // The price is rebuilt as an integer by dropping the decimal
                                    // point, for example 12.99 becomes "1299" and then 1299; a
                                    // price without a point is passed to Gson unchanged.
                                    String priceString = String.valueOf(purchaseInfo.get("price"));
                                    if (priceString.contains(".")) {
                                        priceString = priceString.replace(".", "");
                                        purchaseInfo.put("price", Integer.parseInt(priceString));
                                    }
                                    purchaseVodModel = new Gson().fromJson(reserveInfo.toString(), PurchaseVodModel.class);

                                }

                                // At most one of the three models is set per entry; when none is
                                // set the entry is silently dropped.
                                if (purchaseVodModel != null){
                                    purchaseList.add(purchaseVodModel);
                                }
                                else if(purchaseVodModelArray != null){
                                    purchaseList.add(purchaseVodModelArray);
                                }
                                else if(purchaseVodModelArrayPair != null){
                                    purchaseList.add(purchaseVodModelArrayPair);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

        // For every collected purchase, the vodId is looked up in vodRentalList, and a remote
        // fetch is started only when no match exists.
        if (purchaseList.size() != 0) {
            for (int i = 0; i < purchaseList.size(); i++) {
                boolean hascontains = false;
                if (purchaseList.get(i) instanceof PurchaseVodModel) {

                    PurchaseVodModel purchaseVodModel = (PurchaseVodModel) purchaseList.get(i);

                    if (this.vodRentalList != null) {
                        for (VodRental vodRental : this.vodRentalList) {
                            // Ids are compared ignoring case, so "ABC1" and "abc1" count as the
                            // same rental.
                            if (purchaseVodModel.getVodId().equalsIgnoreCase(vodRental.getVodId())) {
                                hascontains = true;
                                break;
                            }
                        }
                    }
                    if (!hascontains) {
                        // The offering is requested with the tr-TR locale; the reply arrives
                        // through the listener, possibly after the constructor has already run the
                        // rating filter and set the empty state.
                        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, purchaseVodModel.getVodId(), new Offerings.GetSingleListener() {
                            @Override
                            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                                // Only poster URLs, the VOD id and the rating are copied from the
                                // offering; posters are converted from PosterUrl to NameValuePair
                                // because bind reads name and value pairs.
                                VodRental vodRental = new VodRental();
                                List<NameValuePair> nameValuePairs = new ArrayList<>();
                                for (PosterUrl posterUrl : vodOfferingDetailed.getPosterUrls()) {
                                    NameValuePair nameValuePair = new NameValuePair();
                                    nameValuePair.setName(posterUrl.getName());
                                    nameValuePair.setValue(posterUrl.getValue());
                                    nameValuePairs.add(nameValuePair);
                                }
                                vodRental.setPosterUrls(nameValuePairs);
                                vodRental.setVodId(vodOfferingDetailed.getVodId());
                                vodRental.setRating(vodOfferingDetailed.getRating());
                                RecyclerViewRentalAdapter.this.vodRentalList.add(vodRental);
                            }

                            // A failed request leaves that purchase out of the list with no retry.
                            @Override
                            public void onFailure(int statusCode, String errorMessage) {

                            }
                        });

                    }
                }
                else if (purchaseList.get(i) instanceof PurchaseVodModelArray){
                    // Same lookup-then-fetch flow as for PurchaseVodModel, keyed on this model's
                    // vodId.
                    PurchaseVodModelArray purchaseVodModelArray = (PurchaseVodModelArray) purchaseList.get(i);

                    boolean hasContainsInList = false;

                    for (VodRental vodRental : this.vodRentalList) {
                        if (purchaseVodModelArray.getVodId().equalsIgnoreCase(vodRental.getVodId())) {
                            hasContainsInList = true;
                            break;
                        }
                    }

                    if (!hasContainsInList) {
                        // The reply is converted exactly as in the first branch and appended when
                        // it arrives.
                        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, purchaseVodModelArray.getVodId(), new Offerings.GetSingleListener() {
                            @Override
                            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                                VodRental vodRental = new VodRental();
                                List<NameValuePair> nameValuePairs = new ArrayList<>();
                                for (PosterUrl posterUrl : vodOfferingDetailed.getPosterUrls()) {
                                    NameValuePair nameValuePair = new NameValuePair();
                                    nameValuePair.setName(posterUrl.getName());
                                    nameValuePair.setValue(posterUrl.getValue());
                                    nameValuePairs.add(nameValuePair);
                                }
                                vodRental.setPosterUrls(nameValuePairs);
                                vodRental.setVodId(vodOfferingDetailed.getVodId());
                                vodRental.setRating(vodOfferingDetailed.getRating());
                                RecyclerViewRentalAdapter.this.vodRentalList.add(vodRental);
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMessage) {

                            }
                        });
                    }
                }
                else if (purchaseList.get(i) instanceof PurchaseVodModelArrayPair){
                    // Same lookup-then-fetch flow again for the pair-shaped metadata model.
                    PurchaseVodModelArrayPair purchaseVodModelArrayPair = (PurchaseVodModelArrayPair) purchaseList.get(i);

                    boolean hasContainsInList = false;

                    for (VodRental vodRental : this.vodRentalList) {
                        if (purchaseVodModelArrayPair.getVodId().equalsIgnoreCase(vodRental.getVodId())) {
                            hasContainsInList = true;
                            break;
                        }
                    }

                    if (!hasContainsInList) {
                        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, purchaseVodModelArrayPair.getVodId(), new Offerings.GetSingleListener() {
                            @Override
                            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                                VodRental vodRental = new VodRental();
                                List<NameValuePair> nameValuePairs = new ArrayList<>();
                                for (PosterUrl posterUrl : vodOfferingDetailed.getPosterUrls()) {
                                    NameValuePair nameValuePair = new NameValuePair();
                                    nameValuePair.setName(posterUrl.getName());
                                    nameValuePair.setValue(posterUrl.getValue());
                                    nameValuePairs.add(nameValuePair);
                                }
                                vodRental.setPosterUrls(nameValuePairs);
                                vodRental.setVodId(vodOfferingDetailed.getVodId());
                                vodRental.setRating(vodOfferingDetailed.getRating());
                                RecyclerViewRentalAdapter.this.vodRentalList.add(vodRental);
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMessage) {

                            }
                        });
                    }
                }

            }
        }

        // The rating filter runs only on a non-empty list; it may return a new, shorter list that
        // replaces the field.
        if (this.vodRentalList != null && this.vodRentalList.size() != 0){
            this.vodRentalList = hasParentalControlRental(this.vodRentalList);
        }

        // The empty-state marker is hidden when at least one rental survives the filter and shown
        // otherwise.
        if (view != null){
           if (this.vodRentalList != null && this.vodRentalList.size()!=0){
               view.setRentedNoContent(View.GONE);
           }
           else{
               view.setRentedNoContent(View.VISIBLE);
           }
        }
    }

    @NonNull
    @Override
    public RentalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new RentalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RentalViewHolder holder, int position) {

        String imageUrl = "";
        // Scans the poster list for the first entry named Standard.EquipmentCapabilityProfile,
        // compared ignoring case; if none matches, imageUrl stays empty.
        for (int i = 0; i < vodRentalList.get(holder.getAdapterPosition()).getPosterUrls().size(); i++) {
            if (vodRentalList.get(holder.getAdapterPosition()).getPosterUrls().get(i).getName().equalsIgnoreCase("Standard.EquipmentCapabilityProfile")) {
                imageUrl = vodRentalList.get(holder.getAdapterPosition()).getPosterUrls().get(i).getValue();
                break;
            }
        }

        holder.rentalRecyclerImage.setContentDescription(vodRentalList.get(holder.getAdapterPosition()).getTitle());

        // With no matching poster no image load is started, so the view keeps whatever the layout
        // or a recycled row left in it.
        if (!imageUrl.equals("")) {
            Utils.setCustomImageViewLoad(context, imageUrl, holder.rentalRecyclerImage, holder.horizontalLayout);
        }

        // The favourite marker follows BaseActivity.isOnFav for this row's VOD id.
        if (((BaseActivity) context).isOnFav(vodRentalList.get(holder.getAdapterPosition()).getVodId())) {
            holder.rentalRecyclerFavIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rentalRecyclerFavIcon.setVisibility(View.GONE);
        }

        holder.rentalRecyclerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive after the row has been removed from the adapter are ignored,
                // which keeps the list lookup below in range.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent invokeVODDetailPage = new Intent(context, MovieDetailActivity.class);
                // The detail screen receives the VOD id under the extra key vod_id.
                invokeVODDetailPage.putExtra("vod_id", vodRentalList.get(holder.getAdapterPosition()).getVodId());
                context.startActivity(invokeVODDetailPage);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null and an empty list.
        if (vodRentalList == null || vodRentalList.size() == 0) {
            return 0;
        }
        return this.vodRentalList.size();

    }

    public void setRentalData(List<VodRental> vodRentalList) {
        // A null or empty argument leaves the current list in place, but the RecyclerView is still
        // notified; a non-empty one is filtered by rating before it is stored.
        if (vodRentalList != null && vodRentalList.size() != 0) {
            this.vodRentalList = hasParentalControlRental(vodRentalList);
        }
        notifyDataSetChanged();
    }



    public void filterData(String data) {
        // Sorts the list in place by one of four fixed labels compared ignoring case; any other
        // label leaves the order unchanged but still triggers a refresh.
        if (data.equalsIgnoreCase("Alfabetik")) {
            Collections.sort(this.vodRentalList, Comparators.ALPHABETIC);
        } else if (data.equalsIgnoreCase("Eklenme Tarihi")) {
            Collections.sort(this.vodRentalList, Comparators.ADDED_DATE);
        } else if (data.equalsIgnoreCase("Yapım Yılı")) {
            Collections.sort(this.vodRentalList, Comparators.RELEASE_YEAR);
        } else if (data.equalsIgnoreCase("Fiyat")) {
            Collections.sort(this.vodRentalList, Comparators.PRICE);
        }

        notifyDataSetChanged();

    }

    private boolean hasParentalControl() {
        boolean hasParentalControl = false;
        // Reads the usingParentalControl user preference from the current user; the first matching
        // name wins, and a missing preference means no filtering.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    // Boolean.parseBoolean gives true only for "true" in any case, so any other
                    // value disables filtering.
                    hasParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                    break;
                }
            }
        }
        return hasParentalControl;
    }

    private int parentalControlLevel() {
        int level = 0;
        // Reads the ratingLevel user preference; a missing preference gives level 0.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                    // A value that is not a decimal integer makes Integer.parseInt throw
                    // NumberFormatException.
                    level = Integer.parseInt(clientPreference.getValue());
                    break;
                }
            }
        }
        return level;
    }

    /**
     * Returns the input list itself when parental control is off, otherwise a new list holding
     * only titles whose mapped rating does not exceed the user's level.
     */
    private List<VodRental> hasParentalControlRental(List<VodRental> movies) {

        List<VodRental> tempHighlightList = new ArrayList<>();
        int parentalControlLevel = 0;
        boolean hasParentalControl = hasParentalControl();
        if (hasParentalControl) {
            parentalControlLevel = parentalControlLevel();

            for (VodRental movie : movies) {

                int rating = 0;

                // Ratings map onto the level scale as G to 10, 7 to 30, 13 to 50 and 18 to 70; any
                // other rating string keeps 0.
                switch (movie.getRating()) {
                    case "G":
                        rating = 10;
                        break;
                    case "7":
                        rating = 30;
                        break;
                    case "13":
                        rating = 50;
                        break;
                    case "18":
                        rating = 70;
                        break;
                }

                // With level 50, titles rated G, 7 and 13 pass, 18 is dropped, and unrecognised
                // ratings pass because their value of 0 is below any non-negative level.
                if (rating <= parentalControlLevel) {
                    tempHighlightList.add(movie);
                }

            }

            movies = tempHighlightList;
        }


        return movies;
    }

    class RentalViewHolder extends RecyclerView.ViewHolder {
        ImageView rentalRecyclerImage;
        ImageView rentalRecyclerTlIcon;
        ImageView rentalRecyclerFavIcon;
        ConstraintLayout horizontalLayout;

        RentalViewHolder(@NonNull View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);
            // Cell size comes from the full display width of the hosting BaseActivity, so the
            // adapter depends on that activity's window manager.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Each cell is a quarter of the display width and one and a half times as tall, for
            // example 1080 px wide gives 270 by 405 px using integer division.
            horizontalLayout.getLayoutParams().width = (size.x / 4);
            horizontalLayout.getLayoutParams().height = horizontalLayout.getLayoutParams().width * 3 / 2;

            rentalRecyclerImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            // This icon view is looked up here but is not read by onBindViewHolder.
            rentalRecyclerTlIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            rentalRecyclerFavIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);
        }
    }
}
