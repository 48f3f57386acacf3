/*
 * Binds each VOD category to a row with a title, a "Tüm Liste" link and a horizontal strip of
 * titles that is loaded over the network for that row. One of three paths runs per category. A
 * category titled "Öne Çıkanlar" asks the recommendation service for ids, then resolves them
 * through an offerings lookup. A category with subcategories requests static VOD for all
 * subcategory ids at once. Any other category requests static VOD for its own id, with an optional
 * rating limit. On success each path installs an inner adapter behind a skeleton placeholder and
 * wires the link to open a listing activity; empty results and failures hide the link and show the
 * no-content text through setContentVisibility.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.melveren.tivibucep.retrofit.model.ReGroupList;
import com.melveren.tivibucep.retrofit.model.ReList;
import com.melveren.tivibucep.retrofit.model.StaticVOD;
import com.melveren.tivibucep.retrofit.model.VodCategory;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewCategorySeriesAdapter extends RecyclerView.Adapter<RecyclerViewCategorySeriesAdapter.SubCategoryViewHolder> {

    /**
     * Rows map one-to-one to this list. A null list yields zero rows. Click handlers and isBoundTo
     * index into it by the holder's current position, so it must stay in step with what the
     * RecyclerView was told.
     */
    private List<VodCategory> categories;
    /**
     * Used to build the inner adapters and layout managers and to start activities in
     * changeActivity.
     */
    private Context context;

    public RecyclerViewCategorySeriesAdapter(Context context, List<VodCategory> categories) {
        this.categories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public SubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_choose_series_item, parent, false);
        return new SubCategoryViewHolder(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewCategorySeriesAdapter.SubCategoryViewHolder holder, int position) {
        holder.title.setText(categories.get(holder.getAdapterPosition()).getTitle());
        holder.allText.setText("Tüm Liste");
        // Both link views get the category title plus the list label, so a screen reader names
        // which category's full list each one opens.
        holder.allImage.setContentDescription(categories.get(holder.getAdapterPosition()).getTitle()+", Tüm liste");
        holder.allText.setContentDescription(categories.get(holder.getAdapterPosition()).getTitle()+", Tüm liste");
        // The match ignores case. A category with this title never uses the static VOD requests
        // below, whether or not it has subcategories.
        if (categories.get(holder.getAdapterPosition()).getTitle().equalsIgnoreCase("Öne Çıkanlar")) {
            String userId = App.getUserInfo().getCurrentUser().getSubscriberId();
            // The category id goes into the recommendation request. Only the vod ids from the
            // reply are used, and they feed the second request below.
            ERAApi.getInstance().getReMovies(userId, FinalInteger.CONTENT_RELATED, null, categories.get(holder.getAdapterPosition()).getId(), 30, FinalInteger.MOST_POPULAR, "MOBIL", new Recommendations.GetListener() {
                @Override
                public void onSuccess(EraMovieModel eraMovieModel) {
                    // Ids are kept in the order the recommendations return them and turned into
                    // strings for the offerings request.
                    List<String> movieIds = new ArrayList<>();

                    for (ReList item : eraMovieModel.getReList()) {
                        movieIds.add(String.valueOf(item.getVodId()));
                    }
                    // Second, chained request. The strip is filled only after both requests
                    // succeed; a failure of either one ends in the same hidden-link state.
                    OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, true, movieIds, null, null, null, null, new Offerings.GetListener() {
                        @Override
                        public void onSuccess(List<VodOffering> vodOfferings) {
                            // A null or empty offerings list hides the link and shows the
                            // no-content text instead of an empty strip.
                            if (vodOfferings != null && vodOfferings.size() != 0) {
                                setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);

                                RecyclerViewMoviesHorizontalAdapter adapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferings, false, false);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                holder.moviesRecycler.setLayoutManager(layoutManager);
                                // The skeleton shows 20 placeholder items from skeleton_item in
                                // place of the real adapter. The adapter passed here takes over
                                // once the skeleton is hidden.
                                final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                        .adapter(adapter)
                                        .load(R.layout.skeleton_item)
                                        .count(20)
                                        .show();
                                // The placeholder is dropped after a fixed 1000 ms, not when the
                                // data is ready. The data is already loaded at this point, so the
                                // delay only controls when the real items appear.
                                holder.moviesRecycler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        skeletonScreen.hide();
                                    }
                                }, 1000);

                                // The listener reads the holder's position at click time rather
                                // than capturing it at bind time. A recycled row therefore opens
                                // whatever category it shows now, and a detached row ignores the
                                // click.
                                View.OnClickListener onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                        // Categories with subcategories open SubCategoryActivity;
                                        // the others open OneCikanlarActivity.
                                        if (categories.get(holder.getAdapterPosition()).getHasSubCategories()) {
                                            changeActivity(categories.get(holder.getAdapterPosition()).getTitle(), categories.get(holder.getAdapterPosition()).getId(), SubCategoryActivity.class);
                                        } else {
                                            changeActivity(categories.get(holder.getAdapterPosition()).getTitle(), categories.get(holder.getAdapterPosition()).getId(), OneCikanlarActivity.class);
                                        }
                                    }
                                };
                                holder.allText.setOnClickListener(onClickListener);
                                holder.allImage.setOnClickListener(onClickListener);
                            } else {
                                setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            // The adapter is cleared so that a recycled row does not keep showing
                            // the strip of the category it displayed before.
                            holder.moviesRecycler.setAdapter(null);
                            setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    holder.moviesRecycler.setAdapter(null);
                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                }
            });
        } else {
            // This loop assumes getSubCategories is non-null whenever getHasSubCategories is true.
            if (categories.get(holder.getAdapterPosition()).getHasSubCategories()) {
                List<String> ids = new ArrayList<>();

                for (VodCategory category : categories.get(holder.getAdapterPosition()).getSubCategories()) {
                    ids.add(category.getId());
                }
                List<String> services = new ArrayList<>();
                // Titles of every service in the app-wide general info are sent with the request.
                // The leaf-category path below builds the same list.
                List<VodService> serviceList = App.getGeneralInfo().getServiceList();
                for (int i = 0; i < serviceList.size(); i++) {
                    services.add(serviceList.get(i).getTitle());
                }

                // A single request covers all subcategory ids gathered above.
                ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE, services, ids, 1, null, null, "MOBIL", null, null, new StaticVodSeries.GetListener() {
                    @Override
                    public void onSuccess(EraStaticVodResponseModel staticVodResponseModel, List<String> categoryIds) {
                        // A null or empty response here hides the link and shows the no-content
                        // text.
                        if (staticVodResponseModel != null && staticVodResponseModel.getReGroupList() != null && staticVodResponseModel.getReGroupList().size() != 0) {
                            setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);

                            List<StaticVOD> movieList = new ArrayList<>();
                            // Only the first title of each returned group enters the strip, so the
                            // strip holds one entry per group. Groups with a null or empty list
                            // are skipped.
                            for (ReGroupList item : staticVodResponseModel.getReGroupList()) {
                                if (item.getStaticVOD() != null && !item.getStaticVOD().isEmpty())
                                    movieList.add(item.getStaticVOD().get(0));
                            }
                            // For example, returned groups holding 5, 0 and 3 titles give a strip
                            // of 2 items: the first title of the first and third groups.
                            RecyclerViewMoviesHorizontalStaticVodAdapter adapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(context, movieList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                            holder.moviesRecycler.setLayoutManager(layoutManager);
                            final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                    .adapter(adapter)
                                    .load(R.layout.skeleton_item)
                                    .count(20)
                                    .show();
                            holder.moviesRecycler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    skeletonScreen.hide();
                                }
                            }, 1000);

                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                    // On this path the link always opens MovieAllSeriesActivity.
                                    changeActivity(categories.get(holder.getAdapterPosition()).getTitle(), categories.get(holder.getAdapterPosition()).getId(), MovieAllSeriesActivity.class);
                                }
                            };
                            holder.allText.setOnClickListener(onClickListener);
                            holder.allImage.setOnClickListener(onClickListener);
                        } else {
                            // An empty reply also clears the strip, so stale items from a recycled
                            // row are not left visible.
                            holder.moviesRecycler.setAdapter(null);
                            setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        holder.moviesRecycler.setAdapter(null);
                        setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                    }
                });
            } else {
                // The rating limit is only sent when the user has parental control enabled
                Integer ratingLevel = null;
                // Guest users skip both preference scans, so ratingLevel stays null for them.
                if (!App.getIsGuestUser()) {
                    // The flag stays false when the current user, their preference list or the
                    // entry is missing. Boolean.parseBoolean is true only for the text "true",
                    // ignoring case.
                    boolean usingParentalControl = false;
                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                        for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                            // The first preference with this name wins because of the break.
                            if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                usingParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                                break;
                            }
                        }
                    }

                    // The rating is read only after the flag is found true. For example, "true"
                    // with a rating of "13" sends 13; "false" sends null whatever the rating says.
                    // Integer.valueOf throws NumberFormatException on a non-numeric value.
                    if (usingParentalControl && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                        for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                            if (clientPreference.getName().equals("com.ericsson.iptv.portal.user.ratingLevel")) {
                                ratingLevel = Integer.valueOf(clientPreference.getValue());
                                break;
                            }
                        }
                    }
                }

                List<String> services = new ArrayList<>();
                List<VodService> serviceList = App.getGeneralInfo().getServiceList();
                for (int i = 0; i < serviceList.size(); i++) {
                    services.add(serviceList.get(i).getTitle());
                }

                // The id is captured at request time so the callbacks can check, through
                // isBoundTo, that the holder still shows this category.
                final String requestedId = categories.get(holder.getAdapterPosition()).getId();
                ERAApi.getInstance().getStaticVodMovies(FinalInteger.VOD_DETAILS_PAGE,
                        services, categories.get(holder.getAdapterPosition()).getId(),
                        10, null, ratingLevel, "MOBIL", 100, 1, new StaticVod.GetListener() {
                            @Override
                            public void onSuccess(EraStaticVodResponseModel eraStaticVodResponseModel, String id) {
                                // If the row was recycled to another category or removed while the
                                // request was running, the reply is dropped without touching the
                                // views.
                                if (!isBoundTo(holder, requestedId)) return;
                                if (eraStaticVodResponseModel != null && eraStaticVodResponseModel.getReGroupList() != null &&
                                        eraStaticVodResponseModel.getReGroupList().size() != 0 &&
                                        eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD() != null &&
                                        eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD().size() != 0) {
                                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.VISIBLE);
                                    List<StaticVOD> movieList = new ArrayList<>();
                                    // Only the first group's titles are used, with null entries
                                    // filtered out. For example, [a, null, b] gives a strip of 2.
                                    for (StaticVOD item : eraStaticVodResponseModel.getReGroupList().get(0).getStaticVOD()) {
                                        if (item != null) {
                                            movieList.add(item);
                                        }
                                    }

                                    RecyclerViewMoviesHorizontalStaticVodAdapter adapter = new RecyclerViewMoviesHorizontalStaticVodAdapter(context, movieList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                                    holder.moviesRecycler.setLayoutManager(layoutManager);
                                    final SkeletonScreen skeletonScreen = Skeleton.bind(holder.moviesRecycler)
                                            .adapter(adapter)
                                            .load(R.layout.skeleton_item)
                                            .count(20)
                                            .show();
                                    holder.moviesRecycler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            skeletonScreen.hide();
                                        }
                                    }, 1000);

                                    View.OnClickListener onClickListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                            // The flag is read again at click time. A category
                                            // that still has no subcategories then opens
                                            // MovieAllActivity.
                                            if (categories.get(holder.getAdapterPosition()).getHasSubCategories()) {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getTitle(),
                                                        categories.get(holder.getAdapterPosition()).getId(),
                                                        SubCategoryActivity.class);
                                            } else {
                                                changeActivity(categories.get(holder.getAdapterPosition()).getTitle(),
                                                        categories.get(holder.getAdapterPosition()).getId(),
                                                        MovieAllActivity.class);
                                            }
                                        }
                                    };
                                    holder.allText.setOnClickListener(onClickListener);
                                    holder.allImage.setOnClickListener(onClickListener);
                                } else {
                                    // An empty reply only swaps the link for the no-content text;
                                    // the adapter already on the strip is not cleared here.
                                    setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {
                                // Failures get the same recycled-row check before the strip is
                                // cleared.
                                if (!isBoundTo(holder, requestedId)) return;
                                holder.moviesRecycler.setAdapter(null);
                                setContentVisibility(holder.allText, holder.allImage, holder.noContentText, View.GONE);
                            }
                        });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (categories != null)
            return categories.size();

        return 0;
    }

    /**
     * Looks up the row's five views once when the row is created. Every bind reconfigures them,
     * because holders are reused across categories.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title, allText, noContentText;
        ImageView allImage;
        RecyclerView moviesRecycler;

        SubCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView_recycler_choose_series_title);
            allText = itemView.findViewById(R.id.textView_recycler_choose_series_all);
            allImage = itemView.findViewById(R.id.imageView_recycler_choose_series_all);
            noContentText = itemView.findViewById(R.id.textView_choose_series_no_content);
            moviesRecycler = itemView.findViewById(R.id.recyclerView_recycler_choose_series);
        }
    }

    /**
     * Passes the title and id as the "category_title" and "category_id" extras and starts the
     * activity from the adapter's context.
     */
    private void changeActivity(String categoryTitle, String categoryId, Class classz) {
        Intent intent = new Intent(context, classz);
        intent.putExtra("category_title", categoryTitle);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    /**
     * The link views take the given visibility, and the no-content text takes the opposite. GONE
     * shows the no-content text; VISIBLE, or any other value, hides it.
     */
    private void setContentVisibility(TextView allText, ImageView allImage, TextView noContentText, int visibility) {
        allText.setVisibility(visibility);
        allImage.setVisibility(visibility);
        noContentText.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * True only while the holder has a position and the category at that position has the given
     * id. TextUtils.equals treats two nulls as equal.
     */
    private boolean isBoundTo(SubCategoryViewHolder holder, String categoryId) {
        int current = holder.getAdapterPosition();
        return current != RecyclerView.NO_POSITION && TextUtils.equals(categories.get(current).getId(), categoryId);
    }

}
