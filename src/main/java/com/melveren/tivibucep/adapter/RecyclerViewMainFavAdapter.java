/*
 * Shows up to ten favourite items in a horizontal strip, where each item is either a VodOffering
 * (a poster card) or a ProgramDetailed (an image with a title). For a paid offering, binding
 * checks the user's rental list held by App to decide whether to show the rental icon. It asks the
 * hosting BaseActivity whether the item is a favourite to show the heart icon. Tapping the image
 * opens MovieDetailActivity with the vod id, or ProgramDetailActivity with the programme and
 * channel ids. The context must be a BaseActivity, because both the holder constructor and binding
 * cast it.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.moviedetail.view.MovieDetailActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodRental;
import com.melveren.tivibucep.util.Utils;

import java.util.List;

public class RecyclerViewMainFavAdapter extends RecyclerView.Adapter<RecyclerViewMainFavAdapter.FavViewHolder> {

    /**
     * Holds mixed element types. Only VodOffering and ProgramDetailed are drawn; any other element
     * type leaves its card unbound.
     */
    private List<Object> favoritesList;
    private Context context;
    int widthImageResize;
    int heightImageResize;

    public RecyclerViewMainFavAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerViewMainFavAdapter.FavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        return new RecyclerViewMainFavAdapter.FavViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FavViewHolder holder, int position) {
        // Stays null until setData is called, and getItemCount then returns 0, so binding is not
        // reached before data arrives.
        if (favoritesList != null && favoritesList.size() != 0) {
            if (favoritesList.get(holder.getAdapterPosition()) instanceof VodOffering) {
                VodOffering favoriteItem = (VodOffering) favoritesList.get(holder.getAdapterPosition());
                holder.horizontalRecyclerViewMovieImage.setContentDescription(favoriteItem.getTitle());
                holder.horizontalRecyclerViewTitle.setVisibility(View.GONE);
                Utils.setCustomImageViewLoad(context, favoriteItem.getPosterUrl(), holder.horizontalRecyclerViewMovieImage, holder.horizontalLayout);
                // A zero price hides the rental icon outright. Any other price shows it unless the
                // rental list holds the same vod id.
                if (favoriteItem.getPrice().getAmount().floatValue() != 0f) {
                    if (App.getUserInfo().getRentalList() != null && App.getUserInfo().getRentalList().size() != 0) {
                        // Each non-matching rental sets the icon visible again until a match hides
                        // it and stops the loop. For rentals [A, B] and vod B, the icon goes
                        // visible after A, then hidden at B.
                        for (VodRental vodRental : App.getUserInfo().getRentalList()) {
                            if (vodRental.getVodId().equalsIgnoreCase(favoriteItem.getVodId())) {
                                holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                                break;
                            } else {
                                holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.horizontalRecyclerViewTlIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                }


                // favoriteItem is captured by the listener, so the tap opens the offering that was
                // bound here, even if the list changes later.
                holder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent movieDetailActivityIntent = new Intent(RecyclerViewMainFavAdapter.this.context, MovieDetailActivity.class);
                        movieDetailActivityIntent.putExtra("vod_id", favoriteItem.getVodId());
                        RecyclerViewMainFavAdapter.this.context.startActivity(movieDetailActivityIntent);
                    }
                });

                // The cast throws ClassCastException unless the adapter was built with a
                // BaseActivity as its context.
                if (((BaseActivity) context).isOnFav(favoriteItem.getVodId())) {
                    holder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);
                }
            } else if (favoritesList.get(holder.getAdapterPosition()) instanceof ProgramDetailed) {
                ProgramDetailed programDetailed = (ProgramDetailed) favoritesList.get(holder.getAdapterPosition());
                holder.horizontalRecyclerViewMovieImage.setContentDescription(programDetailed.getTitle());
                // Loads the first custom-data entry named "Image" (any letter case). If there is
                // none, the image is left as it was.
                for (NameValuePair nvp : programDetailed.getCustomData()) {
                    if (nvp.getName().equalsIgnoreCase("Image")) {
                        Utils.setCustomImageViewLoad(context, nvp.getValue(), holder.horizontalRecyclerViewMovieImage, holder.horizontalLayout);
                        break;
                    }
                }
                // Programmes never show the rental icon, and unlike offerings they show their
                // title under the image.
                holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
                holder.horizontalRecyclerViewTitle.setVisibility(View.VISIBLE);
                holder.horizontalRecyclerViewTitle.setText(programDetailed.getTitle());
                holder.horizontalRecyclerViewMovieImage.setOnClickListener(v -> {
                    Intent programDetaiActivityIntent;
                    programDetaiActivityIntent = new Intent(context, ProgramDetailActivity.class);
                    programDetaiActivityIntent.putExtra("program_id", programDetailed.getProgramId());
                    programDetaiActivityIntent.putExtra("channel_id", programDetailed.getChannelId());

                    context.startActivity(programDetaiActivityIntent);

                });
                // Favourite state for a programme is looked up by its programme id, while
                // offerings use their vod id.
                if (((BaseActivity) context).isOnFav(programDetailed.getProgramId())) {
                    holder.horizontalRecyclerViewFavIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.horizontalRecyclerViewFavIcon.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public int getItemCount() {
        // Caps the strip at ten cards: a list of 25 favourites shows its first 10, and a list of 4
        // shows all 4.
        if (favoritesList != null)
            if (favoritesList.size() <= 10)
                return favoritesList.size();
            else return 10;

        return 0;

    }

    /**
     * Keeps the caller's list itself instead of copying it, so later changes the caller makes to
     * that list show up on the next redraw.
     */
    public void setData(List<Object> favoritesList) {
        this.favoritesList = favoritesList;
        notifyDataSetChanged();
    }

    class FavViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout horizontalLayout;
        ImageView horizontalRecyclerViewMovieImage;
        ImageView horizontalRecyclerViewTlIcon;
        ImageView horizontalRecyclerViewFavIcon;
        TextView horizontalRecyclerViewTitle;

        FavViewHolder(View itemView) {
            super(itemView);

            horizontalLayout = itemView.findViewById(R.id.horizontal_item_layout);
            // Card size comes from the full display width: on a screen 1080 pixels wide a card is
            // 1080 / 4 = 270 wide and 270 * 3 / 2 = 405 tall, a 2:3 poster shape. Both values are
            // also written to the adapter fields.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point screen = new Point();
            display.getSize(screen);
            widthImageResize = horizontalLayout.getLayoutParams().width = screen.x / 4;
            heightImageResize = horizontalLayout.getLayoutParams().height = horizontalLayout.getLayoutParams().width * 3 / 2;
            horizontalRecyclerViewMovieImage = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewTlIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
            horizontalRecyclerViewFavIcon = itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_fav_image);
            horizontalRecyclerViewTitle = itemView.findViewById(R.id.textView_recyclerview_movies_horizontal_title);
        }
    }

}
