/*
 * Shows a horizontal strip of genre tiles, each drawn from a local drawable resource. Tiles are
 * sized from the screen width when their holder is created, not from the parent. Tapping a tile
 * opens MovieAllActivity with that genre's title and id. The context must be a BaseActivity
 * because the holder casts it to read the display size.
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

import com.bumptech.glide.Glide;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.category.view.TurlerModel;
import com.melveren.tivibucep.activity.movieall.view.MovieAllActivity;

import java.util.List;

public class RecyclerViewTurlerHorizontalAdapter extends RecyclerView.Adapter<RecyclerViewTurlerHorizontalAdapter.MoviesViewHolder> {

    /**
     * Tile data indexed by adapter position. Each entry's icon is a drawable id stored as text,
     * and its title and id become the click extras. The list must be non-null because getItemCount
     * reads its size directly.
     */
    private List<TurlerModel> turlerPair;
    private Context context;

    public RecyclerViewTurlerHorizontalAdapter(Context context, List<TurlerModel> turlerPair) {
        this.context = context;
        this.turlerPair = turlerPair;
    }

    class MoviesViewHolder extends RecyclerView.ViewHolder {
        ImageView horizontalRecyclerViewMovieImage, horizontalRecyclerViewTlIcon;
        ConstraintLayout horizontalLayout;

        MoviesViewHolder(View itemView) {
            super(itemView);
            horizontalLayout = (ConstraintLayout) itemView.findViewById(R.id.horizontal_item_layout);
            // The cast fails with ClassCastException if the adapter was built with a context that
            // is not a BaseActivity.
            Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The tile is a quarter of the display width, using integer division, with a 2:3
            // aspect ratio. On a 1080 px wide display this gives 270 wide by 270 * 3 / 2 = 405
            // high.
            int newWith = size.x / 4;

            horizontalLayout.getLayoutParams().width = newWith;
            horizontalLayout.getLayoutParams().height = ((newWith * 3) / 2);

            horizontalRecyclerViewMovieImage = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_image);
            horizontalRecyclerViewTlIcon = (ImageView) itemView.findViewById(R.id.imageView_recyclerview_movies_horizontal_tl_image);
        }
    }

    @Override
    public MoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_movies_horizontal_item, parent, false);
        MoviesViewHolder vh = new MoviesViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(MoviesViewHolder holder, int position) {
        // The icon text is parsed with Integer.valueOf and handed to Glide as a resource id. A
        // non-numeric icon throws NumberFormatException during bind.
        Glide.with(context).load(Integer.valueOf(turlerPair.get(holder.getAdapterPosition()).getIcon())).into(holder.horizontalRecyclerViewMovieImage);
        // The second icon is hidden on every genre tile, since this shared item layout is used
        // here only for the main image.
        holder.horizontalRecyclerViewTlIcon.setVisibility(View.GONE);
        holder.horizontalRecyclerViewMovieImage.setContentDescription(turlerPair.get(holder.getAdapterPosition()).getTitle());
        holder.horizontalRecyclerViewMovieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks on a holder that is no longer attached to a position are ignored.
                // Otherwise the position is read at click time to pick the tile's title and id.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, MovieAllActivity.class);
                intent.putExtra("category_title", turlerPair.get(holder.getAdapterPosition()).getTitle());
                intent.putExtra("category_id", turlerPair.get(holder.getAdapterPosition()).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return turlerPair.size();
    }
}
