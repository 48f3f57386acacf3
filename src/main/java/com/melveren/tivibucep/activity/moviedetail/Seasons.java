package com.melveren.tivibucep.activity.moviedetail;

import java.util.List;

/**
 * One season of a series: its number and year, its episodes and their vod ids in the same order.
 */
public class Seasons {

    private String seasonName;
    private String seasonYear;
    private List<Episode> episodes;
    private List<String> vodIds;

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getSeasonYear() {
        return seasonYear;
    }

    public void setSeasonYear(String seasonYear) {
        this.seasonYear = seasonYear;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    public List<String> getVodIds() {
        return vodIds;
    }

    public void setVodIds(List<String> vodIds) {
        this.vodIds = vodIds;
    }
}
