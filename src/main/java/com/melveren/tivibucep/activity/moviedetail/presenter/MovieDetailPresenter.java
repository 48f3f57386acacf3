package com.melveren.tivibucep.activity.moviedetail.presenter;

/**
 * Actions the movie detail screen asks of its presenter. Ids and the price are passed as strings.
 */
public interface MovieDetailPresenter {

    void getSelectedMovieDetail(String movieId);

    void getSimilarMovies(String movieId);

    void addFavorite(String vodId);

    void deleteFavorite(String vodId);

    void confirmPurchase(String offerId, String vodId, String price);

    void deletePurchase(String purchaseId, String movieId);

    void purchaseAgain(String offerId, String vodId, String price);

    String getTrailerUrl();

    //Rent after the purchase PIN: the payment screen, or a notice when the price is not positive
    void rentVOD(String vodId, Float price, String movieName, String vodDetail);

    //Create the subscriber's purchase PIN
    void addPurchaseAuth(String vodId, String pin);

}
