/*
 * Builds a dashboard of four category rows, each with a title, an "all" text and image, a no-data
 * text and its own horizontal RecyclerView. onBindViewHolder picks each row's work by its
 * position. Row 0 builds channel ids from a general preference and the cached or freshly fetched
 * channel list. Rows 1 to 3 request VOD offerings through ERAApi and OBAApi and pass the results
 * to setRecyclerData. The rows share state read from App's general and user info. Several
 * callbacks compare a token captured at bind time with holder.bindToken, so a late reply is
 * dropped once the holder has been rebound or recycled.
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
import com.melveren.tivibucep.activity.lastadded.view.LastAddedActivity;
import com.melveren.tivibucep.activity.nowontv.view.NowOnTvActivity;
import com.melveren.tivibucep.activity.onecikanlar.view.OneCikanlarActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.era.Recommendations;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraMovieModel;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodService;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.storage.UserInfo;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewDashboardAdapter extends RecyclerView.Adapter<RecyclerViewDashboardAdapter.DashboardViewHolder> {

    /**
     * Row titles in display order. The index also selects the switch case in onBindViewHolder, so
     * titles and cases must stay in the same order, and getItemCount uses this size.
     */
    private List<String> categoryList = new ArrayList<String>();
    Context context;


    /**
     * Only fills the titles. Every data request happens at bind time, so each rebind of a row
     * requests its data again.
     */
    public RecyclerViewDashboardAdapter(Context context)
    {
        this.context = context;

        categoryList.add("TV'de Şimdi");
        categoryList.add("Öne Çıkanlar");
        categoryList.add("Son Eklenenler");
        categoryList.add("Kırmızı Halı");
    }


    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_choose_series_item,parent,false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        // A fresh object on each bind, captured by the async branches before their requests start
        // and compared again when the replies arrive.
        holder.bindToken = new Object();
        holder.dashboardRecyclerCategoryTitle.setText(categoryList.get(holder.getAdapterPosition()));
        // Both "all" controls get the same spoken label, for example "Kırmızı Halı, Tüm liste".
        holder.dashboardRecyclerCategoryAllText.setContentDescription(categoryList.get(holder.getAdapterPosition())+", Tüm liste");
        holder.dashboardRecyclerCategoryAllImage.setContentDescription(categoryList.get(holder.getAdapterPosition())+", Tüm liste");
        // A position above 3 matches no case, so only the title and the labels are set.
        switch (holder.getAdapterPosition())
        {

            case 0:

                // Stays empty when general info, its preference list or the channelDisplayPriority
                // entry is missing.
                String staticChannalIds = "";

                if(App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null)
                        for(int i=0;i<App.getGeneralInfo().getGeneralPreferences().size();i++)
                        {
                            // The loop does not break, so if the preference name occurs more than
                            // once, the last match wins.
                            if(App.getGeneralInfo().getGeneralPreferences().get(i).getName().equals("com.ericsson.iptv.portal.avalanche.system.channelDisplayPriority"))
                                staticChannalIds = App.getGeneralInfo().getGeneralPreferences().get(i).getValue();
                        }

                // The preference value is a comma-separated list of channel ids.
                String[] channelIdArray = staticChannalIds.split(",");
                List<String> fileFinalChannelIds = new ArrayList<>();
                
                // An "_HD" id replaces an already listed id without the suffix
                for(String cId: channelIdArray)
                {
                    // remove() drops only the first equal entry. Example "A,B,A_HD" gives [A],
                    // then [A,B], then [B,A_HD]. With "A_HD,A" both stay, as [A_HD,A], because an
                    // HD id seen first is never replaced. A repeated plain id moves to the end, so
                    // "A,B,A" gives [B,A].
                    if(fileFinalChannelIds.contains(cId.replace("_HD","")))
                        fileFinalChannelIds.remove(cId.replace("_HD",""));
                    
                    fileFinalChannelIds.add(cId);
                }

                // Filled in channel-list order, not in priority-string order. The break allows at
                // most one id per channel, matched case-insensitively but kept in the spelling of
                // the priority list.
                List<String> listFinalChannelIds = new ArrayList<>();

                if(App.getGeneralInfo() != null && App.getGeneralInfo().getChannelList()!= null)
                {
                    Log.d("kanallistesiboşmu","değil");
                    for(Channel channel: App.getGeneralInfo().getChannelList())
                    {
                        for(String c : fileFinalChannelIds)
                        {
                            if(channel.getChannelId().equalsIgnoreCase(c))
                            {
                                listFinalChannelIds.add(c);
                                break;
                            }
                        }
                    }
                }
                else
                {
                    // The channel request needs both the user id and the equipment id. Without
                    // them the error is logged and the row keeps an empty id list.
                    if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                            && App.getUserInfo().getCurrentUser().getUserId() != null
                            && App.getUserInfo().getCurrentEquipment() != null
                            && App.getUserInfo().getCurrentEquipment().getEquipmentId() != null)
                    {
                        OBAApi.getInstance().getChannels(App.getUserInfo().getCurrentUser().getUserId(),
                                        false,
                                        false,
                                        false,
                                        false,
                                        App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                new Channels.GetListener() {
                                    @Override
                                    public void onSuccess(List<Channel> channelList) {

                                        Log.d("kanallistesiboşmu","servisten döndü");
                                        // Caching the list makes later binds take the branch at
                                        // the channel-list check and skip this request.
                                        if(App.getGeneralInfo() != null)
                                            App.getGeneralInfo().setChannelList(channelList);

                                        // Appends to the same list object the enclosing bind
                                        // created, using the same matching rule as the cached
                                        // branch.
                                        for(Channel channel: channelList)
                                        {
                                            for(String c : fileFinalChannelIds)
                                            {
                                                if(channel.getChannelId().equalsIgnoreCase(c))
                                                {
                                                    listFinalChannelIds.add(c);
                                                    break;
                                                }
                                            }
                                        }
                                        // The row's adapter requested its programs when it was made, with no ids yet.
                                        holder.dashboardRecyclerCategoryRecycler.setAdapter(new RecyclerViewProgramsHorizontalAdapter(context, listFinalChannelIds));
                                    }

                                    // On failure no adapter is set. The delayed task below still
                                    // hides the placeholders.
                                    @Override
                                    public void onFailure(int errorCode, String errorMessage) {
                                    }
                                });
                    }
                    else
                        Log.e("errorLog","RecyclerViewDashboardAdapter onBindViewHolder: userID boş geliyor");
                }


                // When the channels come from the request above, listFinalChannelIds is still
                // empty here. It is filled later in onSuccess, which then sets an adapter of its own.
                RecyclerViewProgramsHorizontalAdapter fileOfferingHorizontalAdapter = new RecyclerViewProgramsHorizontalAdapter(context, listFinalChannelIds);
                // The layout manager is set before Skeleton.bind so the placeholder items are also
                // laid out horizontally.
                LinearLayoutManager linearLayoutManagerFile = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                holder.dashboardRecyclerCategoryRecycler.setLayoutManager(linearLayoutManagerFile);

                // show() installs a placeholder adapter of 20 skeleton_item views. hide() puts
                // fileOfferingHorizontalAdapter back.
                SkeletonScreen nowOnTvSkeletonItem = Skeleton.bind(holder.dashboardRecyclerCategoryRecycler)
                        .adapter(fileOfferingHorizontalAdapter)
                        .load(R.layout.skeleton_item)
                        .count(20) /// number of items in list
                        .show();
                // Taken right after show(), so this is the placeholder adapter. The delayed task
                // compares against it to find out whether onSuccess has since set its own adapter.
                RecyclerView.Adapter<?> nowOnTvSkeletonAdapter = holder.dashboardRecyclerCategoryRecycler.getAdapter();

                // The placeholders are hidden after 3000 ms, unless onSuccess has replaced them.
                holder.dashboardRecyclerCategoryRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calling hide() after onSuccess would put fileOfferingHorizontalAdapter
                        // back over the adapter that onSuccess installed.
                        if (holder.dashboardRecyclerCategoryRecycler.getAdapter() == nowOnTvSkeletonAdapter)
                            nowOnTvSkeletonItem.hide();
                    }
                }, 3000);

                View.OnClickListener nowClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the now-on-TV screen with no extras.
                        Intent intent = new Intent(context, NowOnTvActivity.class);
                        context.startActivity(intent);
                    }
                };

                holder.dashboardRecyclerCategoryAllText.setOnClickListener(nowClickListener);
                holder.dashboardRecyclerCategoryAllImage.setOnClickListener(nowClickListener);

                break;
            case 1:

                UserInfo userInfo = App.getUserInfo();
                String userId = null;
                // Captured before any request, so both callback levels compare against this bind's
                // token.
                final Object featuredToken = holder.bindToken;
                // The subscriber id serves as the ERA user id. If it is missing, no request is
                // sent and the row's no-data state is left as it was.
                if (userInfo != null && App.getUserInfo().getCurrentUser() != null &&
                        App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
                    userId = App.getUserInfo().getCurrentUser().getSubscriberId();
                }

                // The first matching preference wins because of the break. Without one,
                // "/Secizle/Film" is the category path.
                String prefLastAddedCategoryID = null;
                if (App.getGeneralInfo() != null && App.getGeneralInfo().getGeneralPreferences() != null)
                for (ClientPreference pref : App.getGeneralInfo().getGeneralPreferences()) {
                    if (pref.getName().equals("com.ericsson.iptv.portal.avalanche.mainMenuLastAddedCategory")) {
                        prefLastAddedCategoryID = pref.getValue();
                        break;
                    }
                }
                if(userId != null)
                ERAApi.getInstance().getReMovies(userId, FinalInteger.CONTENT_RELATED, null,
                        prefLastAddedCategoryID != null ? prefLastAddedCategoryID : "/Secizle/Film",
                        30,
                        FinalInteger.MOST_POPULAR, "MOBIL", new Recommendations.GetListener() {
                            @Override
                            public void onSuccess(EraMovieModel eraMovieModel) {
                                final List<String> vodListIds = new ArrayList<>();
                                List<String> vodList = new ArrayList<>();

                                // The ids are turned into strings in recommendation order.
                                // orderVod later restores this order, which the offering reply
                                // need not keep.
                                for (int j = 0; j < eraMovieModel.getReList().size(); j++) {
                                    vodListIds.add(String.valueOf(eraMovieModel.getReList().get(j).getVodId()));
                                }
                                // Titles of every known VOD service are sent with the offering
                                // request.
                                List<VodService> vodServiceList = App.getGeneralInfo().getServiceList();
                                for (int i = 0; i < vodServiceList.size(); i++) {
                                    vodList.add(vodServiceList.get(i).getTitle());
                                }

                                OBAApi.getInstance().getVodOfferings("tr-TR", true, "MOBIL", vodList,
                                        null, null, null,
                                        false, vodListIds, true, null,
                                        null, null, new Offerings.GetListener() {
                                            @Override
                                            public void onSuccess(List<VodOffering> vodOfferingList) {
                                                // A stale reply is dropped here, before orderVod
                                                // changes the list or any view is touched.
                                                if (holder.bindToken != featuredToken)
                                                    return;
                                                List<VodOffering> vodOfferingsList = orderVod(vodListIds, vodOfferingList);

                                                // An empty result shows the no-data text and hides
                                                // both "all" controls. Any item reverses this.
                                                holder.dashboardRecyclerCategoryNoData.setVisibility((vodOfferingsList.size() == 0) ?
                                                        View.VISIBLE : View.GONE);
                                                holder.dashboardRecyclerCategoryAllText.setVisibility((vodOfferingsList.size() == 0) ? View.GONE :
                                                        View.VISIBLE);
                                                holder.dashboardRecyclerCategoryAllImage.setVisibility((vodOfferingsList.size() == 0) ? View.GONE :
                                                        View.VISIBLE);
                                                // The row title, not a category path, is passed as
                                                // categoryId.
                                                setRecyclerData(holder, vodOfferingsList, false, "Öne Çıkanlar");


                                            }

                                            @Override
                                            public void onFailure(int errorCode, String errorMessage) {
                                                // Failure of the offering step and of the
                                                // recommendation step end in the same no-data state.
                                                showNoData(holder, featuredToken);
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                showNoData(holder, featuredToken);
                            }
                        });



                View.OnClickListener oneClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OneCikanlarActivity.class);
                        // The full list always uses "/Secizle/Film", whatever
                        // prefLastAddedCategoryID held.
                        intent.putExtra("category_title", "Öne Çıkanlar");
                        intent.putExtra("category_id", "/Secizle/Film");
                        context.startActivity(intent);
                    }
                };

                holder.dashboardRecyclerCategoryAllText.setOnClickListener(oneClickListener);
                holder.dashboardRecyclerCategoryAllImage.setOnClickListener(oneClickListener);

                break;
            case 2:

                // The same service-title list that row 1 builds, read without the null check of
                // the preference lookup.
                List<String> vodList = new ArrayList<>();
                List<VodService> vodServiceList = App.getGeneralInfo().getServiceList();
                for (int i = 0; i < vodServiceList.size(); i++) {
                    vodList.add(vodServiceList.get(i).getTitle());
                }
                // Only the failure path below compares this token. Success writes to the holder
                // directly.
                final Object lastAddedToken = holder.bindToken;
                // Requests offerings under "/Secizle/Film" with the filter expression "isNew EQ
                // true".
                OBAApi.getInstance().getVodOfferingsWithServiceId("tr-TR", true,
                        "MOBIL",
                        vodList,
                        1,
                        30,
                        "/Secizle/Film",
                        false,
                        null,
                        "isNew EQ true",
                        null,
                        null,
                        new Offerings.GetServiceIdListener() {
                            @Override
                            public void onSuccess(List<VodOffering> vodOfferingList) {
                                // Same visibility rule as row 1: an empty list shows no-data and
                                // hides the "all" controls.
                                holder.dashboardRecyclerCategoryNoData.setVisibility((vodOfferingList.size() == 0) ?
                                        View.VISIBLE : View.GONE);
                                holder.dashboardRecyclerCategoryAllText.setVisibility((vodOfferingList.size() == 0) ? View.GONE :
                                        View.VISIBLE);
                                holder.dashboardRecyclerCategoryAllImage.setVisibility((vodOfferingList.size() == 0) ? View.GONE :
                                        View.VISIBLE);
                                setRecyclerData(holder, vodOfferingList, false, "Son Eklenenler");


                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                showNoData(holder, lastAddedToken);
                            }
                        });

               // Opens LastAddedActivity with this row's title and the film category path.
               View.OnClickListener lastAddedClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LastAddedActivity.class);
                        intent.putExtra("category_title", "Son Eklenenler");
                        intent.putExtra("category_id", "/Secizle/Film");
                        context.startActivity(intent);
                    }
                };

                holder.dashboardRecyclerCategoryAllText.setOnClickListener(lastAddedClickListener);
                holder.dashboardRecyclerCategoryAllImage.setOnClickListener(lastAddedClickListener);

                break;
            case 3:

                // Passes null for the service list, 100 in place of row 2's 30, the red-carpet
                // path and no filter expression.
                OBAApi.getInstance().getVodOfferingsWithServiceId("tr-TR", true,
                        "MOBIL",
                        null,
                        1,
                        100,
                        "/Secizle/Film/Kirmizihali",
                        false,
                        null,
                        null,
                        null,
                        null,
                        new Offerings.GetServiceIdListener() {
                            @Override
                            public void onSuccess(List<VodOffering> vodOfferingList) {

                                holder.dashboardRecyclerCategoryNoData.setVisibility((vodOfferingList.size() == 0) ?
                                        View.VISIBLE : View.GONE);
                                holder.dashboardRecyclerCategoryAllText.setVisibility((vodOfferingList.size() == 0) ? View.GONE :
                                        View.VISIBLE);
                                holder.dashboardRecyclerCategoryAllImage.setVisibility((vodOfferingList.size() == 0) ? View.GONE :
                                        View.VISIBLE);

                                setRecyclerData(holder, vodOfferingList, false, "Kırmızı Halı");


                            }

                            // On failure the row is left unchanged, with no no-data text shown.
                            @Override
                            public void onFailure(int errorCode, String errorMessage) {

                            }
                        });

                View.OnClickListener redCarpetClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reuses LastAddedActivity, with the red-carpet title and path as extras.
                        Intent intent = new Intent(context, LastAddedActivity.class);
                        intent.putExtra("category_title", "Kırmızı Halı");
                        intent.putExtra("category_id", "/Secizle/Film/Kirmizihali");
                        context.startActivity(intent);
                    }
                };

                holder.dashboardRecyclerCategoryAllText.setOnClickListener(redCarpetClickListener);
                holder.dashboardRecyclerCategoryAllImage.setOnClickListener(redCarpetClickListener);

                break;

        }

    }

    /**
     * Installs a movie adapter behind a 20-item skeleton and swaps it in after 500 ms. The last
     * argument is passed on as the adapter's category id.
     */
    private void setRecyclerData(DashboardViewHolder holder, List<VodOffering> vodOfferingList, boolean isEditEnable, String categoryId)
    {
        RecyclerViewMoviesHorizontalAdapter movieHorizontalAdapter;
        // "İzlediklerim" forces the edit flag to true. The three calls in this class pass row
        // titles and false, so they take the else branch.
        if(categoryId.equals("İzlediklerim"))
            movieHorizontalAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingList, true, false, categoryId);
        else
            movieHorizontalAdapter = new RecyclerViewMoviesHorizontalAdapter(context, vodOfferingList, isEditEnable, false, categoryId);
        // A new layout manager replaces any earlier one on this row's RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.dashboardRecyclerCategoryRecycler.setLayoutManager(linearLayoutManager);

        SkeletonScreen skeletonScreen = Skeleton.bind(holder.dashboardRecyclerCategoryRecycler)
                .adapter(movieHorizontalAdapter)
                .load(R.layout.skeleton_item)
                .count(20) /// number of items in list
                .show();

        // Unlike row 0, the task hides unconditionally. hide() installs movieHorizontalAdapter,
        // even if a newer call has bound the row since.
        holder.dashboardRecyclerCategoryRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 500);
    }

    @Override
    public int getItemCount() {
        // Always 4, one row per title.
        return categoryList.size();
    }

    @Override
    public void onViewRecycled(@NonNull DashboardViewHolder holder) {
        super.onViewRecycled(holder);
        // After this, every token captured earlier differs from holder.bindToken, so its callbacks
        // return early.
        holder.bindToken = null;
    }

    // Shows the no-data text and hides both "all" controls, if the holder still shows the same bind.
    private void showNoData(DashboardViewHolder holder, Object token) {
        // Identity comparison. A token from an older bind, or a null token after recycling, stops
        // the update.
        if (holder.bindToken != token)
            return;
        holder.dashboardRecyclerCategoryNoData.setVisibility(View.VISIBLE);
        holder.dashboardRecyclerCategoryAllText.setVisibility(View.GONE);
        holder.dashboardRecyclerCategoryAllImage.setVisibility(View.GONE);
    }

    /**
     * Looks up the row's views once per holder. bindToken is its only mutable state.
     */
    class DashboardViewHolder extends RecyclerView.ViewHolder
    {
        TextView dashboardRecyclerCategoryTitle, dashboardRecyclerCategoryAllText, dashboardRecyclerCategoryNoData;
        ImageView dashboardRecyclerCategoryAllImage;
        RecyclerView dashboardRecyclerCategoryRecycler;
        // Replaced on every bind and cleared on recycle, so late replies can tell they belong to an older bind.
        Object bindToken;
        DashboardViewHolder(@NonNull View itemView) {
            super(itemView);

            dashboardRecyclerCategoryTitle = itemView.findViewById(R.id.textView_recycler_choose_series_title);
            dashboardRecyclerCategoryAllText = itemView.findViewById(R.id.textView_recycler_choose_series_all);
            dashboardRecyclerCategoryAllImage = itemView.findViewById(R.id.imageView_recycler_choose_series_all);
            dashboardRecyclerCategoryRecycler = itemView.findViewById(R.id.recyclerView_recycler_choose_series);
            dashboardRecyclerCategoryNoData = itemView.findViewById(R.id.textView_choose_series_no_content);
        }
    }

    // Returns the offerings in the order of the given ids; matched offerings are removed from the source list
    private List<VodOffering> orderVod(List<String> idList, List<VodOffering> vodOfferingList) {
        // Example: ids [7,3,9] and offerings with ids [3,9,5]. 7 matches nothing; 3 matches at
        // index 0 and is removed, leaving [9,5]; 9 matches, leaving [5]. The result is [3,9], and
        // 5 is dropped because no id names it.
        List<VodOffering> listOfVod = new ArrayList<>();
        for (String idForVod : idList) {
            // Calling remove(k) and then break keeps the index loop valid. Each offering is used
            // at most once, so a repeated id picks up the next offering with the same id.
            for (int k = 0; k < vodOfferingList.size(); k++) {
                if (idForVod.equals(vodOfferingList.get(k).getVodId())) {
                    listOfVod.add(vodOfferingList.get(k));
                    vodOfferingList.remove(k);
                    break;
                }
            }
        }
        return listOfVod;
    }

}
