/*
 * Holds the movie dashboard lists: programs now on TV, several VodOffering lists and a favorites
 * list. Each list is stored and returned by reference through plain getters and setters.
 */
package com.melveren.tivibucep.storage;

import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.VodOffering;

import java.util.List;

public class MoviesInfo {

    /**
     * No field is initialized, so every getter returns null until its setter has been called.
     */
    private List<Program> dashboardNowOnTvList;
    private List<VodOffering> dashboardOneCikanlarMovies;
    private List<VodOffering> dashboardLastAddedMovies;
    private List<VodOffering> dashboardMyWatchListMovies;
    private List<VodOffering> dashboardRedCarpetMovies;
    private List<VodOffering> dashboardViewPagerMovies;
    /**
     * This is typed as List<Object>, so the element type is not checked and callers must test or
     * cast each entry.
     */
    private List<Object> myFavoritesMovies;


    public List<Object> getMyFavoritesMovies() {
        return myFavoritesMovies;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here too.
     */
    public void setMyFavoritesMovies(List<Object> myFavoritesMovies) {
        this.myFavoritesMovies = myFavoritesMovies;
    }

    public List<VodOffering> getDashboardViewPagerMovies() {
        return dashboardViewPagerMovies;
    }

    public void setDashboardViewPagerMovies(List<VodOffering> dashboardViewPagerMovies) {
        this.dashboardViewPagerMovies = dashboardViewPagerMovies;
    }

    public List<Program> getDashboardNowOnTvList() {
        return dashboardNowOnTvList;
    }

    public void setDashboardNowOnTvList(List<Program> dashboardNowOnTvList) {
        this.dashboardNowOnTvList = dashboardNowOnTvList;
    }

    public List<VodOffering> getDashboardOneCikanlarMovies() {
        return dashboardOneCikanlarMovies;
    }

    public void setDashboardOneCikanlarMovies(List<VodOffering> dashboardOneCikanlarMovies) {
        this.dashboardOneCikanlarMovies = dashboardOneCikanlarMovies;
    }

    public List<VodOffering> getDashboardLastAddedMovies() {
        return dashboardLastAddedMovies;
    }

    public void setDashboardLastAddedMovies(List<VodOffering> dashboardLastAddedMovies) {
        this.dashboardLastAddedMovies = dashboardLastAddedMovies;
    }

    public List<VodOffering> getDashboardMyWatchListMovies() {
        return dashboardMyWatchListMovies;
    }

    public void setDashboardMyWatchListMovies(List<VodOffering> dashboardMyWatchListMovies) {
        this.dashboardMyWatchListMovies = dashboardMyWatchListMovies;
    }

    public List<VodOffering> getDashboardRedCarpetMovies() {
        return dashboardRedCarpetMovies;
    }

    public void setDashboardRedCarpetMovies(List<VodOffering> dashboardRedCarpetMovies) {
        this.dashboardRedCarpetMovies = dashboardRedCarpetMovies;
    }
}
