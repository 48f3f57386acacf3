/*
 * Adapts a list of video-on-demand offerings to fixed-size poster tiles in a horizontal
 * RecyclerView, sized from the screen width. Binding decides three overlays per tile: a play badge
 * from the isWatched flag, a price badge hidden when the item appears in the user's rentals or in
 * purchase records parsed from a subscriber preference, and a favourite badge from the hosting
 * BaseActivity. A tile with a vodId opens MovieDetailActivity on click. A tile without one first
 * asks ERAApi for content in its categories, copies the first result's vodId into the offering,
 * then wires the badge and click.
 */
package com.melveren.tivibucep.adapter;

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
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.StaticVodSeries;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context passed in must be a BaseActivity, because the view holder and the binding cast it to
 * read the window size and favourites.
 */
public class RecyclerViewMoviesHorizontalAdapter extends RecyclerView.Adapter<RecyclerViewMoviesHorizontalAdapter.MoviesViewHolder> {

    /**
     * Held by reference, not copied; a null list is allowed and yields an empty adapter.
     */
    private List<VodOffering> pageContentList;
    private Context context;
    /**
     * Only written into the click log line; binding does not branch on it.
     */
    private boolean isSeries;
    /**
     * When true, every tile shows the play badge; when false, every tile hides it.
     */
    private boolean isWatched;
    /**
     * Held per adapter instance: the name passed to the five-argument constructor.
     */
    private String clickName;
    /**
     * Shared by all holders and overwritten by each new one. With a 1080 px wide screen the width
     * is 1080 / 4 = 270 and the height is 270 * 3 / 2 = 405.
     */
    int widthImageResize, heightImageResize;

    /**
     * Caches the tile's child views and fixes the tile size once at creation, so bound posters
     * never change the cell's dimensions.
     */
    class MoviesViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout horizontalLayout;
        ImageView horizontalRecyclerViewFavIcon;
        ImageView horizontalRecyclerViewMovieImage;
        ImageView horizontalRecyclerViewPlayImage;
        TextView horizontalRecyclerViewTitle;
        ImageView horizontalRecyclerViewTlIcon;

