package com.melveren.tivibucep.retrofit.era;

import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;

import java.util.List;

public interface ERAApiInterface {
    void getAds(EraAdRequestModel request, Ad.GetListener getListener);

    void getReMovies(String param0, Integer param1, String param2, String param3, Integer param4, Integer param5, String param6, Recommendations.GetListener getListener);

    /**
     * The two getStaticVodMovies overloads differ in the third argument, one string versus a list
     * of strings, and in the listener type.
     */
    void getStaticVodMovies(Integer param0, List<String> param1, String param2, Integer param3, String param4, Integer param5, String param6, Integer param7, Integer param8, StaticVod.GetListener getListener);

    void getStaticVodMovies(Integer param0, List<String> param1, List<String> param2, Integer param3, String param4, Integer param5, String param6, Integer param7, Integer param8, StaticVodSeries.GetListener getListener);
}
