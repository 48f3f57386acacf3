/*
 * Binds each row of a vertical category list to a title, an "all" link and a horizontal strip
 * whose content is loaded asynchronously. onBindViewHolder picks one path per row: series
 * categories go to ERAApi static-VOD requests keyed by subcategory ids; "Öne Çıkanlar" and "Size
 * Özel" get ERAApi recommendation ids, then OBAApi offering details reordered by orderVod; "Son
 * Eklenenler" queries OBAApi by service id; "Türler" with no value shows the fixed getTurler list;
 * any other row requests static VOD capped by the user's rating level. Each success callback
 * installs a child adapter behind a Skeleton placeholder and wires the link to changeActivity.
 * setContentVisibility swaps the link for a no-content label.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.view.TurlerModel;
import com.melveren.tivibucep.activity.foryou.view.ForYouActivity;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;
import com.melveren.tivibucep.activity.movieallseries.view.MovieAllSeriesActivity;
import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarActivity;
import com.melveren.tivibucep.activity.subcategory.view.SubCategoryActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.era.StaticVod;
import com.melveren.tivibucep.retrofit.era.StaticVodSeries;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.EraStaticVodResponseModel;
import com.melveren.tivibucep.retrofit.model.NameListPair;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ReGroupList;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.CategoryFounder;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The adapter keeps two position-aligned lists and a context. Every row's content is fetched anew
 * inside its own bind, and the results are written back into that row's holder.
 */
public class RecyclerViewCategoryAdapter extends RecyclerView.Adapter<RecyclerViewCategoryAdapter.SubCategoryViewHolder>{
    /**
     * Each entry's name is the row title and the key for choosing a loading path. Its value is the
     * category id that goes to requests and to changeActivity as "category_id".
     */
    private List<NameValuePair> categories;
    /**
     * Read at the same adapter position as categories, so it needs at least as many entries. Entry
     * i decides whether row i has subcategories. That choice selects the "Kategori" label, the
     * subcategory lookup, and which screen the link opens.
     */
    private List<Boolean> hasSubCategory;
    private Intent mainIntent;
    /**
     * Used to inflate rows, to build the child adapters and layout managers, and to start the
     * screens opened from the link.
     */
    Context context;

