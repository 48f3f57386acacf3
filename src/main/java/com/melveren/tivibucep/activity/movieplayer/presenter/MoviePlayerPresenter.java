/*
 * Presenter contract for the movie player: calls for bookmarks, the last played title, favorites,
 * recorded and program details, and closing the player. All of them return void.
 */
package com.melveren.tivibucep.activity.movieplayer.presenter;

public interface MoviePlayerPresenter
{
    void setBookmark(String position, Long duration, boolean isPvr, boolean IsCatchup);

    void setLastPlayedMovie(String id);

    void setRecordedBookmark(String programId, Long duration, boolean isFinished);

    void getMovieDetails(String vodId);

    void closePlayer();

    void deleteFavorite(String vodId);

    void addFavorite(String id);

    void getRecordedDetail(String userRecordingId, String channelId, String programId);

    void deleteBookmark(Long lPos);

    void getProgramDetails(String authToken, String result);
}
