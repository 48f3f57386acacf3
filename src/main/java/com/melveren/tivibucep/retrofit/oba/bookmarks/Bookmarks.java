/*
 * Groups the callbacks for bookmark requests; each failure receives an integer error code and
 * message, and success carries one bookmark, a list or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.bookmarks;

import com.melveren.tivibucep.retrofit.model.Bookmark;

import java.util.List;

public class Bookmarks {

    public interface PostListener {
        void onSuccess(Bookmark bookmark);
        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Deletion success carries no payload, so only the outcome is reported.
     */
    public interface DeleteListener {
        void onSuccess();
        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetListener {
        void onSuccess(List<Bookmark> bookmark);
        void onFailure(int errorCode, String errorMessage);
    }
}
