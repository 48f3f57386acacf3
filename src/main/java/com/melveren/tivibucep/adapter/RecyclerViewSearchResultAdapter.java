/*
 * Shows search results as a grid of poster tiles, loading each tile's details from OBAApi whenever
 * it is bound and opening a detail screen when it is tapped. The full result list is kept in
 * searchResultList, while tmpSearchResultList holds what is actually displayed. setData replaces
 * both lists; filterData rebuilds only the displayed list by media type, and both report whether
 * anything is shown to the host activity. BROADCAST results fetch a program, show a favourite icon
 * and open ProgramDetailActivity. Other results fetch a VOD offering, decide the Tl icon from
 * price, rentals and stored purchase reservations, and open MovieDetailActivity. The context is
 * cast to both BaseActivity and SearchResultActivity, so it must be an instance of both.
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
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.activity.purchase.presenter.models.MetaData;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModel;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArray;
import com.melveren.tivibucep.activity.purchase.presenter.models.PurchaseVodModelArrayPair;
import com.melveren.tivibucep.activity.searchresult.view.SearchResultActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.SearchResult;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewSearchResultAdapter extends RecyclerView.Adapter<RecyclerViewSearchResultAdapter.SearchResultViewHolder> {

    /**
     * Used for inflation, for starting activities and for the host casts, so it must be the
     * hosting activity rather than the application context.
     */
    Context context;
    /**
     * Unfiltered results. filterData always reads from this list, so filters do not narrow one
     * another.
     */
    private List<SearchResult> searchResultList;
    /**
     * Displayed results. It starts empty, so the list passed to the constructor is not shown until
     * setData or filterData runs.
     */
    private List<SearchResult> tmpSearchResultList = new ArrayList<>();
    /**
     * Media type values treated as catch-up content by the "Tekrar İzle" and "Seç izle" filters.
     * It stays empty if no matching general preference exists, in which case those two filters
     * match no items and all non-BROADCAST items, respectively.
     */
    private List<String> catchupServiceIds = new ArrayList<>();
    private static final String TAG = "RWSearchResultAdapter";

    public RecyclerViewSearchResultAdapter(Context context, List<SearchResult> searchResultList) {
        this.context = context;
        this.searchResultList = searchResultList;
        // Takes the first preference whose name matches, ignoring case, and splits its value on
        // commas. For example, "a,b" becomes the list [a, b], with no trimming of spaces.
        for (ClientPreference clientPreference : App.getGeneralInfo().getGeneralPreferences()) {
            if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.catchupServiceIds")) {
                catchupServiceIds = Arrays.asList(clientPreference.getValue().split(","));
                break;
            }
        }
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is not attached here (false); RecyclerView attaches it itself when the holder
        // is placed.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchResultViewHolder holder, int position) {
        // The media id is set as the item view's tag. Each async callback below compares the tag
        // by reference against this same String instance, so a response that arrives after the
        // holder was rebound to another item returns without touching the views.
        final String mediaId = tmpSearchResultList.get(holder.getAdapterPosition()).getMediaId();
        holder.itemView.setTag(mediaId);
        // The media type decides which backend call is made and which detail screen a tap opens.
        if (tmpSearchResultList.get(holder.getAdapterPosition()).getSearchMediaType().equalsIgnoreCase("BROADCAST")) {
            holder.resultMovieImage.setContentDescription(tmpSearchResultList.get(holder.getAdapterPosition()).getTitle());
            // The program is requested with a fixed locale and variant. The listener may run after
            // the holder has scrolled away, which is why it checks the tag first.
            OBAApi.getInstance().getProgram(tmpSearchResultList.get(holder.getAdapterPosition()).getMediaId(), "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                @Override
                public void onSuccess(final ProgramDetailed programDetailed) {
                    if (holder.itemView.getTag() != mediaId) {
                        return;
                    }
                    // Only the first custom-data entry named "Image" is used. If there is none,
                    // the previous image stays in the view.
                    for (NameValuePair nameValuePair : programDetailed.getCustomData()) {
                        if (nameValuePair.getName().equalsIgnoreCase("Image")) {
                            Utils.setCustomImageViewLoad(context, nameValuePair.getValue(), holder.resultMovieImage, holder.horizontalLayout);
                            break;
                        }
                    }
                    // Broadcast tiles never show the Tl icon.
                    holder.resultTlImage.setVisibility(View.GONE);
                    // The favourite icon is set from the host activity's favourites, keyed by
                    // program id.
                    if (((BaseActivity) context).isOnFav(programDetailed.getProgramId())) {
                        holder.resultFavImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.resultFavImage.setVisibility(View.GONE);
                    }
                    // The click listener captures the fetched program, so the tap uses its program
                    // and channel ids rather than re-reading the list.
                    holder.resultMovieImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, ProgramDetailActivity.class);
                            intent.putExtra("program_id", programDetailed.getProgramId());
                            intent.putExtra("channel_id", programDetailed.getChannelId());
                            context.startActivity(intent);
                        }
                    });
                }

                // On failure the holder's image and click listener are cleared; its icons are kept.
                @Override
                public void onFailure(int httpStatusCode, String errorMessage) {
                    if (holder.itemView.getTag() != mediaId) {
                        return;
                    }
                    holder.resultMovieImage.setImageDrawable(null);
                    holder.resultMovieImage.setOnClickListener(null);
                }
            });
        } else {
            // A VOD offering is fetched instead. On success, the poster is shown and the Tl icon
            // is decided from the price and the user's rentals.
            OBAApi.getInstance().getSingleVodOffering("tr-TR", true, tmpSearchResultList.get(holder.getAdapterPosition()).getMediaId(), new Offerings.GetSingleListener() {
                @Override
                public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                    if (holder.itemView.getTag() != mediaId) {
                        return;
                    }
                    // Poster loading is delegated to Utils, which also receives the layout that
                    // sizes the tile.
                    Utils.setCustomImageViewLoad(context, vodOfferingDetailed.getPosterUrl(), holder.resultMovieImage, holder.horizontalLayout);
                    if (vodOfferingDetailed.getPrice().getAmount().floatValue() != 0.0f) {
                        if (App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                            for (VodRental vodRental : App.getUserInfo().getRentalList()) {
                                // A rental whose VOD id matches this media id hides the icon and
                                // stops the rental loop. Every non-matching rental before it
                                // re-runs the reservation check below.
                                if (vodRental.getVodId().equalsIgnoreCase(mediaId)) {
                                    holder.resultTlImage.setVisibility(View.GONE);
                                    break;
                                } else {
                                    if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                        boolean fitlerCheck;

                                        List<Object> jsonObjects = new ArrayList<>();
                                        // Guest users skip the reservation check, so for them the
                                        // icon keeps whatever visibility the recycled view already
                                        // had.
                                        if (!App.getIsGuestUser()) {
                                            for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                                if (clientPreference.getName().contains("com.ericsson.iptv.portal.subscriber.purchaseReserveInfo") && clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("") && !clientPreference.getValue().equalsIgnoreCase("[]")) {
                                                    // Parse the reserved purchases stored in the subscriber preference
                                                    try {
                                                        JSONArray jsonArray = new JSONArray(clientPreference.getValue());
                                                        // Each array element must hold a purchaseInfo
                                                        // object. A JSONException from any element stops
                                                        // parsing, and the entries gathered so far are still
                                                        // checked.
                                                        for (int i = 0; i < jsonArray.length(); i++) {
                                                            PurchaseVodModelArray nestedSingleMetaData = null;
                                                            PurchaseVodModel singleMetaData = null;
                                                            PurchaseVodModelArrayPair nestedMetaData = null;
                                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                                            JSONObject jsonObject2 = (JSONObject) jsonObject.get("purchaseInfo");
                                                            // An array-valued metadata field is parsed as
                                                            // PurchaseVodModelArrayPair when its first element
                                                            // has a "name" key. An object-valued one falls to
                                                            // the single-model branch.
                                                            if (jsonObject2.get("metadata") instanceof JSONArray) {
                                                                JSONArray jsonArray2 = jsonObject2.getJSONArray("metadata");
                                                                String s = (String) (jsonArray2.getJSONObject(0)).opt("name");
                                                                if (s != null) {
                                                                    nestedMetaData = (new Gson()).fromJson(jsonObject.toString(), PurchaseVodModelArrayPair.class);
                                                                } else {
                                                                    if (jsonArray2.get(0) instanceof MetaData) {
                                                                        nestedSingleMetaData = (new Gson()).fromJson(jsonObject.toString(), PurchaseVodModelArray.class);
                                                                    }
                                                                }
                                                            } else {
                                                                // The price is normalised before Gson parsing by
                                                                // removing the decimal point. For example, a price
                                                                // of 12.5 becomes the integer 125, while an integer
                                                                // price such as 10 is left unchanged.
                                                                String s = String.valueOf(jsonObject2.get("price"));
                                                                if (s.contains(".")) {
                                                                    jsonObject2.put("price", Integer.parseInt(s.replace(".", "")));
                                                                }
                                                                singleMetaData = (new Gson()).fromJson(jsonObject.toString(), PurchaseVodModel.class);
                                                            }
                                                            // At most one parsed model is kept per element, in
                                                            // the priority order single, nested single, nested
                                                            // pair.
                                                            if (singleMetaData != null) {
                                                                jsonObjects.add(singleMetaData);
                                                            } else if (nestedSingleMetaData != null) {
                                                                jsonObjects.add(nestedSingleMetaData);
                                                            } else if (nestedMetaData != null) {
                                                                jsonObjects.add(nestedMetaData);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // The offering counts as reserved when any kept
                                                    // model of any of the three kinds has a VOD id equal
                                                    // to the offering's VOD id, ignoring case.
                                                    if (jsonObjects.size() != 0) {
                                                        fitlerCheck = false;
                                                        for (int i = 0; i < jsonObjects.size(); i++) {
                                                            if ((jsonObjects.get(i) instanceof PurchaseVodModel ? ((PurchaseVodModel) jsonObjects.get(i)).getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId()) : jsonObjects.get(i) instanceof PurchaseVodModelArray ?
                                                                    ((PurchaseVodModelArray) jsonObjects.get(i)).getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId()) : jsonObjects.get(i) instanceof PurchaseVodModelArrayPair && ((PurchaseVodModelArrayPair) jsonObjects.get(i)).getVodId().equalsIgnoreCase(vodOfferingDetailed.getVodId()))) {
                                                                fitlerCheck = true;
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        fitlerCheck = false;
                                                    }
                                                    // A reserved offering hides the Tl icon; otherwise
                                                    // the icon is shown.
                                                    holder.resultTlImage.setVisibility(fitlerCheck ? View.GONE : View.VISIBLE);
                                                    if (fitlerCheck) {
                                                        // Finding a reservation ends the preference loop,
                                                        // but the enclosing rental loop continues with the
                                                        // next rental.
                                                        break;
                                                    }
                                                } else {
                                                    holder.resultTlImage.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    } else {
                                        holder.resultTlImage.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            holder.resultTlImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.resultTlImage.setVisibility(View.GONE);
                    }
                    // Unlike the broadcast branch, the VOD id is read from the displayed list at
                    // tap time.
                    holder.resultMovieImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // NO_POSITION means the holder is no longer bound to an item, for
                            // example because it was removed, so the tap is ignored instead of
                            // indexing the list with -1.
                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            Intent intent = new Intent(context, MovieDetailActivity.class);
                            // Reading by the current adapter position keeps the id correct after
                            // the list has shifted since binding.
                            intent.putExtra("vod_id", tmpSearchResultList.get(holder.getAdapterPosition()).getMediaId());
                            context.startActivity(intent);
                        }
                    });
                }

                // On failure the holder's image and click listener are cleared; its icons are kept.
                @Override
                public void onFailure(int httpStatusCode, String errorMessage) {
                    if (holder.itemView.getTag() != mediaId) {
                        return;
                    }
                    holder.resultMovieImage.setImageDrawable(null);
                    holder.resultMovieImage.setOnClickListener(null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null displayed list so the RecyclerView shows nothing instead of
        // failing.
        return tmpSearchResultList == null ? 0 : tmpSearchResultList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a recycled holder is reused only for the same
        // position index, and each new position inflates a fresh view.
        return position;
    }

    /**
     * Inner (non-static) class, because it reads the adapter's context to size itself.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout horizontalLayout;
        ImageView resultMovieImage;
        ImageView resultTlImage;
        ImageView resultFavImage;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);
            // Each tile is sized from the default display's width in pixels. For example, a width
            // of 1080 gives a tile 270 wide and 405 high.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            horizontalLayout.getLayoutParams().width = size.x / 4;
            // The height is 1.5 times the width (2:3 portrait), with integer division rounding
            // down.
            horizontalLayout.getLayoutParams().height = horizontalLayout.getLayoutParams().width * 3 / 2;
            resultMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            resultTlImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            resultFavImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);
        }
    }

    /**
     * Both fields point to the same list object, so the displayed list is the unfiltered list
     * until filterData runs.
     */
    public void setData(List<SearchResult> searchResultList) {
        this.searchResultList = searchResultList;
        this.tmpSearchResultList = searchResultList;
        // Tells the host whether anything is shown, before the RecyclerView is refreshed.
        if (searchResultList.size() == 0) {
            ((SearchResultActivity) context).hasContent(false);
        } else {
            ((SearchResultActivity) context).hasContent(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Filter labels are compared ignoring case. An unknown label leaves filteredList empty, so
     * nothing is displayed.
     */
    public void filterData(String filterType) {
        List<SearchResult> filteredList = new ArrayList<>();
        if (searchResultList != null && searchResultList.size() > 0) {
            if (filterType.equalsIgnoreCase("Tümü")) {
                // "Tümü" displays the unfiltered list object itself rather than a copy.
                filteredList = searchResultList;
            } else if (filterType.equalsIgnoreCase("TV")) {
                for (SearchResult searchResult : searchResultList) {
                    if (searchResult.getSearchMediaType().equalsIgnoreCase("BROADCAST")) {
                        filteredList.add(searchResult);
                    }
                }
            } else if (filterType.equalsIgnoreCase("Tekrar İzle")) {
                for (SearchResult searchResult : searchResultList) {
                    // Catch-up items are those whose media type appears in catchupServiceIds.
                    if (catchupServiceIds.contains(searchResult.getSearchMediaType())) {
                        filteredList.add(searchResult);
                    }
                }
            } else if (filterType.equalsIgnoreCase("Seç izle")) {
                for (SearchResult searchResult : searchResultList) {
                    // "Seç izle" keeps everything that is neither BROADCAST nor catch-up, so with
                    // an empty catchupServiceIds it matches every non-broadcast result.
                    if (!searchResult.getSearchMediaType().equalsIgnoreCase("BROADCAST")
                            && !catchupServiceIds.contains(searchResult.getSearchMediaType())) {
                        filteredList.add(searchResult);
                    }
                }
            }
            // Only the displayed list is replaced, so switching filters always starts again from
            // the full results.
            this.tmpSearchResultList = filteredList;
            if (filteredList.size() == 0) {
                ((SearchResultActivity) context).hasContent(false);
            } else {
                ((SearchResultActivity) context).hasContent(true);
            }
            notifyDataSetChanged();
        } else {
            ((SearchResultActivity) context).hasContent(false);
        }
    }
}