    public RecyclerViewCategoryAdapter(Context context,Intent mainIntent , List<NameValuePair> categories, List<Boolean> hasSubCategory){
        this.context = context;
        this.mainIntent = mainIntent;
        this.categories = categories;
        this.hasSubCategory = hasSubCategory;

    }
    /**
     * Cleared at the start of every bind. It is set only when the row's first subcategory has a
     * custom data entry named "ttgSeriesName", ignoring case. It sends the row down the series
     * path.
     */
    boolean isSeries;
    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout params from the XML apply.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_choose_series_item,parent,false);
        return new SubCategoryViewHolder(view);
    }
    /**
     * Set to true during a series bind once any subcategory has a "ttgSeriesName" entry. It then
     * chooses which static-VOD request the series path makes.
     */
    boolean isTtgSeriesName=false;
    @Override
    public void onBindViewHolder(@NonNull SubCategoryViewHolder holder, int position) {
        // Reads the name at the holder's current adapter position, as do all later lookups in this
        // method.
        holder.title.setText(categories.get(holder.getAdapterPosition()).getName());

        // A holder that is not recyclable is never handed to another position. Each request
        // callback below captures this holder and fills it later, so the results always land in
        // the row that asked for them.
        holder.setIsRecyclable(false);

        // Stays null when the row has no subcategories, and that alone keeps the row off the
        // series path.
        List<VodCategory> categoriesList=null;
        if(hasSubCategory.get(holder.getAdapterPosition())){
            // The returned list is treated below as this row's subcategories, looked up in the
            // app-wide category tree by the row's value.
            categoriesList = CategoryFounder.getInstance().getCategory(App.getGeneralInfo().getCategories(), categories.get(holder.getAdapterPosition()).getValue());
        }

        isSeries=false;
        if(categoriesList!=null){
            // Only the first subcategory decides the path. For example, custom data
            // [ttgSeriesPosterURL, ttgSeriesName] matches at index 1, sets isSeries and stops the
            // scan.
            if(categoriesList.get(0).getCustomData()!=null){
                for (int i=0;i<categoriesList.get(0).getCustomData().size();i++){
                    if(categoriesList.get(0).getCustomData().get(i).getName().equalsIgnoreCase("ttgSeriesName")){
                        isSeries=true;
                        break;
                    }
                }
            }
        }

        // Series rows always use the "Tüm Liste" label. The link text and image get the same
        // accessibility description.
        if(isSeries){
            holder.allText.setText("Tüm Liste");
            holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Tüm liste");
            holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Tüm liste");

            // Builds one placeholder per subcategory, in subcategory order. It holds the series
            // title, a poster and the subcategory id. A subcategory with no custom data still gets
            // a placeholder that carries only its id.
            List<VodOffering> staticVodArrayList = new ArrayList<>();
            for (int y=0;y<categoriesList.size();y++){
                VodOffering vod = new VodOffering();
                // The loop condition re-checks for null custom data on each pass, so subcategories
                // without it are skipped and not dereferenced.
                for (int x=0;categoriesList.get(y).getCustomData()!=null && x<categoriesList.get(y).getCustomData().size();x++) {
                    if(categoriesList.get(y).getCustomData().get(x).getName().equalsIgnoreCase("ttgSeriesName")){
                        // Only the first value of the entry is used, both for the title and for
                        // the poster URL below.
                        vod.setTitle(categoriesList.get(y).getCustomData().get(x).getValues().get(0));
                        vod.setGrouped(true);
                        isTtgSeriesName = true;
                    }
                    else if (categoriesList.get(y).getCustomData().get(x).getName().equalsIgnoreCase("ttgSeriesPosterURL")){
                        vod.setPosterUrl(categoriesList.get(y).getCustomData().get(x).getValues().get(0));
                    }
                }
                // singletonList yields a fixed one-element list. Later code reads this id through
                // getCategoryIds().get(0).
                vod.setCategoryIds(Collections.singletonList(categoriesList.get(y).getId()));
                staticVodArrayList.add(vod);
            }

            //CATEGORY IDS
            List<String> categoryIds =new ArrayList<>();

            // categoryIds follows the same order as staticVodArrayList and the subcategories, one
            // id each.
            for(VodOffering vodOffering : staticVodArrayList){
                categoryIds.add(vodOffering.getCategoryIds().get(0));
            }

            //SERVICE LIST
            List<VodService> serviceList = App.getGeneralInfo().getServiceList();
            // Service titles, not service ids, are sent to the series static-VOD requests. The
            // "Son Eklenenler" path sends ids instead.
            List<String> serviceTitles = new ArrayList<>();
            for (int i=0;i<serviceList.size();i++){
                serviceTitles.add(serviceList.get(i).getTitle());
            }

            Log.e("categories12", "onBindViewHolder: " + categories.get(holder.getAdapterPosition()).getName());
            if(staticVodArrayList.size()!=0){
                // With a ttgSeriesName found, the request uses VOD_DETAILS_PAGE and matches each
                // result back to a series placeholder to reuse its title and poster. Otherwise it
                // passes 3 and shows each VOD with its own poster.
                if(isTtgSeriesName){
                    // The listener is given the response grouped in reGroupList. Each group's
                    // first StaticVOD stands for that group in the strip.
                    ERAApi.getInstance().getStaticVodMovies(
                            FinalInteger.VOD_DETAILS_PAGE,
                            serviceTitles,
                            categoryIds,
                            1,
                            null,
                            null,
                            "MOBIL",
                            null,
                            null,
                            new StaticVodSeries.GetListener() {
                                @Override
                                public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, List<String> staticVodItem) {

                                    // staticVODS keeps the same index as reGroupList: entry i is
                                    // the first VOD of group i. The code below relies on this to
                                    // find each VOD's group again.
                                    List<StaticVOD> staticVODS = new ArrayList<>();

                                    for (int i=0;i<eraStaticVodResponseModel.getReGroupList().size();i++){
                                        staticVODS.add(eraStaticVodResponseModel.getReGroupList().get(i).getStaticVOD().get(0));
                                    }
                                    // The parental filter can drop entries, so positions in
                                    // staticVODList no longer line up with reGroupList. Each kept
                                    // VOD is therefore looked up by indexOf in the unfiltered
                                    // staticVODS.
                                    List<StaticVOD> staticVODList = hasParentalControlStaticVod(staticVODS);
                                    List<VodOffering> vodOfferings = new ArrayList<>();

                                    // Each filtered VOD is tried against the remaining series
                                    // placeholders. It yields at most one offering.
                                    for(int i=0;i<staticVODList.size();i++){

                                        // only the first matching series is used for each VOD
                                        seriesLoop:
                                        for (int x=0;x<staticVodArrayList.size();x++){

                                            // Placeholders without a category id, and VODs without
                                            // category ids, cannot match and are passed over.
                                            if(staticVodArrayList.get(x).getCategoryIds()!=null && staticVodArrayList.get(x).getCategoryIds().size()>0){
                                                if(staticVODList.get(i).getCategoryIds()!=null && staticVODList.get(i).getCategoryIds().size()>0){
                                                    for (String categoryID : staticVODList.get(i).getCategoryIds()) {

                                                        // The match is a case-insensitive substring test,
                                                        // not an equality test. A VOD category
                                                        // "Film/Dizi/Ep2" matches a placeholder id
                                                        // "film/dizi" because the lower-cased first string
                                                        // contains the second.
                                                        if (categoryID.toLowerCase().contains(staticVodArrayList.get(x).getCategoryIds().get(0).toLowerCase())){
                                                            VodOffering vod = new VodOffering();
                                                            vod.setTitle(staticVODList.get(i).getTitle());
                                                            // The shown category is the group's belongCategory,
                                                            // not the matched id. indexOf returns the first
                                                            // position whose element equals this VOD in the
                                                            // unfiltered list.
                                                            vod.setCategoryIds(Collections.singletonList(eraStaticVodResponseModel.getReGroupList().get(staticVODS.indexOf(staticVODList.get(i))).getBelongCategory()));
                                                            // The poster comes from the series placeholder's
                                                            // ttgSeriesPosterURL, and the title from the VOD
                                                            // itself.
                                                            vod.setPosterUrl(staticVodArrayList.get(x).getPosterUrl());
                                                            vod.setVodId(String.valueOf(staticVODList.get(i).getVodId()));
                                                            vod.setGrouped(true);
                                                            vodOfferings.add(vod);
                                                            // Removing the matched placeholder means each series
                                                            // is used by at most one VOD. The labelled break
                                                            // follows at once, so the shrinking list is not
                                                            // iterated further. With three placeholders and VOD
                                                            // 0 matching index 1, VOD 1 scans only the remaining
                                                            // two.
                                                            staticVodArrayList.remove(x);
                                                            break seriesLoop;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // On this path the link is shown whatever the size of
                                    // vodOfferings. The other paths check for an empty result
                                    // first.
                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.VISIBLE);

                                    // The two false flags and the "yerli" tag are passed straight
                                    // to the child adapter, which interprets them.
                                    RecyclerViewMoviesHorizontalAdapter watchListAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferings,false,false,"yerli");
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                    holder.moviesRecycler.setLayoutManager(layoutManager);

                                    // Skeleton.bind shows 20 skeleton_item placeholders on the
                                    // strip. It swaps in watchListAdapter when hide() is called.
                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                            .adapter(watchListAdapter)
                                            .load(R.layout.skeleton_item)
                                            .count(20)
                                            .show();

                                    // The placeholder is hidden after a fixed 1000 ms, not when
                                    // the data is drawn. Since the adapter already holds its data
                                    // here, the delay only lengthens the shimmer. postDelayed runs
                                    // the Runnable on the main thread.
                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            skeletonScreen.hide();
                                        }
                                    }, 1000);
                                    // The position is read again at click time, so the name and
                                    // value always belong to the row as it currently is.
                                    // NO_POSITION, seen while the holder is detached or an update
                                    // is pending, makes the click do nothing.
                                    View.OnClickListener listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                            // Rows with subcategories open the series list screen.
                                            // Rows without them open the OneCikanlarActivity
                                            // screen.
                                            if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), MovieAllSeriesActivity.class);
                                            } else {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), OneCikanlarActivity.class);
                                            }
                                        }
                                    };
                                    holder.allText.setOnClickListener(listener);
                                    holder.allImage.setOnClickListener(listener);
                                }

                                // Failures are ignored. The row keeps its title and whatever link
                                // and strip state the inflated layout gives it.
                                @Override
                                public void onFailure(String message) {

                                }
                            }
                    );
                }
                else {
                    // Same request as the branch above, except 3 is passed where that branch
                    // passes VOD_DETAILS_PAGE. Each result is shown directly, with no matching
                    // against placeholders.
                    ERAApi.getInstance().getStaticVodMovies(
                            3,
                            serviceTitles,
                            categoryIds,
                            1,
                            null,
                            null,
                            "MOBIL",
                            null,
                            null,
                            new StaticVodSeries.GetListener() {
                                @Override
                                public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, List<String> staticVodItem) {

                                    List<StaticVOD> staticVODS = new ArrayList<>();

                                    for (int i=0;i<eraStaticVodResponseModel.getReGroupList().size();i++){
                                        staticVODS.add(eraStaticVodResponseModel.getReGroupList().get(i).getStaticVOD().get(0));
                                    }
                                    // The same parental filter applies, so VODs above the user's
                                    // rating level never reach the strip.
                                    List<StaticVOD> staticVODList = hasParentalControlStaticVod(staticVODS);
                                    List<VodOffering> vodOfferings = new ArrayList<>();

                                    for(int i=0;i<staticVODList.size();i++){

                                        VodOffering vod = new VodOffering();
                                        vod.setTitle(staticVODList.get(i).getTitle());
                                        // Finds the VOD's group through the unfiltered staticVODS,
                                        // as in the other branch, to read its belongCategory.
                                        vod.setCategoryIds(Collections.singletonList(eraStaticVodResponseModel.getReGroupList().get(staticVODS.indexOf(staticVODList.get(i))).getBelongCategory()));
                                        // The VOD's own poster is used, since no series
                                        // placeholder is matched on this branch.
                                        vod.setPosterUrl(staticVODList.get(i).getPosterUrl());
                                        vod.setVodId(String.valueOf(staticVODList.get(i).getVodId()));
                                        vod.setGrouped(true);
                                        vodOfferings.add(vod);

                                    }

                                    // This branch also shows the link without checking whether any
                                    // VOD passed the filter.
                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.VISIBLE);

                                    RecyclerViewMoviesHorizontalAdapter watchListAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferings,false,false,"yerli");
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                    holder.moviesRecycler.setLayoutManager(layoutManager);

                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                            .adapter(watchListAdapter)
                                            .load(R.layout.skeleton_item)
                                            .count(20)
                                            .show();

                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            skeletonScreen.hide();
                                        }
                                    }, 1000);

                                    View.OnClickListener listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                            if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), MovieAllSeriesActivity.class);
                                            } else {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), OneCikanlarActivity.class);
                                            }
                                        }
                                    };
                                    holder.allText.setOnClickListener(listener);
                                    holder.allImage.setOnClickListener(listener);
                                }

                                @Override
                                public void onFailure(String message) {

                                }
                            }
                    );
                }
            }else{
                setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.GONE);
            }

        }else{

            // Rows with subcategories are labelled "Kategori" and the others "Tüm Liste". The
            // label text and the accessibility descriptions are set together.
            if(hasSubCategory.get(holder.getAdapterPosition())) {
                holder.allText.setText("Kategori");
                holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Kategori");
                holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Kategori");
            }else{
                holder.allText.setText("Tüm Liste");
                holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Tüm liste");
                holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getName()+", Tüm liste");
            }

            // Row names are compared case-insensitively, in the order "Öne Çıkanlar", "Türler",
            // "Son Eklenenler", "Size Özel". The first match wins, and any other name falls to the
            // rating-limited static-VOD path.
            if (categories.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Öne Çıkanlar")) {
                // The current user's subscriber id identifies whose recommendations to fetch. This
                // path reads it without the guest or null checks used in the final branch.
                String userCode = App.getUserInfo().getCurrentUser().getSubscriberId();
                // Asks for content-related, most-popular recommendations in this category. The
                // callback's reList supplies VOD ids in the order that orderVod later restores.
                ERAApi.getInstance().getReMovies(
                        userCode,
                        FinalInteger.CONTENT_RELATED,
                        null,
                        categories.get(holder.getAdapterPosition()).getValue(),
                        30,
                        FinalInteger.MOST_POPULAR,
                        "MOBIL",
                        new Recommendations.GetListener() {
                            @Override
                            public void onSuccess(EraMovieModel eraAllVodModel) {

                                // Ids are turned into strings so they can be compared with
                                // VodOffering.getVodId in orderVod.
                                List<String> vodIds = new ArrayList<>();
                                for (ReList reList : eraAllVodModel.getReList()) {

                                    vodIds.add(String.valueOf(reList.getVodId()));
                                }

                                // The second request resolves the recommended ids into full
                                // offerings in "tr-TR". Only the ids list and the true flag are
                                // set; the other filters are left null.
                                OBAApi.getInstance().getVodOfferings(
                                        "tr-TR",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        true,
                                        vodIds,
                                        null,
                                        null,
                                        null,
                                        null,
                                        new Offerings.GetListener() {
                                            @Override
                                            public void onSuccess(List<VodOffering> vodOfferings) {

                                                // A null or empty response hides the link and shows
                                                // the no-content label instead of an empty strip.
                                                if(vodOfferings!=null && vodOfferings.size()!=0){
                                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.VISIBLE);

                                                    // The offerings come back in the response's own
                                                    // order. orderVod restores the recommendation order
                                                    // and drops any offering whose id was not asked for.
                                                    List<VodOffering> vodOfferingList = orderVod(vodIds, vodOfferings);

                                                    // Tagged "onecikanlar" for the child adapter. The
                                                    // list it gets is the reordered one, not the raw
                                                    // response.
                                                    RecyclerViewMoviesHorizontalAdapter watchListAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingList, false, false,"onecikanlar");
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                                    holder.moviesRecycler.setLayoutManager(layoutManager);

                                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                                            .adapter(watchListAdapter)
                                                            .load(R.layout.skeleton_item)
                                                            .count(20)
                                                            .show();

                                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            skeletonScreen.hide();
                                                        }
                                                    }, 1000);

                                                    View.OnClickListener listener = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                                            // Here rows with subcategories open
                                                            // SubCategoryActivity, and the others open
                                                            // OneCikanlarActivity.
                                                            if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), SubCategoryActivity.class);
                                                            } else {
                                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), OneCikanlarActivity.class);
                                                            }
                                                        }
                                                    };
                                                    holder.allText.setOnClickListener(listener);
                                                    holder.allImage.setOnClickListener(listener);
                                                }else{
                                                    //Nothing Found
                                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.GONE);
                                                }

                                            }
                                            // An offering lookup failure leaves the row untouched,
                                            // with no no-content label.
                                            @Override
                                            public void onFailure(int errorCode, String description) {

                                            }
                                        }
                                );
                            }
                            // A recommendation failure also leaves the row untouched, and the
                            // offering request is never made.
                            @Override
                            public void onFailure(int errorCode, String description) {

                            }
                        });

            }
            else if (categories.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Türler")&&categories.get(holder.getAdapterPosition()).getValue()==null) {

                // Only a "Türler" row with a null value takes this path; a "Türler" row that has a
                // value falls through to the later checks. The strip shows the built-in genre list
                // from getTurler.
                List<TurlerModel> turlerlerList = getTurler();
                // The link is hidden directly rather than through setContentVisibility, so the
                // no-content label keeps the state the layout gives it.
                holder.allText.setVisibility(View.GONE);
                holder.allImage.setVisibility(View.GONE);

                RecyclerViewTurlerHorizontalAdapter genreAdapter = new RecyclerViewTurlerHorizontalAdapter(context,turlerlerList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                holder.moviesRecycler.setLayoutManager(layoutManager);

                // This placeholder has no data request behind it. It is shown for a second over a
                // list that is already complete.
                final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                        .adapter(genreAdapter)
                        .load(R.layout.skeleton_item)
                        .count(20)
                        .show();
                holder.moviesRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skeletonScreen.hide();
                    }
                }, 1000);
            }
            else if (categories.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Son Eklenenler")) {
                // This path sends service ids, where the series and final paths send service
                // titles.
                List<String> serviceIds = new ArrayList<>();
                for(VodService service : App.getGeneralInfo().getServiceList()){
                    serviceIds.add(service.getServiceId());
                }

            // Requests up to 30 offerings from page 1 of this category across all services. The
            // filter string keeps only items flagged isNew, and the values are passed as given.
            OBAApi.getInstance().getVodOfferingsWithServiceId(
                    "tr-TR",
                    true,
                    "MOBIL",
                    serviceIds,
                    1,
                    30,
                    categories.get(holder.getAdapterPosition()).getValue(),
                    true,
                    null,
                    "isNew EQ true",
                    null,
                    null,
                    new Offerings.GetServiceIdListener() {
                        @Override
                        public void onSuccess(List<VodOffering> serviceList) {
                            // An empty or null result shows the no-content label. Otherwise the
                            // offerings are shown in the order they are returned, without
                            // orderVod.
                            if (serviceList != null && serviceList.size() != 0) {
                                setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.VISIBLE);
                                RecyclerViewMoviesHorizontalAdapter watchListAdapter = new RecyclerViewMoviesHorizontalAdapter(context, serviceList,false,false,"son_ek");
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                holder.moviesRecycler.setLayoutManager(layoutManager);

                                final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                        .adapter(watchListAdapter)
                                        .load(R.layout.skeleton_item)
                                        .count(20)
                                        .show();

                                holder.moviesRecycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                    }
                                }, 1000);

                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                        // Rows with subcategories open SubCategoryActivity. The
                                        // others open MovieAllActivity with the row's title and
                                        // id.
                                        if (hasSubCategory.get(holder.getAdapterPosition())) {
                                            changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), SubCategoryActivity.class);
                                        } else {
                                            changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), MovieAllActivity.class);
                                        }
                                    }
                                };
                                holder.allText.setOnClickListener(listener);
                                holder.allImage.setOnClickListener(listener);

                            }else{
                                setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String description) {

                        }
                    });

                }else if (categories.get(holder.getAdapterPosition()).getName().equalsIgnoreCase("Size Özel")) {
                // Same two-step flow as "Öne Çıkanlar", but the recommendation request uses the
                // user-related type. The child adapter is tagged "size_ozel".
                String userCode = App.getUserInfo().getCurrentUser().getSubscriberId();
                ERAApi.getInstance().getReMovies(
                        userCode,
                        FinalInteger.USER_RELATED,
                        null,
                        categories.get(holder.getAdapterPosition()).getValue(),
                        30,
                        FinalInteger.TIVIBU_SUGGESTED,
                        "MOBIL",
                        new Recommendations.GetListener() {
                            @Override
                            public void onSuccess(EraMovieModel eraAllVodModel) {
                                List<String> vodIds = new ArrayList<>();
                                for (ReList reList : eraAllVodModel.getReList()) {

                                    vodIds.add(String.valueOf(reList.getVodId()));
                                }
                                OBAApi.getInstance().getVodOfferings(
                                        "tr-TR",
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        true,
                                        vodIds,
                                        null,
                                        null,
                                        null,
                                        null,
                                        new Offerings.GetListener() {
                                            @Override
                                            public void onSuccess(List<VodOffering> vodOfferings) {

                                                if (vodOfferings != null && vodOfferings.size() != 0) {
                                                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);

                                                    // Restores the order of the recommendation ids, as
                                                    // in the "Öne Çıkanlar" path.
                                                    List<VodOffering> vodOfferingList = orderVod(vodIds, vodOfferings);

                                                    RecyclerViewMoviesHorizontalAdapter watchListAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingList, false,false, "size_ozel");
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                                    holder.moviesRecycler.setLayoutManager(layoutManager);

                                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                                            .adapter(watchListAdapter)
                                                            .load(R.layout.skeleton_item)
                                                            .count(20)
                                                            .show();

                                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            skeletonScreen.hide();
                                                        }
                                                    }, 1000);

                                                    View.OnClickListener listener = new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                                            if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), SubCategoryActivity.class);
                                                            } else {
                                                                // Rows without subcategories open ForYouActivity.
                                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), ForYouActivity.class);
                                                            }
                                                        }
                                                    };
                                                    holder.allText.setOnClickListener(listener);
                                                    holder.allImage.setOnClickListener(listener);

                                                } else {
                                                    //Nothing Found
                                                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                                }

                                            }

                                            // Failures of either request are ignored here too,
                                            // leaving the row as inflated.
                                            @Override
                                            public void onFailure(int errorCode, String description) {

                                            }
                                        }
                                );
                            }
                            @Override
                            public void onFailure(int errorCode, String description) {

                            }
                        });

            }
            else {
                    // Stays null for guests and for users without parental control, and the null
                    // is passed to the request as is. Otherwise it holds the user's ratingLevel
                    // preference.
                    Integer ratingLevel=null;
                    boolean userParentControl = false;
                    // Only signed-in users are checked. Guests keep userParentControl false.
                    if(!App.getIsGuestUser()){
                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                // The preference name is compared with equals, so its case must
                                // match exactly. hasParentalControlStaticVod compares the same
                                // names with equalsIgnoreCase.
                                if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                    // parseBoolean gives true only for "true" in any case. Any
                                    // other value, including null, counts as parental control
                                    // being off.
                                    userParentControl = Boolean.parseBoolean(clientPreference.getValue());
                                    break;
                                }
                            }
                        }else {
                            userParentControl = false;
                        }
                        if (userParentControl) {
                            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                    && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                    if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.ratingLevel")) {
                                        // A value that is not a decimal integer makes
                                        // Integer.valueOf throw NumberFormatException, which
                                        // nothing here catches. If no ratingLevel preference
                                        // exists, ratingLevel stays null.
                                        ratingLevel = Integer.valueOf(clientPreference.getValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }


                    // Despite its name, this list is filled with service titles, matching what the
                    // series path sends.
                    List<String> serviceIds = new ArrayList<>();
                    //SERVICE LIST
                    List<VodService> serviceList = App.getGeneralInfo().getServiceList();

                    for (int i=0;i<serviceList.size();i++){
                        serviceIds.add(serviceList.get(i).getTitle());
                    }

                // This overload takes the row's value as a single category id and reports back
                // through StaticVod.GetListener. The user's ratingLevel is passed so the request
                // itself can limit ratings; no local filter runs afterwards.
                ERAApi.getInstance().getStaticVodMovies(
                        FinalInteger.VOD_DETAILS_PAGE,
                        serviceIds,
                        categories.get(holder.getAdapterPosition()).getValue(),
                        30,
                        null,
                        ratingLevel,
                        "MOBIL",
                        30,
                        1,
                        new StaticVod.GetListener() {
                            @Override
                            public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel,String categoryId) {

                                // Data counts as present only when the first group exists and has
                                // at least one StaticVOD. Groups after the first are never read.
                                if(eraStaticVodResponseModel!=null && eraStaticVodResponseModel.getReGroupList()!=null
                                        && eraStaticVodResponseModel.getReGroupList().size()!=0
                                        && eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD()!=null &&
                                        eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD().size()!=0){
                                    //Data Returned

                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.VISIBLE);
                                    List<StaticVOD> staticVOD = new ArrayList<>();

                                    // Null entries in the first group are dropped before reaching
                                    // the adapter.
                                    for (StaticVOD item : eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD()){
                                        if(item!=null){
                                            staticVOD.add(item);
                                        }

                                    }

                                    // Static VOD items are shown directly through the static-VOD
                                    // adapter, with no conversion to VodOffering.
                                    RecyclerViewMoviesHorizontalStaticVodAdapter watchListAdapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(context,staticVOD);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                                    holder.moviesRecycler.setLayoutManager(layoutManager);

                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                            .adapter(watchListAdapter)
                                            .load(R.layout.skeleton_item)
                                            .count(20)
                                            .show();
                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            skeletonScreen.hide();
                                        }
                                    }, 1000);

                                    View.OnClickListener listener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                            if (hasSubCategory.get(holder.getAdapterPosition())) {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), SubCategoryActivity.class);
                                            } else {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getName(), categories.get(holder.getAdapterPosition()).getValue(), MovieAllActivity.class);
                                            }
                                        }
                                    };
                                    holder.allText.setOnClickListener(listener);
                                    holder.allImage.setOnClickListener(listener);
                                }
                                else{
                                    //Data Not Found
                                    setContentVisibility(holder.allText,holder.allImage,holder.noContentText,View.GONE);
                                }

                            }

                            // On failure the row is left as inflated, with no no-content label.
                            @Override
                            public void onFailure(String description) {

                            }
                        });
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null categories list gives zero rows rather than an exception.
        int count=0;
        if(categories!=null){
            count=categories.size();
        }
        return count;
    }

    /**
     * Both values travel as the string extras "category_title" and "category_id". The id can be
     * null, for example for a "Türler" row without a value.
     */
    private void changeActivity(String name, String id, Class activity) {
        // The screen class is given raw, so any Activity class can be passed. The Intent targets
        // it explicitly within this app.
        Intent intent = new Intent(context, activity);
        intent.putExtra("category_title", name);
        intent.putExtra("category_id", id);
        context.startActivity(intent);
    }

    /**
     * VISIBLE shows the link and hides the no-content label. GONE hides the link and shows the
     * label. Any other value, such as INVISIBLE, is applied to the link and also hides the label.
     */
    private void setContentVisibility(TextView allText,ImageView allImage,TextView noContentText,int visibility){
        allText.setVisibility(visibility);
        allImage.setVisibility(visibility);
        if(visibility== View.GONE){
            noContentText.setVisibility(View.VISIBLE);
        }
        else{
            noContentText.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the row's views once at creation. The IDs must exist in
     * recyclerview_choose_series_item, or the lookups return null.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * title shows the row name, allText and allImage form the link to the full list, and
         * noContentText is shown when a request returns nothing.
         */
        TextView title,allText,noContentText;
        ImageView allImage;
        /**
         * Receives a new horizontal layout manager and child adapter from each successful bind.
         */
        RecyclerView moviesRecycler;

        SubCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView_recycler_choose_series_title);
            allText = itemView.findViewById(R.id.textView_recycler_choose_series_all);
            allImage = itemView.findViewById(R.id.imageView_recycler_choose_series_all);
            noContentText = itemView.findViewById(R.id.textView_choose_series_no_content);
            moviesRecycler = itemView.findViewById(R.id.recyclerView_recycler_choose_series);
        }
    }

    /**
     * Builds a new list of ten fixed genres on every call. Each has a path id, a display title, a
     * ttgCategoryPosition string and an icon. List order is the order shown in the "Türler" strip.
     */
    private List<TurlerModel>getTurler(){
        List<TurlerModel> turlerModels = new ArrayList<>();

        TurlerModel aksiyon = new TurlerModel();
        aksiyon.setId("/Secizle/Film/Aksiyonmacera");
        aksiyon.setTitle("Aksiyon-Macera");
        aksiyon.setTtgCategoryPosition("99529");
        aksiyon.setIcon(R.mipmap.aksiyon_macera);
        turlerModels.add(aksiyon);

        TurlerModel animasyon = new TurlerModel();
        animasyon.setId("/Secizle/Film/Animasyon");
        animasyon.setTitle("Animasyon");
        animasyon.setTtgCategoryPosition("99479");
        animasyon.setIcon(R.mipmap.animasyon);
        turlerModels.add(animasyon);

        TurlerModel bilimkurgu = new TurlerModel();
        bilimkurgu.setId("/Secizle/Film/Bilimkurgu");
        bilimkurgu.setTitle("Bilim-Kurgu");
        bilimkurgu.setTtgCategoryPosition("99459");
        bilimkurgu.setIcon(R.mipmap.bilim_kurgu);
        turlerModels.add(bilimkurgu);

        TurlerModel dram = new TurlerModel();
        dram.setId("/Secizle/Film/Dram");
        dram.setTitle("Dram");
        dram.setTtgCategoryPosition("99499");
        dram.setIcon(R.mipmap.dram);
        turlerModels.add(dram);

        TurlerModel gerilimkorku = new TurlerModel();
        gerilimkorku.setId("/Secizle/Film/Gerilimkorku");
        gerilimkorku.setTitle("Gerilim-Korku");
        gerilimkorku.setTtgCategoryPosition("99489");
        gerilimkorku.setIcon(R.mipmap.gerilim_korku);
        turlerModels.add(gerilimkorku);

        TurlerModel komedi = new TurlerModel();
        komedi.setId("/Secizle/Film/Komedi");
        komedi.setTitle("Komedi");
        komedi.setTtgCategoryPosition("99519");
        komedi.setIcon(R.mipmap.komedi);
        turlerModels.add(komedi);

        TurlerModel romantikkomedi = new TurlerModel();
        romantikkomedi.setId("/Secizle/Film/Romantikkomedi");
        romantikkomedi.setTitle("Romantik Komedi");
        romantikkomedi.setTtgCategoryPosition("99509");
        romantikkomedi.setIcon(R.mipmap.romantik_komedi);
        turlerModels.add(romantikkomedi);

        TurlerModel cocukaile = new TurlerModel();
        cocukaile.setId("/Secizle/Film/Cocukaile");
        cocukaile.setTitle("Çocuk-Aile");
        cocukaile.setTtgCategoryPosition("99469");
        cocukaile.setIcon(R.mipmap.cocuk_aile);
        turlerModels.add(cocukaile);

        TurlerModel festivalfilmleri = new TurlerModel();
        festivalfilmleri.setId("/Secizle/Film/Festivalfilmleri");
        festivalfilmleri.setTitle("Festival Filmleri");
        festivalfilmleri.setTtgCategoryPosition("99449");
        festivalfilmleri.setIcon(R.mipmap.festival_filmleri);
        turlerModels.add(festivalfilmleri);

        TurlerModel turkSineması = new TurlerModel();
        turkSineması.setId("/Secizle/Film/Turksinemasi");
        turkSineması.setTitle("Türk Sineması");
        turkSineması.setTtgCategoryPosition("99539");
        turkSineması.setIcon(R.mipmap.turk_sinemasi);
        turlerModels.add(turkSineması);

        return turlerModels;
    }

    /**
     * Returns the input list itself when the user is a guest, when the guest flag is null, or when
     * parental control is off. Otherwise it returns a new list of items whose ratingLevel is at or
     * below the user's level.
     */
    private List<StaticVOD> hasParentalControlStaticVod(List<StaticVOD> mVodList){
        boolean userParentControl = false;
        List<StaticVOD> filteredList=mVodList;
        // A null guest flag is treated like a guest, so no filtering happens.
        if (App.getIsGuestUser() != null && !App.getIsGuestUser()) {
            //user is not guest
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                    && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    // Here the preference name is compared ignoring case, unlike the final branch
                    // of onBindViewHolder.
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                        userParentControl = Boolean.parseBoolean(clientPreference.getValue());
                        break;
                    }
                }
            }
        }

        if (userParentControl) {
            // Defaults to 0 when parental control is on but there is no ratingLevel preference.
            // Only items rated 0 or below then pass.
            int ratingLevel = 0;
            //user is not guest
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                    && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                        // parseInt throws NumberFormatException on a non-numeric value, and
                        // nothing here catches it.
                        ratingLevel = Integer.parseInt(clientPreference.getValue());
                        break;
                    }
                }
            }
            filteredList = new ArrayList<>();
            for (int i=0;i<mVodList.size();i++){
                // The comparison is inclusive. With a user level of 13 and items rated 7, 13 and
                // 18, the first two are kept in their original order.
                if(mVodList.get(i).getRatingLevel() <=ratingLevel){
                    filteredList.add(mVodList.get(i));
                }
            }
        }
        return filteredList;
    }

    /**
     * Returns the offerings in the order of ids. Each id takes the first offering with an equal
     * vodId, and an id with no offering is skipped. Offerings whose id is not listed are left out.
     * For ids [B, A, C] and offerings [A, B, D] the result is [B, A], and the input list is left
     * holding [D].
     */
    private List<VodOffering> orderVod(List<String> ids,List<VodOffering> vodOfferingList){
        List<VodOffering> orderedList = new ArrayList<>();
        for (String id : ids){
            for(int i=0;i<vodOfferingList.size();i++){
                if(id.equals(vodOfferingList.get(i).getVodId())){
                    orderedList.add(vodOfferingList.get(i));
                    // Removing the match from the caller's list ensures each offering is placed
                    // once. A repeated id then matches a second offering with that id, if there is
                    // one. The break follows at once, so the shifted indices are never read.
                    vodOfferingList.remove(i);
                    break;
                }
            }
        }
        return orderedList;
    }
}
