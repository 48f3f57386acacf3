/*
 * Collects analytics entries in four static in-memory lists (events, channel ratings, VOD ratings
 * and batch logs) and uploads them in batches through LoggerApi. Every add method first starts a
 * 30-minute Timer whose task calls sendData. sendData resolves the super user and the current
 * equipment ids, then sends each non-empty list. Channel and VOD ratings come from one shared
 * one-minute Timer task, so only one rating source runs at a time and stopLoggingTimer must come
 * before switching. Each send posts a snapshot of its list and removes those entries only on
 * success, so failed entries wait for the next round.
 */
package com.melveren.tivibucep.retrofit.logger;

import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.listener.LoggerListener;
import com.melveren.tivibucep.retrofit.logger.model.BatchLogging;
import com.melveren.tivibucep.retrofit.logger.model.BatchLoggingBody;
import com.melveren.tivibucep.retrofit.logger.model.ChannelRatingLogging;
import com.melveren.tivibucep.retrofit.logger.model.ChannelRatingLoggingBody;
import com.melveren.tivibucep.retrofit.logger.model.EventLogging;
import com.melveren.tivibucep.retrofit.logger.model.EventLoggingBody;
import com.melveren.tivibucep.retrofit.logger.model.VodRatingLogging;
import com.melveren.tivibucep.retrofit.logger.model.VodRatingLoggingBody;
import com.melveren.tivibucep.retrofit.logger.response.LogResponseModel;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public class LoggerManager {

    private static final LoggerManager instance = new LoggerManager();

    private static final List<EventLoggingBody> eventList = new ArrayList<>();
    /**
     * The synchronized wrapper locks single add, copy and removeAll calls; the rating Timer thread
     * appends here every minute while sends copy and remove from other threads.
     */
    private static final List<ChannelRatingLoggingBody> channelRatingList = Collections.synchronizedList(new ArrayList<>());
    private static final List<VodRatingLoggingBody> vodRatingList = Collections.synchronizedList(new ArrayList<>());
    private static final List<BatchLoggingBody> batchList = new ArrayList<>();

    /**
     * One Timer and task pair is shared by channel and VOD ratings; a null ratingTimerTask means
     * no rating source is active.
     */
    private static Timer ratingTimer;
    private static TimerTask ratingTimerTask;
    /**
     * A null addLogTimerTask means the 30-minute upload timer is not running, and it is the only
     * check startAddLogging makes.
     */
    private static TimerTask addLogTimerTask;
    private static Timer addLogTimer;
    /**
     * Starts at -1 so that the first getLoggingSequence call returns 0, then 1, 2 and so on.
     */
    private static int loggingSequence = -1;
    /**
     * Same scheme for VOD rating segments: the first rating entry gets 0, and each minute adds 1.
     * The counter is static, so it keeps counting across VODs.
     */
    private static int vodSegment = -1;
    /**
     * Created on the first channel add and kept afterwards; whether it exists decides if a later
     * channel skips the 10-second wait.
     */
    private static Handler loggingHandler;
    private static Runnable loggingRunnable;

    private LoggerManager() {
    }

    public static LoggerManager getInstance() {
        return instance;
    }

    public int getLoggingSequence() {
        // Increments before returning, so the stored value always equals the last number handed
        // out.
        loggingSequence++;
        return loggingSequence;
    }

    private int getVodSegment() {
        vodSegment++;
        return vodSegment;
    }

    public void sendData() {
        Log.i("sendData", "called");
        try {
            // The empty string stands for "no super user found". In that case nothing is sent this
            // round, and every list keeps its entries.
            String userId = "";
            for (User user : App.getGeneralInfo().getUserList()) {
                // The role is matched ignoring case, and the first SUPER_USER in the list wins.
                if (user.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                    userId = user.getUserId();
                    break;
                }
            }
            String equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId();
            // Both ids are needed because LoggerApi sends them as query parameters on every
            // endpoint.
            if (!userId.isEmpty() && equipmentId != null) {

                // Each list is checked and sent on its own, so a failure on one endpoint does not
                // hold back the others.
                if (eventList.size() > 0) {
                    getInstance().sendEventLog(equipmentId, userId);
                }

                if (channelRatingList.size() > 0) {
                    getInstance().sendChannelRatingLog(equipmentId, userId);
                }

                if (vodRatingList.size() > 0) {
                    getInstance().sendVodRatingLog(equipmentId, userId);
                }

                if (batchList != null && batchList.size() > 0) {
                    sendBatchLog(equipmentId, userId);
                }
            }
        } catch (Exception e) {
            // Any exception, for example from missing general or user info, ends the round with
            // only this log line, and the queued entries stay for the next round.
            Log.v("EventHandler", "Exception Error");
        }
    }

    /**
     * Sends a snapshot copy of eventList, so entries added while the request is in flight are
     * kept. On failure nothing is removed, and the same entries are sent again next round.
     */
    public void sendEventLog(String equipmentId, String userId) {
        final List<EventLoggingBody> sentList = new ArrayList<>(eventList);
        EventLogging logging = new EventLogging(sentList);
        LoggerApi.getInstance().sendEventLog(equipmentId, userId, logging, new LoggerListener.SendEventLogListener() {
            @Override
            public void onSuccess(LogResponseModel responseModel) {
                Log.i("EventLogging", responseModel.getStatus());
                // This removes only the entries that were sent.
                eventList.removeAll(sentList);
            }

            @Override
            public void onFailure() {
                Log.e("EventLogging", "on failure error");
            }
        });
    }

    /**
     * The body carries a three-item device list (the literal OS name, Build.BRAND and Build.MODEL)
     * followed by the snapshot of batch entries.
     */
    public void sendBatchLog(String equipmentId, String userId) {
        List<String> modelInfo = new ArrayList<>();
        modelInfo.add("Android");//Os Name
        modelInfo.add(Build.BRAND);
        modelInfo.add(Build.MODEL);//Model Info
        final List<BatchLoggingBody> sentList = new ArrayList<>(batchList);
        BatchLogging logging = new BatchLogging(modelInfo, sentList);
        LoggerApi.getInstance().sendBatchLog(equipmentId, userId, logging, new LoggerListener.SendBatchLogListener() {
            @Override
            public void onSuccess(LogResponseModel responseModel) {
                Log.i("BachLogging", responseModel.toString());
                // Removes only the snapshot's entries, matched by equals; entries queued while the
                // request was in flight remain.
                batchList.removeAll(sentList);
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // Errors are only logged, and batchList keeps the entries for the next sendData
                // round.
                try {
                    Log.e("BachLogging", errorBody.toString());
                } catch (Exception e) {
                    String message = e.getMessage();
                    Log.e("BachLogging", message);
                }
            }
        });
    }

    /**
     * Same snapshot-and-remove scheme as sendEventLog; the constant 3 goes to ChannelRatingLogging
     * unchanged.
     */
    public void sendChannelRatingLog(String equipmentId, String userId) {
        final List<ChannelRatingLoggingBody> sentList = new ArrayList<>(channelRatingList);
        ChannelRatingLogging logging = new ChannelRatingLogging(3, sentList);
        LoggerApi.getInstance().sendChannelRatingLog(equipmentId, userId, logging, new LoggerListener.SendChannelRatingLogListener() {
            @Override
            public void onSuccess(LogResponseModel responseModel) {
                Log.i("sendChannelRateLogging", responseModel.getStatus());
                // Removes only the sent snapshot; entries the rating task added meanwhile stay for
                // the next round.
                channelRatingList.removeAll(sentList);
            }

            @Override
            public void onFailure() {
                Log.e("sendChannelRateLogging", "error");
            }
        });
    }

    /**
     * Same snapshot-and-remove scheme as sendChannelRatingLog, with the constant 3 passed to
     * VodRatingLogging unchanged.
     */
    public void sendVodRatingLog(String equipmentId, String userId) {
        final List<VodRatingLoggingBody> sentList = new ArrayList<>(vodRatingList);
        VodRatingLogging logging = new VodRatingLogging(3, sentList);
        LoggerApi.getInstance().sendVodRatingLog(equipmentId, userId, logging, new LoggerListener.SendVodRatingLogListener() {
            @Override
            public void onSuccess(LogResponseModel responseModel) {
                Log.i("SendVodRatingLogging", responseModel.getStatus());
                vodRatingList.removeAll(sentList);
            }

            @Override
            public void onFailure() {
                Log.i("SendVodRatingLogging", "Error");
            }
        });
    }

    /**
     * Starts the upload timer if needed, then stamps the entry with the current time and the super
     * user's id. With no user list or no super user, the id is the empty string.
     */
    public void addEventLogList(String eventType, List<String> parameters) {
        LoggerManager.getInstance().startAddLogging();
        String userId = "";
        if (App.getGeneralInfo().getUserList() != null) {
            for (User user : App.getGeneralInfo().getUserList()) {
                if (user.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                    userId = user.getUserId();
                    break;
                }
            }
        }
        EventLoggingBody body = new EventLoggingBody(System.currentTimeMillis(), eventType, parameters, userId);
        eventList.add(body);
    }

    /**
     * No rating entry is added here directly. The channel passes through the 10-second first-watch
     * gate, which then starts the per-minute rating task and queues a TTG_WATCHING_CHANNEL event.
     */
    public void addChannelRatingList(final String channelId, final String channelName, final long channelViewId) {
        LoggerManager.getInstance().startAddLogging();
        getInstance().startChannelLoggingHandler(channelId, channelName, channelViewId);
    }

    /**
     * VOD ratings start at once with no delay. The call does nothing while an earlier channel or
     * VOD rating task is still set.
     */
    public void addVodRatingList(long vodViewId, String vodName, String vodId, int vodType) {
        LoggerManager.getInstance().startAddLogging();
        getInstance().vodRatingTimerTask(vodViewId, vodName, vodId, vodType);
    }

    /**
     * All fields are stored as given together with the current time; the user id is added only
     * when the batch is sent.
     */
    public void addBatchLog(String className, String level, int sequence, String message, String code, int flag) {
        LoggerManager.getInstance().startAddLogging();
        BatchLoggingBody body = new BatchLoggingBody(className, level, sequence, System.currentTimeMillis(), message, code, flag);
        batchList.add(body);
    }

    // The first channel is only logged after 10 seconds of watching; later channels are logged at once.
    private void startChannelLoggingHandler(String channelId, String channelName, long channelViewId) {
        // The runnable keeps this first call's channel values. new Handler() binds to the calling
        // thread's Looper, so the first call must come from a thread that has one, such as the
        // main thread.
        if (loggingHandler == null) {
            loggingRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.i("ClickLiveTV", "Last version");
                    LoggerManager.getInstance().callRatingAndEventTimer(channelId, channelName, channelViewId);
                }
            };

            loggingHandler = new Handler();
            // 10000 ms gives the 10-second first-watch delay before any rating or event is queued.
            loggingHandler.postDelayed(loggingRunnable, 10000L);
        } else {
            // The handler still exists after stopLoggingHandler, so every later channel is logged
            // immediately.
            LoggerManager.getInstance().callRatingAndEventTimer(channelId, channelName, channelViewId);
        }
    }

    /**
     * Rating starts before the event is queued. The rating part is skipped while another rating
     * task runs, but the event is queued in either case.
     */
    private void callRatingAndEventTimer(String channelId, String channelName, long channelViewId) {
        LoggerManager.getInstance().watchRatingTimerTask(channelId, channelName, channelViewId);
        List<String> list = new ArrayList<>();
        list.add(channelId);
        list.add(channelName);
        list.add(App.getUserInfo().getCurrentEquipment().getEquipmentId());
        LoggerManager.getInstance().addEventLogList("TTG_WATCHING_CHANNEL", list);
    }

    /**
     * Cancels only a pending 10-second post. The handler is kept, so the delay does not come back
     * for the next channel.
     */
    public void stopLoggingHandler() {
        if (loggingHandler != null) {
            loggingHandler.removeCallbacks(loggingRunnable);
        }
    }

    /**
     * Stops the rating task and posts the stored runnable again for another 10 seconds; it runs
     * with the channel values captured on the first call.
     */
    private void restartLoggingHandler() {
        LoggerManager.getInstance().stopLoggingTimer();
        if (loggingHandler != null) {
            loggingHandler.removeCallbacks(loggingRunnable);
            loggingHandler.postDelayed(loggingRunnable, 10000L);
        }
    }

    /**
     * Must be called before switching channel or VOD. The rating methods only schedule a new task
     * while ratingTimerTask is null. The Timer thread is cancelled too; the next rating start
     * creates a new one.
     */
    public void stopLoggingTimer() {
        if (ratingTimerTask != null) {
            ratingTimerTask.cancel();
            ratingTimerTask = null;
            // ratingTimer is set together with ratingTimerTask, so it is non-null whenever this
            // branch runs.
            ratingTimer.cancel();
        }
    }

    private void watchRatingTimerTask(String channelId, String channelName, long channelViewId) {
        // With a delay of 0 and a period of 60000 ms, the first entry is added at once and then
        // one each minute (for example at 0 s, 60 s and 120 s), all with the same channel values
        // and a fresh timestamp.
        if (ratingTimerTask == null) {
            ratingTimer = new Timer();
            ratingTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i("ChannelRating", "Channel Rating called");
                    ChannelRatingLoggingBody body = new ChannelRatingLoggingBody(channelViewId, channelName, channelId, 0, System.currentTimeMillis());
                    channelRatingList.add(body);
                }
            };
            ratingTimer.scheduleAtFixedRate(ratingTimerTask, 0, 60000L);
        }
    }

    private void vodRatingTimerTask(long vodViewId, String vodName, String vodId, int vodType) {
        // Same one-minute schedule. Each run also takes the next vodSegment, so the runs at 0, 60
        // and 120 s get three consecutive segment numbers.
        if (ratingTimerTask == null) {
            ratingTimer = new Timer();
            ratingTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i("VodRating", "Vod Rating called");
                    VodRatingLoggingBody body = new VodRatingLoggingBody(vodViewId, vodName, vodId, vodType, getVodSegment(), System.currentTimeMillis());
                    vodRatingList.add(body);
                }
            };
            ratingTimer.scheduleAtFixedRate(ratingTimerTask, 0, 60000L);
        }
    }

    // Collected logs are sent every 30 minutes.
    public void startAddLogging() {
        // The first upload comes 1800000 ms (30 min) after the first add, not immediately. The
        // task runs on the Timer's own thread, so sendData and the enqueue calls start there.
        if (addLogTimerTask == null) {
            addLogTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.i("ThirtyMinute", "Called");
                    LoggerManager.getInstance().sendData();
                }
            };
            addLogTimer = new Timer();
            addLogTimer.scheduleAtFixedRate(addLogTimerTask, 1800000L, 1800000L);
        }
    }

    public void stopAddLogging() {
        if (addLogTimerTask != null) {
            // Flushes the queued entries with one last sendData before cancelling. Nothing happens
            // if the upload timer never started.
            LoggerManager.getInstance().sendData();
            addLogTimerTask.cancel();
            addLogTimerTask = null;
            // The Timer thread is cancelled too; the next add creates a new one.
            addLogTimer.cancel();
        }
    }
}
