/*
 * Declares the four loads a watch-list screen asks of its presenter: rentals, favorites, reminders
 * and recordings.
 */
package com.melveren.tivibucep.activity.mywatchlist.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface MyWatchListPresenter {

    void getRentalMovies();

    void getMyFavoriteMovies(Context context, RecyclerView recyclerView);

    void getReminderMovies();

    void getMyRecordingMovies();

}
