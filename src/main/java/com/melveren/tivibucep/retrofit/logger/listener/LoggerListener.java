/*
 * Groups the callback interfaces that the logger senders report through. Each success callback
 * receives the parsed LogResponseModel.
 */
package com.melveren.tivibucep.retrofit.logger.listener;

import com.melveren.tivibucep.retrofit.logger.response.LogResponseModel;

import okhttp3.ResponseBody;

public class LoggerListener {
    public interface SendEventLogListener {
        void onSuccess(LogResponseModel arrayListManagedEvents);

        void onFailure();
    }

    public interface SendBatchLogListener {
        void onSuccess(LogResponseModel arrayListManagedEvents);

        /**
         * Only this failure callback carries the okhttp3 ResponseBody, so only a batch caller can
         * inspect the body of a failed reply.
         */
        void onFailure(ResponseBody response);
    }

    public interface SendChannelRatingLogListener {
        void onSuccess(LogResponseModel arrayListManagedEvents);

        void onFailure();
    }
    public interface SendVodRatingLogListener {
        void onSuccess(LogResponseModel arrayListManagedEvents);

        void onFailure();
    }
}
