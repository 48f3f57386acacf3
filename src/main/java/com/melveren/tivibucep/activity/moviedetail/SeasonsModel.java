package com.melveren.tivibucep.activity.moviedetail;

import java.util.List;

/**
 * The seasons of one series, null until set.
 */
public class SeasonsModel {

    private List<Seasons> seasons;

    public List<Seasons> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<Seasons> seasons) {
        this.seasons = seasons;
    }
}
