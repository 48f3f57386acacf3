/*
 * Binds a horizontal row of static VOD entries as poster tiles and opens the detail screen on tap.
 * Binding loads the entry's single poster URL and sets the rental icon from the price, the user's
 * rental list and JSON purchase records kept in subscriber preferences. It then sets the favourite
 * icon from the hosting activity. Entry ids go through String.valueOf before every comparison and
 * before being passed on. The context is cast to BaseActivity when building holders and when
 * binding, and setStaticVodData swaps the list and redraws all tiles.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewMoviesHorizontalStaticVodAdapter extends RecyclerView.Adapter<RecyclerViewMoviesHorizontalStaticVodAdapter.MoviesViewHolder>{

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero and nothing is bound.
     */
    private List<StaticVOD> staticVODS;

    public RecyclerViewMoviesHorizontalStaticVodAdapter(Context context, List<StaticVOD> staticVODS) {
        this.context = context;
        this.staticVODS = staticVODS;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new MoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, int position) {
        // Each entry carries one poster URL, passed straight to the loader together with the tile
        // layout.
        Utils.setCustomImageViewLoad(context,staticVODS.get(holder.getAdapterPosition()).getPosterUrl(),holder.horizontalRecyclerViewMovieImage,holder.horizontalLayout);
        holder.horizontalRecyclerViewMovieImage.setContentDescription(staticVODS.get(holder.getAdapterPosition()).getTitle());

        // A zero price means free: the rental icon is hidden and no rental or preference lookup
        // happens.
        if (staticVODS.get(holder.getAdapterPosition()).getPrice().floatValue() != 0) {

            // App.getUserInfo() must return a user before a priced entry is bound; an absent or
            // empty rental list just shows the icon.
            if (App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                boolean isPurchased = false;
                // A matching rental hides the icon and stops the loop; each non-matching rental
                // reruns the preference scan, so with no match the last rental's scan decides the
                // icon.
                for (VodRental data : App.getUserInfo().getRentalList()) {
                    // The entry id is turned into text so it can be matched, ignoring case,
                    // against the rental's id.
                    if (data.getVodId().equalsIgnoreCase(String.valueOf(staticVODS.get(holder.getAdapterPosition()).getVodId()))) {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                        isPurchased = true;
                        break;
                    } else {
                        isPurchased = false;
                    }

                    // Purchases are also recorded in the subscriber preferences
                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                        // Accumulates records from every qualifying preference, so later
                        // comparison passes include earlier preferences' records.
                        List<Object> preferencesList = new ArrayList<>();

                        for (ClientPreference preference : App.getGeneralInfo().getSubscriberPreferences()) {
                            // Preferences without the purchase-reserve key, or with an empty value
                            // or "[]", are skipped and only set the icon visible for the moment.
                            if ((preference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && preference.getValue() != null && !preference.getValue().equalsIgnoreCase("")) && !preference.getValue().equalsIgnoreCase("[]")) {

                                try {
                                    // Parse failures are logged and end this preference; records
                                    // already added remain.
                                    JSONArray preferenceArray = new JSONArray(preference.getValue());

                                    for (int i = 0; i < preferenceArray.length(); i++) {
                                        PurchaseVodModelArrayPair modelsArrayPair = null;
                                        PurchaseVodModel pvm = null;
                                        PurchaseVodModelArray pvma = null;

                                        JSONObject preferenceJsonModel = preferenceArray.getJSONObject(i);

                                        // get throws JSONException when purchaseInfo is absent,
                                        // which ends parsing of this preference.
                                        JSONObject jsonObjectPurchaseInfo = (JSONObject) preferenceJsonModel.get("purchaseInfo");

                                        // Array metadata whose first object has a name maps to
                                        // PurchaseVodModelArrayPair; an empty array throws
                                        // JSONException at the lookup below.
                                        if (jsonObjectPurchaseInfo.get("metadata") instanceof JSONArray) {
                                            JSONArray jsonArray = jsonObjectPurchaseInfo.getJSONArray("metadata");
                                            String name = (String) jsonArray.getJSONObject(0).opt("name");
                                            if (name != null) {
                                                modelsArrayPair = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModelArrayPair.class);
                                            } else if (jsonArray.get(0) instanceof MetaData)
                                                pvma = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModelArray.class);
                                        } else {

                                            // A decimal price is made integral by removing the
                                            // point, e.g. a value read as 7.5 becomes 75, before
                                            // mapping to PurchaseVodModel.
                                            String priceObject = String.valueOf(jsonObjectPurchaseInfo.get("price"));
                                            if (priceObject.contains("."))
                                                jsonObjectPurchaseInfo.put("price", Integer.parseInt(priceObject.replace(".", "")));
                                            pvm = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModel.class);

                                        }

                                        // Only the model actually built for this element is kept;
                                        // an element that matched no shape adds nothing.
                                        if (pvm != null) {
                                            preferencesList.add(pvm);
                                        } else if (pvma != null) {
                                            preferencesList.add(pvma);
                                        } else if (modelsArrayPair != null) {
                                            preferencesList.add(modelsArrayPair);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Re-evaluated after each qualifying preference over all records
                                // so far; any record of any of the three types with an equal id
                                // marks the entry purchased.
                                isPurchased = false;
                                for (int i = 0; i < preferencesList.size(); i++) {
                                    if (preferencesList.get(i) instanceof PurchaseVodModel) {
                                        if (((PurchaseVodModel) preferencesList.get(i)).getVodId().equalsIgnoreCase(String.valueOf(staticVODS.get(holder.getAdapterPosition()).getVodId()))) {
                                            isPurchased = true;
                                            break;
                                        }
                                    } else if (preferencesList.get(i) instanceof PurchaseVodModelArray) {
                                        if (((PurchaseVodModelArray) preferencesList.get(i)).getVodId().equalsIgnoreCase(String.valueOf(staticVODS.get(holder.getAdapterPosition()).getVodId()))) {
                                            isPurchased = true;
                                            break;
                                        }
                                    } else if (preferencesList.get(i) instanceof PurchaseVodModelArrayPair) {
                                        if (((PurchaseVodModelArrayPair) preferencesList.get(i)).getVodId().equalsIgnoreCase(String.valueOf(staticVODS.get(holder.getAdapterPosition()).getVodId()))) {
                                            isPurchased = true;
                                            break;
                                        }
                                    }
                                }

                            }else holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                        }
                        // When no preference qualified, isPurchased keeps the false set by the
                        // rental check, so the icon is shown.
                        if (!isPurchased)
                            holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                        else
                            holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);

                    } else {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else
                holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
        } else
            holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);


        // The click reads the holder's current position so a moved or removed item is handled at
        // tap time, not bind time.
        holder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // A holder no longer bound to an item has NO_POSITION, and the tap is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("vod_id", String.valueOf(staticVODS.get(adapterPosition).getVodId()));
                // Alongside the id, the detail screen receives the fixed isClickName value "tum"
                // and the poster URL under "Image".
                intent.putExtra("isClickName","tum");
                intent.putExtra("Image",staticVODS.get(position).getPosterUrl());
                context.startActivity(intent);

            }
        });

        // Set in both directions so recycled tiles do not keep another entry's favourite icon.
        if (((BaseActivity) context).isOnFav(String.valueOf(staticVODS.get(holder.getAdapterPosition()).getVodId()))) {
            holder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (staticVODS != null)
            return staticVODS.size();
        else
            return 0;
    }


    /**
     * Stores the caller's list reference and redraws all tiles in one full refresh.
     */
    public void setStaticVodData(List<StaticVOD> staticVODS) {

        this.staticVODS = staticVODS;
        notifyDataSetChanged();

    }

    /**
     * Non-static so it can use the adapter's context to read the screen size.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout horizontalLayout;
        ImageView horizontalRecyclerViewMovieImage;
        ImageView horizontalRecyclerViewTlIcon;
        ImageView horizontalRecyclerViewFavIcon;

        MoviesViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);

            // The context must be a BaseActivity, since its window manager provides the display.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);
            // A quarter of the screen width with integer division, e.g. 720 px gives 180.
            horizontalLayout.getLayoutParams().width = size.x / 4;
            // Height follows the already-set width at 2:3, e.g. 180 wide gives 270 tall.
            horizontalLayout.getLayoutParams().height = (horizontalLayout.getLayoutParams().width * 3) / 2;

            horizontalRecyclerViewMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewTlIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            horizontalRecyclerViewFavIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);

        }
    }
}