        /**
         * Reads the default display size through the activity's window manager. A plain Context
         * that is not a BaseActivity throws a ClassCastException here.
         */
        MoviesViewHolder(View view) {
            super(view);
            horizontalLayout = (ConstraintLayout) view.findViewById(R.id.horizontal_item_layout);
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            widthImageResize = size.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;
            // Integer arithmetic keeps a 2:3 poster ratio and truncates, so a width of 271 gives
            // 406 rather than 406.5.
            heightImageResize = (horizontalLayout.getLayoutParams().width * 3) / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            horizontalRecyclerViewMovieImage = (ImageView) view.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewTlIcon = (ImageView) view.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            horizontalRecyclerViewFavIcon = (ImageView) view.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);
            horizontalRecyclerViewPlayImage = (ImageView) view.findViewById(R.id.imageView_recyclerview_movies_horizontal_play);
            horizontalRecyclerViewTitle = (TextView) view.findViewById(R.id.textView_recyclerview_movies_horizontal_title);
        }
    }

    /**
     * Does not set clickName, so it stays null for this adapter.
     */
    public RecyclerViewMoviesHorizontalAdapter(Context context, List<VodOffering> list, boolean isWatched, boolean isSeries) {
        this.context = context;
        pageContentList = list;
        this.isWatched = isWatched;
        this.isSeries = isSeries;
    }

    /**
     * Same as the four-argument form, but also stores the name that each click forwards to the
     * detail screen as the "isClickName" extra.
     */
    public RecyclerViewMoviesHorizontalAdapter(Context context, List<VodOffering> list, boolean isWatched, boolean isSeries, String cliclName) {
        this.context = context;
        pageContentList = list;
        this.isWatched = isWatched;
        this.isSeries = isSeries;
        clickName = cliclName;
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates without attaching to the parent so the RecyclerView controls placement; the
        // holder constructor then overrides the layout width and height.
        return new MoviesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MoviesViewHolder moviesViewHolder, final int position) {
        // Restores visibility first because a recycled holder may have been hidden by the
        // empty-result branch of an earlier asynchronous lookup.
        moviesViewHolder.horizontalLayout.setVisibility(View.VISIBLE);
        moviesViewHolder.horizontalRecyclerViewMovieImage.setContentDescription(pageContentList.get(moviesViewHolder.getAdapterPosition()).getTitle());
        Utils.setCustomImageViewLoad(context, pageContentList.get(moviesViewHolder.getAdapterPosition()).getPosterUrl(), moviesViewHolder.horizontalRecyclerViewMovieImage, moviesViewHolder.horizontalLayout);
        if (isWatched) {
            moviesViewHolder.horizontalRecyclerViewPlayImage.setVisibility(View.VISIBLE);
        } else {
            moviesViewHolder.horizontalRecyclerViewPlayImage.setVisibility(View.GONE);
        }

        // Ucretli iceriklerde TL ikonu gosteriliyor, kiralanmis veya satin alinmis ise gizleniyor
        if (pageContentList.get(moviesViewHolder.getAdapterPosition()).getPrice() != null && pageContentList.get(moviesViewHolder.getAdapterPosition()).getPrice().getAmount().floatValue() != 0.0F) {
            // With no rentals recorded, a paid item always shows the badge and the purchase
            // records are not consulted.
            if (App.getUserInfo().getRentalList() == null || App.getUserInfo().getRentalList().size() == 0) {
                moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
            } else {
                // Each rental is compared case-insensitively by vodId. A match hides the badge and
                // stops the loop. Each non-matching rental reruns the full purchase scan, so the
                // badge ends as the last examined rental left it.
                for (VodRental vodRental : App.getUserInfo().getRentalList()) {
                    if (vodRental.getVodId().equalsIgnoreCase(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                        moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                        break;
                    } else {
                        // Without general info or subscriber preferences, a paid, unrented item
                        // shows the badge.
                        if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                            List<Object> purchaseVodModelList = new ArrayList<>();
                            // Both the parsed list and this flag live outside the preference loop.
                            // They accumulate across every matching preference, and only the
                            // flag's final value decides the badge.
                            boolean isFindingPurchased = false;
                            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                // Only a preference whose name contains the purchase-reserve key
                                // and whose value is neither empty nor "[]" is parsed. Any other
                                // preference sets the badge visible, which the flag then overrides
                                // after the loop.
                                if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("") && !clientPreference.getValue().equalsIgnoreCase("[]")) {
                                    try {
                                        // The value must be a JSON array of objects, each holding
                                        // a "purchaseInfo" object. A malformed entry raises
                                        // JSONException, which ends parsing of that preference but
                                        // keeps entries already added.
                                        JSONArray fadedJSONArray = new JSONArray(clientPreference.getValue());
                                        for (int i = 0; i < fadedJSONArray.length(); i++) {
                                            JSONObject itemObject = fadedJSONArray.getJSONObject(i);
                                            JSONObject purchaseContentJSON = (JSONObject) itemObject.get("purchaseInfo");
                                            PurchaseVodModel purchaseJsonModel;
                                            PurchaseVodModelArray purchaseVodModelArray = null;
                                            PurchaseVodModelArrayPair purchaseVodModelArrayPair= null;
                                            // Purchase records come in two shapes. An array-valued
                                            // "metadata" leads to the array models. Any other
                                            // value leads to the single model, whose price is
                                            // normalised first.
                                            if (purchaseContentJSON.get("metadata") instanceof JSONArray) {
                                                JSONArray jsonArrayMetadata = purchaseContentJSON.getJSONArray("metadata");
                                                JSONObject firstJsonObject = jsonArrayMetadata.getJSONObject(0);
                                                String resumePoint = (String) firstJsonObject.opt("name");
                                                // A "name" key on the first metadata entry marks the
                                                // paired form. JSONArray.getJSONObject throws if the
                                                // array is empty, and the catch below handles that.
                                                if (resumePoint != null) {                                              //Ikili data geldi
                                                    // The whole item object, not only purchaseInfo, is
                                                    // handed to Gson, so the model class maps the outer
                                                    // structure.
                                                    purchaseVodModelArrayPair = new Gson().fromJson(itemObject.toString(), PurchaseVodModelArrayPair.class);
                                                } else if (jsonArrayMetadata.get(0) instanceof MetaData) {
                                                    purchaseVodModelArray = new Gson().fromJson(itemObject.toString(), PurchaseVodModelArray.class);
                                                }
                                                // Nulled so the selection below falls through to
                                                // whichever array model was built; if neither was
                                                // built, nothing is added for this entry.
                                                purchaseJsonModel = null;
                                            } else {
                                                // A price written with a decimal point has the point
                                                // removed and is stored back as an integer before
                                                // Gson runs. For example, "24.99" becomes 2499,
                                                // while "25" is left as is.
                                                String price = String.valueOf(purchaseContentJSON.get("price"));
                                                if (price.contains(".")) {
                                                    price = price.replace(".", "");
                                                    purchaseContentJSON.put("price", Integer.parseInt(price));
                                                }
                                                purchaseJsonModel = new Gson().fromJson(itemObject.toString(), PurchaseVodModel.class);
                                            }

                                            // At most one of the three models is non-null per
                                            // entry, and that one is added to the mixed list.
                                            if (purchaseJsonModel != null) {
                                                purchaseVodModelList.add(purchaseJsonModel);
                                            } else if (purchaseVodModelArray != null) {
                                                purchaseVodModelList.add(purchaseVodModelArray);
                                            } else if (purchaseVodModelArrayPair != null) {
                                                purchaseVodModelList.add(purchaseVodModelArrayPair);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Each model type is checked for a case-insensitive vodId
                                    // match with the current item. The first match sets the flag
                                    // and stops the search.
                                    if (purchaseVodModelList.size() != 0) {
                                        for (int i = 0; i < purchaseVodModelList.size(); i++) {
                                            if (purchaseVodModelList.get(i) instanceof PurchaseVodModel) {
                                                if (((PurchaseVodModel) purchaseVodModelList.get(i)).getVodId().equalsIgnoreCase(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                                                    isFindingPurchased = true;
                                                    break;
                                                }
                                            } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArray) {
                                                if (((PurchaseVodModelArray) purchaseVodModelList.get(i)).getVodId().equalsIgnoreCase(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                                                    isFindingPurchased = true;
                                                    break;
                                                }
                                            } else if (purchaseVodModelList.get(i) instanceof PurchaseVodModelArrayPair) {
                                                if (((PurchaseVodModelArrayPair) purchaseVodModelList.get(i)).getVodId().equalsIgnoreCase(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                                                    isFindingPurchased = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                                }
                            }
                            // Final word on the badge for this rental pass: hidden if any parsed
                            // purchase matched the item, shown otherwise.
                            moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(isFindingPurchased ? View.GONE : View.VISIBLE);
                        } else {
                            moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            moviesViewHolder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
        }
        // An item with a known vodId is wired immediately; otherwise the vodId is resolved through
        // the network first.
        if (pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId() != null) {

            // For guest users the favourite badge's visibility is not touched, so it keeps
            // whatever the layout or a previous binding set.
            if (!App.getIsGuestUser()) {
                if (((BaseActivity) context).isOnFav(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                    moviesViewHolder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
                } else {
                    moviesViewHolder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);
                }
            }
            // The listener is replaced on every bind, so a recycled tile never opens a previous
            // item.
            moviesViewHolder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the item was removed or the adapter is mid-update, so no
                    // detail screen is opened.
                    if (moviesViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    intent.putExtra("vod_id", pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId());
                    intent.putExtra("isClickName", clickName);
                    intent.putExtra("Image", pageContentList.get(position).getPosterUrl());
                    context.startActivity(intent);
                    Log.i("yerlidizi", isSeries + "---2 onClick: " + clickName  + "   > " + isWatched);
                }
            });
        } else {
            // Collects the title of every service in the general info as package identifiers for
            // the lookup. General info and its service list must be non-null here.
            List<String> vodPackageIds = new ArrayList<>();
            List<VodService> vodList = App.getGeneralInfo().getServiceList();
            // vodId yoksa servis paketleri ve kategori uzerinden ilk icerigin vodId'si aliniyor
            for (int j = 0; j < vodList.size(); j++) {
                vodPackageIds.add(vodList.get(j).getTitle());
            }

            // Captured so the callback can tell whether this holder still shows the same offering
            // when the response arrives.
            final VodOffering item = pageContentList.get(moviesViewHolder.getAdapterPosition());
            // The offering's category ids and the fixed arguments go to the static VOD query. The
            // listener handles the result on success and ignores failures.
            ERAApi.getInstance().getStaticVodMovies(3, vodPackageIds, pageContentList.get(moviesViewHolder.getAdapterPosition()).getCategoryIds(),
                    1, null, null,"MOBIL", null,null, new StaticVodSeries.GetListener() {
                        @Override
                        public void onSuccess(EraStaticVodResponseModel staticVodResponseModel, List<String> vodIdList) {
                            // Computed before the vodId is written. It is false when the holder
                            // was detached or rebound to a different offering, which is compared
                            // by reference, while the request was in flight.
                            boolean isSameItem = moviesViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION && pageContentList.get(moviesViewHolder.getAdapterPosition()) == item;
                            if (staticVodResponseModel.getReGroupList() != null && staticVodResponseModel.getReGroupList().size() > 0) {
                                // The first result's vodId is stored on the offering even when the
                                // holder has moved on, so a later bind of this item takes the
                                // direct path and needs no new request.
                                item.setVodId(String.valueOf(staticVodResponseModel.getReGroupList().get(0).getStaticVOD().get(0).getVodId()));
                                // A rebound holder belongs to another item now, so its badges and
                                // listener are left alone.
                                if (!isSameItem) {
                                    return;
                                }
                                if (!App.getIsGuestUser()) {
                                    if (((BaseActivity) context).isOnFav(pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId())) {
                                        moviesViewHolder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
                                    } else {
                                        moviesViewHolder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);
                                    }
                                }


                                moviesViewHolder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (moviesViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                            return;
                                        }
                                        Intent intent = null;
                                        intent = new Intent(context, MovieDetailActivity.class);
                                        intent.putExtra("vod_id", pageContentList.get(moviesViewHolder.getAdapterPosition()).getVodId());
                                        intent.putExtra("isClickName", clickName);
                                        intent.putExtra("Image", pageContentList.get(position).getPosterUrl());
                                        context.startActivity(intent);
                                        Log.i("yerlidizi", "1 onClick: " + clickName);
                                    }
                                });

                            } else {
                                // With no results the tile is hidden, but only if it still shows
                                // this item. The setVisibility(VISIBLE) at the start of binding
                                // undoes this when the holder is reused.
                                if (isSameItem) {
                                    moviesViewHolder.horizontalLayout.setVisibility(View.GONE);
                                }
                                Log.e("test1", "onSuccess: burda" );
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                        }
                    });
        }
    }

    /**
     * A null list counts as zero items, so the RecyclerView can be attached before data arrives.
     */
    public int getItemCount() {
        List<VodOffering> list = pageContentList;
        return list != null ? list.size() : 0;
    }

    /**
     * Swaps the list reference and refreshes every tile. Pending lookups from earlier binds still
     * write vodIds into offerings of the old list.
     */
    public void setPageContentData(List<VodOffering> list) {
        pageContentList = list;
        notifyDataSetChanged();
    }
}
