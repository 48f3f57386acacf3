/*
 * Fills each category row on a browse screen with a title, a label and a horizontal strip of
 * titles loaded over the network. The label and the click target depend on the parallel
 * hasSubCategory flag, read at the same adapter position as categories. A row named "Öne Çıkanlar"
 * asks ERAApi for recommendations and then resolves their VOD ids through OBAApi. Any other row
 * derives a parental-control level from the user's preferences and asks ERAApi for a static VOD
 * list. A successful, non-empty result installs a nested adapter behind a one-second skeleton and
 * wires the "all" text and image; an empty or failed result hides them and shows the no-content
 * text.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.era.StaticVod;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ReGroupList;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewSubCategoryAdapter extends RecyclerView.Adapter<RecyclerViewSubCategoryAdapter.CategoryViewHolder> {

    /**
     * Row data, indexed by adapter position: each pair's name is the row title and its value is
     * the category id sent to the network calls and passed on as the category_id extra.
     */
    private List<NameValuePair> categories;
    /**
     * Must have an entry for every index of categories, because onBindViewHolder and the click
     * handlers index it with the same position.
     */
    private List<Boolean> hasSubCategory; // true: kategori, false: to item
    /**
     * Shared intent for rows that have sub-categories. Each click overwrites its category_title
     * and category_id extras before it is started, so the last click's values win.
     */
    private Intent mainIntent;
    Context context;

    public RecyclerViewSubCategoryAdapter(Context context, Intent mainIntent, List<NameValuePair> categories, List<Boolean> hasSubCategory) {
        this.context = context;
        this.mainIntent = mainIntent;
        this.categories = categories;
        this.hasSubCategory = hasSubCategory;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recyclerview_choose_series_item, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // The position is read from the holder, not the parameter, and the same index is used for
        // both categories and hasSubCategory.
        holder.title.setText(categories.get(holder.getAdapterPosition()).getName());

        // Label text and accessibility descriptions are set before any network call, so they show
        // even when the request later fails.
        if (hasSubCategory.get(holder.getAdapterPosition())) {
            holder.allText.setText("Kategori");
            holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getName() + ", Kategori");
            holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getName() + ", Kategori");
        } else {
            holder.allText.setText("Tüm Liste");
            holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getName() + ", Tüm liste");
            holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getName() + ", Tüm liste");
        }

        // The match ignores case but not the Turkish letters, so only this exact name, in any
        // letter case, takes the recommendation path. Every other name goes to the static VOD
        // branch.
        if (categories.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Öne Çıkanlar")) {

            // This branch reads the subscriber id without the null checks used in the static
            // branch, so it needs a logged-in current user.
            String customerID = App.getUserInfo().getCurrentUser().getSubscriberId();

            // First of two chained calls: ERA returns recommendations for this category's id, and
            // their VOD ids are then resolved to full offerings below.
            ERAApi.getInstance().getReMovies(customerID, FinalInteger.CONTENT_RELATED,
                    null, categories.get(holder.getAdapterPosition()).getValue(), 30,
                    FinalInteger.MOST_POPULAR, "MOBIL", new Recommendations.GetListener() {
                        @Override
                        public void onSuccess(EraMovieModel eraMovieResponse) {
                            // The ids arrive as numbers and are turned into strings for the
                            // offerings request. getReList() must be non-null. An empty list still
                            // produces a request, with an empty id list.
                            List<String> vodIDs = new ArrayList<>();
                            for (ReList reList : eraMovieResponse.getReList()) {
                                vodIDs.add(String.valueOf(reList.getVodId()));
                            }
                            OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null,
                                    null, true, vodIDs, null, null, null, null, new Offerings.GetListener() {
                                        @Override
                                        public void onSuccess(List<VodOffering> vodOfferingsList) {

                                            // A null or empty offerings list takes the same path
                                            // as a failure: setContentVisibility with GONE hides
                                            // the "all" controls and shows the no-content text.
                                            if (vodOfferingsList == null || vodOfferingsList.size() == 0) {
                                                setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                            } else {
                                                setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);

                                                RecyclerViewMoviesHorizontalAdapter recyclerViewMoviesHorizontalAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingsList, false, false);
                                                LinearLayoutManager horizontalManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                                holder.recyclerView.setLayoutManager(horizontalManager);

                                                // The skeleton library shows 20 skeleton_item
                                                // placeholders in the nested list and puts the real
                                                // adapter in place only when hide() is called.
                                                final SkeletonScreen skeletonScreen = Skeleton.bind(holder.recyclerView)
                                                        .adapter(recyclerViewMoviesHorizontalAdapter)
                                                        .load(R.layout.skeleton_item)
                                                        .count(20)
                                                        .show();
                                                // Hides the placeholders 1000 ms after posting,
                                                // whether or not the images have loaded, and reveals
                                                // the real adapter built above.
                                                holder.recyclerView.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        skeletonScreen.hide();
                                                    }
                                                }, 1000);

                                                // One listener is shared by the text and the image.
                                                // It reads the position when clicked, not when
                                                // bound, so it follows the row if items move.
                                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // A holder that no longer maps to an adapter
                                                        // position, for example after its item was removed,
                                                        // ignores the click.
                                                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                                                        // Sub-category rows reuse mainIntent with this row's
                                                        // extras. Other rows in this branch open
                                                        // OneCikanlarActivity through changeActivity.
                                                        if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                            mainIntent.putExtra("category_title", categories.get(holder.getAdapterPosition()).getName());
                                                            mainIntent.putExtra("category_id", categories.get(holder.getAdapterPosition()).getValue());
                                                            context.startActivity(mainIntent);
                                                        } else {
                                                            changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), OneCikanlarActivity.class);
                                                        }
                                                    }
                                                };

                                                holder.allText.setOnClickListener(onClickListener);
                                                holder.allImage.setOnClickListener(onClickListener);

                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String message) {
                                            setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                        }
                                    });


                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failed recommendation call never reaches the offerings request and
                            // leaves the row in its no-content state.
                            setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                        }
                    });

        } else {

            //<editor-fold desc="STATIC VOD REQUEST">
            Integer parentalControlLevel = null;
            // Guests skip the preference scan, so usingParentalControl stays false and
            // parentalControlLevel stays null.
            boolean isGuest = App.getIsGuestUser();

            boolean usingParentalControl = false;
            // First pass over the preferences: only the first preference with this name counts.
            // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
            // value or a null value leaves the control off.
            if (!isGuest && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference prop : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (prop.getName().equals("com.ericsson.iptv.portal.user.usingParentalControl")) {
                        usingParentalControl = Boolean.parseBoolean(prop.getValue());
                        break;
                    }
                }
            }
            // Second pass, run only when control is on, takes the rating level from the first
            // matching preference. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException. Without a match the level stays null and is passed as null.
            if (usingParentalControl) {
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                    for (ClientPreference prop : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                        if (prop.getName().equals("com.ericsson.iptv.portal.user.ratingLevel")) {
                            parentalControlLevel = Integer.valueOf(prop.getValue());
                            break;
                        }
                    }
                }
            }

            // Service titles are collected in the order the general info lists them and sent with
            // the static VOD request.
            List<String> srvcList = new ArrayList<>();
            List<VodService> vodServiceList = App.getGeneralInfo().getServiceList();
            for (int i=0 ; i<vodServiceList.size() ; i++){
                srvcList.add(vodServiceList.get(i).getTitle());
            }

            // Static VOD request for this row's category id, filtered by the service titles and
            // the parental level computed above (null when none applies).
            ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE,
                            srvcList, categories.get(holder.getAdapterPosition()).getValue(), 10, null,
                            parentalControlLevel, "MOBIL", 100, 1,
                            new StaticVod.GetListener() {
                                @Override
                                public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, String reason) {

                                    // Only the first group of the response is used. A null
                                    // response, a null or empty group list, or a first group whose
                                    // static VOD list is null or empty all count as no content.
                                    if (eraStaticVodResponseModel == null || eraStaticVodResponseModel.getReGroupList() == null || eraStaticVodResponseModel.getReGroupList().size() == 0 || eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD() == null || eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD().size() == 0) {
                                        setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                    } else {

                                        setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);

                                        List<StaticVOD> vodList = new ArrayList<>();

                                        // Null entries are dropped before building the nested
                                        // adapter, so a list of [a, null, b] becomes [a, b].
                                        for (StaticVOD item : eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD()) {
                                            if (item != null) {
                                                vodList.add(item);
                                            }
                                        }

                                        RecyclerViewMoviesHorizontalStaticVodAdapter recyclerViewMoviesHorizontalAdapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(context, vodList);
                                        LinearLayoutManager horizontalManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                        holder.recyclerView.setLayoutManager(horizontalManager);

                                        final SkeletonScreen skeletonScreen = Skeleton.bind(holder.recyclerView)
                                                .adapter(recyclerViewMoviesHorizontalAdapter)
                                                .load(R.layout.skeleton_item)
                                                .count(20)
                                                .show();
                                        holder.recyclerView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                skeletonScreen.hide();
                                            }
                                        }, 1000);

                                        View.OnClickListener onClickListener = new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;

                                                // Same split as the recommendation branch, except
                                                // that rows without sub-categories open
                                                // MovieAllActivity here.
                                                if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                    mainIntent.putExtra("category_title", categories.get(holder.getAdapterPosition()).getName());
                                                    mainIntent.putExtra("category_id", categories.get(holder.getAdapterPosition()).getValue());
                                                    context.startActivity(mainIntent);
                                                } else {
                                                    changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), MovieAllActivity.class);
                                                }
                                            }
                                        };

                                        holder.allText.setOnClickListener(onClickListener);
                                        holder.allImage.setOnClickListener(onClickListener);

                                    }
                                }

                                @Override
                                public void onFailure(String reason) {
                                    // The failure reason is not shown. The row just switches to
                                    // its no-content state.
                                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                }
                            });
            //</editor-fold>

        }
    }

    @Override
    public int getItemCount() {
        // A null categories list gives an empty adapter, not an exception.
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    /**
     * Caches the row's five views once per inflated layout so each bind only sets their content.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView allText;
        ImageView allImage;
        RecyclerView recyclerView;
        TextView noContentText;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.textView_recycler_choose_series_title);
            allText = (TextView) itemView.findViewById(R.id.textView_recycler_choose_series_all);
            allImage = (ImageView) itemView.findViewById(R.id.imageView_recycler_choose_series_all);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.recyclerView_recycler_choose_series);
            noContentText = itemView.findViewById(R.id.textView_choose_series_no_content);
        }
    }

    /**
     * Unlike mainIntent, this builds a fresh explicit intent each time, carrying only the title
     * and id extras.
     */
    private void changeActivity(String title, String id, Class activityClass){
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("category_title", title);
        intent.putExtra("category_id", id);
        context.startActivity(intent);
    }

    /**
     * The no-content text always takes the opposite of the "all" controls: GONE shows it and
     * VISIBLE hides it. Any other value, such as INVISIBLE, also hides it, because only GONE is
     * tested.
     */
    private void setContentVisibility(TextView allText, ImageView allImage, TextView noContentText, int visibility) {
        allText.setVisibility(visibility);
        allImage.setVisibility(visibility);
        noContentText.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Returning the position gives each row its own view type. RecyclerView only reuses a holder
     * for the same type, so a recycled holder is only rebound to the same position index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
