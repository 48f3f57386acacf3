/*
 * Binds a horizontal row of VOD offerings, one poster tile per offering, and opens the detail
 * screen when a tile is tapped. For each tile, onBindViewHolder loads the poster and sets the
 * rental icon from three sources: the offering's price, the user's rental list, and purchase
 * records stored as JSON in subscriber preferences. It also shows the favourite icon when the
 * hosting activity reports the id as a favourite. The context is cast to BaseActivity both when a
 * holder is built and when one is bound, so the adapter must be created with such an activity.
 * setEraModelDataForDetail swaps the whole list and redraws every tile.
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
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewMoviesHorizontalERAAdapter extends RecyclerView.Adapter<RecyclerViewMoviesHorizontalERAAdapter.MoviesViewHolder>{

    private Context context;
    /**
     * Replaced wholesale by setEraModelDataForDetail; null is allowed and yields an empty row.
     */
    private List<VodOffering>vodOfferings;

    public RecyclerViewMoviesHorizontalERAAdapter(Context context, List<VodOffering> vodOfferings) {
        this.context = context;
        this.vodOfferings = vodOfferings;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the root's layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new MoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, int position) {

        // Only the first poster entry named exactly "Standard.EquipmentCapabilityProfile" is
        // loaded; if none has that name, this method starts no image load for the tile.
        for (int i = 0; i < vodOfferings.get(holder.getAdapterPosition()).getPosterUrls().size(); i++) {
            if (vodOfferings.get(holder.getAdapterPosition()).getPosterUrls().get(i).getName().equals("Standard.EquipmentCapabilityProfile")) {
                Utils.setCustomImageViewLoad(context, vodOfferings.get(holder.getAdapterPosition()).getPosterUrls().get(i).getValue(),
                        holder.horizontalRecyclerViewMovieImage, holder.horizontalLayout);
                break;
            }
        }
        holder.horizontalRecyclerViewMovieImage.setContentDescription(vodOfferings.get(holder.getAdapterPosition()).getTitle());
        // A zero amount counts as free and hides the rental icon; any nonzero amount goes through
        // the purchase checks.
        if (vodOfferings.get(holder.getAdapterPosition()).getPrice().getAmount().floatValue() != 0) {

            // With no user, no rental list or an empty one, subscriber preferences are not
            // consulted and the icon is simply shown.
            if (App.getUserInfo() != null && App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                boolean isPurchased = false;
                // A matching rental hides the icon and stops the loop. Every non-matching rental
                // reruns the whole preference scan below, so when nothing matches, the icon ends
                // in the state set by the scan after the last rental.
                for (VodRental data : App.getUserInfo().getRentalList()) {
                    if (data.getVodId().equalsIgnoreCase(vodOfferings.get(holder.getAdapterPosition()).getVodId())) {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                        isPurchased = true;
                        break;
                    } else {
                        isPurchased = false;
                    }

                    // Purchases are also recorded in the subscriber preferences
                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                        // Shared across all qualifying preferences in one scan, so each comparison
                        // pass also sees records parsed from earlier preferences.
                        List<Object> preferencesList = new ArrayList<>();

                        for (ClientPreference preference : App.getGeneralInfo().getSubscriberPreferences()) {
                            // Only preferences whose name contains the purchase-reserve key and
                            // whose value is neither empty nor "[]" are parsed; any other
                            // preference sets the icon visible, but the check after the loop
                            // decides the final state.
                            if ((preference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && preference.getValue() != null && !preference.getValue().equalsIgnoreCase("")) && !preference.getValue().equalsIgnoreCase("[]")) {

                                try {
                                    // A malformed value throws JSONException, which is only
                                    // logged; records parsed before the failure stay in the list.
                                    JSONArray preferenceArray = new JSONArray(preference.getValue());

                                    for (int i = 0; i < preferenceArray.length(); i++) {
                                        PurchaseVodModelArrayPair modelsArrayPair = null;
                                        PurchaseVodModel pvm = null;
                                        PurchaseVodModelArray pvma = null;

                                        JSONObject preferenceJsonModel = preferenceArray.getJSONObject(i);

                                        // Each element must hold a purchaseInfo object; a missing
                                        // key throws JSONException and ends parsing of this
                                        // preference.
                                        JSONObject jsonObjectPurchaseInfo = (JSONObject) preferenceJsonModel.get("purchaseInfo");

                                        // The shape of metadata picks the model: an array whose
                                        // first object has a name becomes a
                                        // PurchaseVodModelArrayPair, an array without one is kept
                                        // only if the MetaData check passes, and non-array
                                        // metadata takes the price branch.
                                        if (jsonObjectPurchaseInfo.get("metadata") instanceof JSONArray) {
                                            JSONArray jsonArray = jsonObjectPurchaseInfo.getJSONArray("metadata");
                                            // opt returns null instead of throwing when the first
                                            // metadata object has no name; an empty metadata array
                                            // throws JSONException here.
                                            String name = (String) jsonArray.getJSONObject(0).opt("name");

                                            if (name != null) {
                                                modelsArrayPair = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModelArrayPair.class);

                                            } else if (jsonArray.get(0) instanceof MetaData)
                                                pvma = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModelArray.class);

                                        } else {
                                            // A price containing a decimal point becomes an
                                            // integer by dropping the point, so a price read as
                                            // 12.5 prints as "12.5" and is stored as 125 before
                                            // Gson maps the record.
                                            String priceObject = String.valueOf(jsonObjectPurchaseInfo.get("price"));
                                            if (priceObject.contains("."))
                                                jsonObjectPurchaseInfo.put("price", Integer.parseInt(priceObject.replace(".", "")));
                                            pvm = new Gson().fromJson(preferenceJsonModel.toString(), PurchaseVodModel.class);

                                        }

                                        // At most one of the three models is set per element;
                                        // elements that produced none are skipped.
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

                                // Recomputed for each qualifying preference over everything
                                // collected so far; the first record with an equal id, ignoring
                                // case, ends the scan.
                                isPurchased = false;
                                for (int i = 0; i < preferencesList.size(); i++) {
                                    /**
                                     * Objeyi hangi pvm tipinde yaratıldıysa ona göre karşılaştırma yapıyoruz.
                                     */
                                    if (preferencesList.get(i) instanceof PurchaseVodModel) {
                                        if (((PurchaseVodModel) preferencesList.get(i)).getVodId().equalsIgnoreCase(vodOfferings.get(holder.getAdapterPosition()).getVodId())) {
                                            isPurchased = true;
                                            break;
                                        }
                                    } else if (preferencesList.get(i) instanceof PurchaseVodModelArray) {
                                        if (((PurchaseVodModelArray) preferencesList.get(i)).getVodId().equalsIgnoreCase(vodOfferings.get(holder.getAdapterPosition()).getVodId())) {
                                            isPurchased = true;
                                            break;
                                        }
                                    } else if (preferencesList.get(i) instanceof PurchaseVodModelArrayPair) {
                                        if (((PurchaseVodModelArrayPair) preferencesList.get(i)).getVodId().equalsIgnoreCase(vodOfferings.get(holder.getAdapterPosition()).getVodId())) {
                                            isPurchased = true;
                                            break;
                                        }
                                    }
                                }
                            } else holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                        }
                        // If no preference qualified, isPurchased is still false from the rental
                        // check, so the icon is shown.
                        if (!isPurchased)
                            holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                        else
                            holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);

                    } else {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);}
        } else {
            holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
        }

        // The favourite icon is set in both directions, so a recycled tile does not keep the
        // previous item's state.
        if (((BaseActivity) context).isOnFav(vodOfferings.get(holder.getAdapterPosition()).getVodId())) {
            holder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
        }
        else holder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);

        // A new listener replaces the old one on each bind; the position is read at click time
        // because the item may have moved or been removed since binding.
        holder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MovieDetailActivity.class);
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, so the click is
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                intent.putExtra("vod_id", String.valueOf(vodOfferings.get(adapterPosition).getVodId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (vodOfferings != null)
            return vodOfferings.size();
        else
            return 0;
    }


    /**
     * Replaces the list reference with the caller's list and redraws all tiles; no item-level
     * change events are sent.
     */
    public void setEraModelDataForDetail(List<VodOffering> vodOfferings) {

        this.vodOfferings = vodOfferings;
        notifyDataSetChanged();

    }

    /**
     * Inner, non-static class so it can reach the adapter's context for the screen size.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout horizontalLayout;
        ImageView horizontalRecyclerViewMovieImage;
        ImageView horizontalRecyclerViewTlIcon;
        ImageView horizontalRecyclerViewFavIcon;

        MoviesViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);

            // Requires the context to be a BaseActivity, whose window manager supplies the
            // display.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);
            // Every tile gets a quarter of the screen width, with integer division truncating,
            // e.g. 1081 px gives 270.
            horizontalLayout.getLayoutParams().width = size.x / 4;
            // Height uses the already-divided width for a 2:3 poster shape, e.g. width 270 gives
            // 405.
            horizontalLayout.getLayoutParams().height = (horizontalLayout.getLayoutParams().width * 3) / 2;

            horizontalRecyclerViewMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewTlIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            horizontalRecyclerViewFavIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);

        }
    }
}
