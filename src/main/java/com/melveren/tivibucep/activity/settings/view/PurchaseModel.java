package com.melveren.tivibucep.activity.settings.view;

/**
 * One row of the purchase history. A month header row has month and price; a purchase row has
 * date, movieName, userName and price, and its month stays null.
 */
public class PurchaseModel {

    private String month;
    private String date;
    private String movieName;
    private String userName;
    private String price;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
