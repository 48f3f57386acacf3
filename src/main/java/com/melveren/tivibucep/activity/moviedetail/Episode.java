package com.melveren.tivibucep.activity.moviedetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode of a series season. Parcelable, so the season list can travel to the player in the
 * "episodeList" extra.
 */
public class Episode implements Parcelable {

    private String title;
    private String detail;
    private String vodId;

    public Episode() {
    }

    protected Episode(Parcel in) {
        title = in.readString();
        detail = in.readString();
        vodId = in.readString();
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeString(vodId);
    }
}
