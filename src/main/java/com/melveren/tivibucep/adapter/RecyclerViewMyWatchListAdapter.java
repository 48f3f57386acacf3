/*
 * Shows up to ten VOD offerings the user has bookmarked, newest bookmark first, as poster tiles
 * sized from the screen width. The constructor starts getDatas. getDatas takes the VOD bookmarks
 * from the user info held by App, requests the matching offerings from the server, and on reply
 * replaces pageContentList and refreshes the list. The hosting context must be a
 * MyWatchListActivity, which is told whether to show its no-content view, and each holder casts it
 * to BaseActivity to read the screen size. A tile's price icon is hidden for free offerings and
 * for ones the user has rented, and tapping a poster opens the movie detail screen.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecyclerViewMyWatchListAdapter extends RecyclerView.Adapter<RecyclerViewMyWatchListAdapter.MoviesViewHolder> {

    private final Context context;
    private List<VodOffering> pageContentList;
    private List<Object> favoritesList;
    /**
     * Offering ids of VOD bookmarks, unique and newest first. getDatas fills it, and it sets both
     * the request filter and the display order.
     */
    ArrayList<String> innerArrayBookmark = new ArrayList<>();
    /**
     * Tile size last computed by a view holder: a quarter of the screen width, with a height 1.5
     * times that.
     */
    int widthImageResize;
    int heightImageResize;


    public RecyclerViewMyWatchListAdapter(Context context, List<VodOffering> offeringList) {
        this.context = context;
        // This list is shown until the request in getDatas returns, and the server reply then
        // replaces it.
        this.pageContentList = offeringList;

        favoritesList = new ArrayList<>();
        getDatas();
    }

    @NonNull
    @Override
    public MoviesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, viewGroup, false);
        return new RecyclerViewMyWatchListAdapter.MoviesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MoviesViewHolder holder, int position) {

        holder.horizontalRecyclerViewMovieImage.setContentDescription(pageContentList.get(holder.getAdapterPosition()).getTitle());
        Utils.setCustomImageViewLoad(context, pageContentList.get(holder.getAdapterPosition()).getPosterUrl(), holder.horizontalRecyclerViewMovieImage, holder.horizontalLayout);

        // Free offerings, whose price amount is 0, never show the price icon.
        if (pageContentList.get(holder.getAdapterPosition()).getPrice().getAmount().floatValue() == 0f) {
            holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
        } else {
            // With no rentals on record, every priced offering shows the icon.
            if (App.getUserInfo().getRentalList() == null || App.getUserInfo().getRentalList().size() == 0 ) {
                holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
            } else {
                // The loop ends with the icon hidden if any rental's VOD id matches this offering,
                // ignoring case, and visible otherwise. Each non-matching rental sets it visible
                // again until a match breaks out of the loop.
                for (VodRental vodRental : App.getUserInfo().getRentalList()) {
                    if (vodRental.getVodId().equalsIgnoreCase(pageContentList.get(holder.getAdapterPosition()).getVodId())) {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                        break;
                    }
                    holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not bind time, so the tile opens the
                // offering it currently shows. NO_POSITION means the holder has left the list.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("vod_id", pageContentList.get(holder.getAdapterPosition()).getVodId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (pageContentList != null && pageContentList.size() != 0) {
            // At most ten tiles are shown, e.g. 14 offerings give 10, and a null or empty list
            // gives 0.
            if (pageContentList.size() <= 10) {
                return pageContentList.size();
            }
            return 10;
        } else {
            return 0;
        }
    }

    class MoviesViewHolder extends RecyclerView.ViewHolder {
        ImageView horizontalRecyclerViewMovieImagePLay;
        ImageView horizontalRecyclerViewMovieImage;
        ImageView horizontalRecyclerViewTlIcon;
        ImageView horizontalRecyclerViewFavIcon;
        TextView horizontalRecyclerViewTitle;
        ConstraintLayout horizontalLayout;

        MoviesViewHolder(@NonNull View itemView) {
            super(itemView);
            this.horizontalLayout = (ConstraintLayout) itemView.findViewById(R.id.horizontal_item_layout);

            // The context must be a BaseActivity for this cast. On a screen 1080 pixels wide the
            // tile becomes 270 wide and 405 high, and integer division drops any remainder.
            WindowManager wm = ((BaseActivity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            widthImageResize = outSize.x / 4;
            horizontalLayout.getLayoutParams().width = widthImageResize;
            heightImageResize = widthImageResize * 3 / 2;
            horizontalLayout.getLayoutParams().height = heightImageResize;
            this.horizontalRecyclerViewTitle = (TextView) itemView.findViewById(R.id.textView_recyclerview_movies_horizontal_title);
            this.horizontalRecyclerViewMovieImage = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            this.horizontalRecyclerViewTlIcon = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            this.horizontalRecyclerViewMovieImagePLay = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_play);
            this.horizontalRecyclerViewFavIcon = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);

        }
    }


    /**
     * Builds the bookmark order and requests the offerings. It clears innerArrayBookmark first, so
     * calling it again does not append the ids twice.
     */
    private void getDatas() {
        List<Bookmark> tempArrayBookmark = new ArrayList<Bookmark>();
        if(App.getUserInfo().getBookmarkList() != null && App.getUserInfo().getBookmarkList().size() != 0){
            List<Bookmark> bookmarkList = App.getUserInfo().getBookmarkList();
            // Collect VOD bookmarks
            for (int i = 0; i < bookmarkList.size(); i++) {
                if(bookmarkList.get(i).getType().equals("VOD")) {
                    tempArrayBookmark.add(bookmarkList.get(i));
                }
            }
        }
        // Sorting by creation time ascending and then reversing puts the newest bookmark first.
        Collections.sort(tempArrayBookmark, new Comparator<Bookmark>() {
            @Override
            public int compare(Bookmark p1, Bookmark p2) {
                return p1.getCreationTime().compareTo(p2.getCreationTime());
            }
        });
        Collections.reverse(tempArrayBookmark);
        innerArrayBookmark.clear();
        // A repeated offering id keeps only its first, newest occurrence, e.g. bookmarks A
        // (newest), B, A (oldest) give A, B.
        for (Bookmark bookmark : tempArrayBookmark) {
            if (!innerArrayBookmark.contains(bookmark.getOfferingId()))
                innerArrayBookmark.add(bookmark.getOfferingId());
        }
        if(innerArrayBookmark.size() != 0){
            // Passes the ordered ids as the filter. Only the language, the id list and one true
            // flag are set, and the remaining arguments are null.
            OBAApi.getInstance().getVodOfferings("tr-TR", null, null, null, null, null, null, true, innerArrayBookmark, null, null, null, null, new Offerings.GetListener() {
                @Override
                public void onSuccess(List<VodOffering> list) {
                    List<VodOffering> tempHomePageVodOfferings = new ArrayList<VodOffering>();
                    if(list !=null && list.size() != 0){
                        ((MyWatchListActivity) context).setWatchedBeforeNoContent(View.GONE);
                        List<VodOffering> tempAvailableOfferings = new ArrayList<VodOffering>();
                        for (int i = 0; i < list.size(); i++) {
                            // Offerings whose viewing window has already ended are dropped.
                            if(list.get(i).getViewingWindowRange().getStopTime() > System.currentTimeMillis()) {
                                tempAvailableOfferings.add(list.get(i));
                            }
                        }

                        // Set sequence depends on bookmark list
                        for (String item : innerArrayBookmark) {
                            // The list is rebuilt in bookmark order and the order of the server
                            // reply is not used. A bookmarked id with no available offering is
                            // skipped.
                            for (VodOffering vodOffering : tempAvailableOfferings) {
                                if (item.equals(vodOffering.getVodId())) {
                                    tempHomePageVodOfferings.add(vodOffering) ;
                                    break;
                                }
                            }
                        }

                        pageContentList = tempHomePageVodOfferings;

                        notifyDataSetChanged();

                    }else {
                        ((MyWatchListActivity) context).setWatchedBeforeNoContent(View.VISIBLE);
                    }
                    // The list is replaced in both branches, so after an empty reply it is empty
                    // and getItemCount returns 0.
                    pageContentList = tempHomePageVodOfferings;
                    notifyDataSetChanged();
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }else {
            ((MyWatchListActivity) context).setWatchedBeforeNoContent(View.VISIBLE);
        }
        // Refreshes at once with pageContentList as it stands. The server reply, if any, arrives
        // later through the listener.
        notifyDataSetChanged();
    }
}
