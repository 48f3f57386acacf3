/*
 * Declares four log senders that each take an app name, an app version, a request body model and a
 * listener. Every method returns void, so any result has to come back through the matching
 * LoggerListener callback.
 */
package com.melveren.tivibucep.retrofit.logger.apiInterface;

import com.melveren.tivibucep.retrofit.logger.listener.LoggerListener;
import com.melveren.tivibucep.retrofit.logger.model.BatchLogging;
import com.melveren.tivibucep.retrofit.logger.model.ChannelRatingLogging;
import com.melveren.tivibucep.retrofit.logger.model.EventLogging;
import com.melveren.tivibucep.retrofit.logger.model.VodRatingLogging;

public interface LoggerApiInterface {

    void sendEventLog(String appName, String appVersion, EventLogging eventlogging, LoggerListener.SendEventLogListener listener);

    /**
     * The batch sender pairs with a listener whose failure callback receives an okhttp3
     * ResponseBody, while the other three listeners' failure callbacks take no argument.
     */
    void sendBatchLog(String appName, String appVersion, BatchLogging loggingEvents, LoggerListener.SendBatchLogListener listener);

    void sendChannelRatingLog(String appName, String appVersion, ChannelRatingLogging loggingEvents, LoggerListener.SendChannelRatingLogListener listener);

    void sendVodRatingLog(String appName, String appVersion, VodRatingLogging loggingEvents, LoggerListener.SendVodRatingLogListener listener);
}
