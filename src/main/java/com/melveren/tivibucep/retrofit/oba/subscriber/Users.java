/*
 * Groups the callbacks for user requests; every failure gets an integer code and message, while
 * success carries a list, one User or nothing.
 */
package com.melveren.tivibucep.retrofit.oba.subscriber;

import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

public class Users {

    public interface GetListener {
        void onSuccess(List<User> user);

        void onFailure(int errorCode, String errorMessage);
    }

    public interface PostListener {
        void onSuccess(User user);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Deletion is the only case here whose success carries no User.
     */
    public interface DeleteListener {
        void onSuccess();

        void onFailure(int errorCode, String errorMessage);
    }

    public interface GetSingleListener {
        void onSuccess(User user);

        void onFailure(int errorCode, String errorMessage);
    }

    /**
     * Has the same shape as PostListener and GetSingleListener, returning one User on success.
     */
    public interface UpdateListener {
        void onSuccess(User user);

        void onFailure(int errorCode, String errorMessage);
    }
}
