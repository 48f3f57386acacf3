package com.melveren.tivibucep.activity.dashboard.presenter;

/**
 * Every method returns void, so results must reach the caller through some other path than a
 * return value.
 */
public interface DashboardPresenter {

    //Channel List Request
    void getChannelList();

    //Favorite Channels List
    void getFavoriteChannels();

    //Bookmark List Request
    void getBookmark();

    //ViewPager Movie List Request
    void getViewPagerMovies();

    //Reminder List Request
    void getReminders();

    //Bookmarked Program Request
    void getBookmarkedProgram(String programId);

    //Bookmarked Movie Request
    void getBookmarkedMovie(String vodId);

    //Network Quota Request
    void getNetworkQuota();

    //System Information Request
    void getSystemInformation();
}
