/*
 * Loads the dashboard's data from remote services and keeps it in the app-wide state reached
 * through App, handing some results on to the DashboardView. Each public method starts one
 * asynchronous request, and its listener either stores the result, updates the view, or writes an
 * error line to LoggerManager's batch log. The channel list held in App's general info links the
 * methods: getChannelList stores it and then calls getFavoriteChannels, which matches lineup items
 * against it, and setAlarms fetches it first when it is missing. The static subscriberId and
 * equipmentId are shared by every instance and keep their values from one call to the next.
 */
package com.melveren.tivibucep.activity.dashboard.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.era.Ad;
import com.melveren.tivibucep.retrofit.era.ERAApi;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelLineup;
import com.melveren.tivibucep.retrofit.model.ChannelLineupItem;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.EraAdObjects;
import com.melveren.tivibucep.retrofit.model.EraAdRequestModel;
import com.melveren.tivibucep.retrofit.model.EraAdResponseModel;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrQuota;
import com.melveren.tivibucep.retrofit.model.SystemInformation;
import com.melveren.tivibucep.retrofit.model.VodOffering;
import com.melveren.tivibucep.retrofit.model.VodOfferingDetailed;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.ChannelLineups;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.pvr.Quota;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.retrofit.oba.system.SystemInfo;
import com.melveren.tivibucep.retrofit.oba.vod.Offerings;
import com.melveren.tivibucep.util.Constants;
import com.melveren.tivibucep.util.FinalInteger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only the view and the context per instance. Every result arrives later through a listener,
 * so the calling methods return before any data is stored.
 */
public class DashboardPresenterImpl implements DashboardPresenter {

    /**
     * Receives ribbon and view pager results from callbacks that may run after the screen has
     * closed. Only getBookmark checks for that before calling it.
     */
    private DashboardView dashboardView;
    /**
     * Cast to Activity in getBookmark and to BaseActivity in getViewPagerMovies and setAlarms, so
     * it must be a BaseActivity instance.
     */
    private Context context;
    /**
     * Static, so every presenter shares it. Written in getViewPagerMovies and kept between calls
     * when the current user has none.
     */
    public static String subscriberId;
    /**
     * Static and shared like subscriberId. Written in getChannelList and stays null until that
     * method first finds a current equipment.
     */
    public static String equipmentId;

    /**
     * Stores the view and context without starting any request. Each data load begins only when
     * one of the methods below is called.
     */
    public DashboardPresenterImpl(DashboardView dashboardView, Context context) {
        this.dashboardView = dashboardView;
        this.context = context;
    }

    @Override
    public void getSystemInformation() {
        // The system information is stored in the general info before setCDS is called, and setCDS
        // runs only for users who are not guests.
        OBAApi.getInstance().getSystemInfo(new SystemInfo.GetListener() {
            @Override
            public void onSuccess(SystemInformation systemInformation) {
                App.getGeneralInfo().setSystemInformation(systemInformation);
                if (!App.getIsGuestUser()) {
                    App.setCDS();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Failures are only logged at ERROR level with the logger's next sequence number.
                // Nothing is retried and the view is not told.
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getNetworkQuota() {
        // Each link in the chain is checked, so userId stays null when there is no user info, no
        // current user or no user id, and the quota request is still sent with that null.
        String userId = null;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null) {
            userId = App.getUserInfo().getCurrentUser().getUserId();
        }
        Log.e("deneme1", "getNetworkQuota userId: " + userId);
        OBAApi.getInstance().getQuota(userId, new Quota.GetListener() {
            @Override
            public void onSuccess(PvrQuota pvrQuota) {
                // The quota replaces whatever PvrQuota the user info held before.
                App.getUserInfo().setPvrQuota(pvrQuota);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmark() {
        // Unlike the other methods, this one reads the user id without null checks, so a current
        // user must exist before it is called.
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        OBAApi.getInstance().getBookmarks(userId, new Bookmarks.GetListener() {

            @Override
            public void onSuccess(List<Bookmark> bookmarkList) {
                // The bookmark list is stored first, and only then is the ribbon player refreshed.
                App.getUserInfo().setBookmarkList(bookmarkList);
                // The answer may come after the dashboard has closed, when its presenter is gone.
                if (!((Activity) context).isDestroyed()) {
                    dashboardView.setRibbonPlayer();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getViewPagerMovies() {
        // The static subscriberId is taken from the current user whenever it has one, so a user
        // signed in after another gets their own ads; otherwise it keeps its last value.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getSubscriberId() != null) {
            subscriberId = App.getUserInfo().getCurrentUser().getSubscriberId();
        }
        // When the current user gave no id, or gave an empty one, the last good value kept in
        // Constants is used. For example, a null or "" id with a kept "123" becomes "123".
        if (Constants.subscriberIdFinal != null && (subscriberId == null || subscriberId.equals(""))){

             subscriberId =  Constants.subscriberIdFinal;
        }
        // Any non-empty id is written back to Constants, so later calls without a current user can
        // fall back to it.
        if (subscriberId != null && !subscriberId.equals("")){
             Constants.subscriberIdFinal =  subscriberId;
        }

        // Asks for image ads with an ad estate of 2 for this subscriber on the Android platform
        // and device type. The subscriber id sent may still be null or empty.
        EraAdRequestModel eraAdRequestModel = new EraAdRequestModel();
        eraAdRequestModel.setPlatformId(FinalInteger.ERA_PLATFORM_ID);
        eraAdRequestModel.setAdType(FinalInteger.IMAGE_AD_TYPE);
        eraAdRequestModel.setAdEstate(2);
        eraAdRequestModel.setSubscriberId(subscriberId);
        eraAdRequestModel.setDeviceType(FinalInteger.ANDROID_DEVICE_TYPE);
        Log.e("deneme1", "getViewPagerMovies: " + new Gson().toJson(eraAdRequestModel));
        ERAApi.getInstance().getAds(eraAdRequestModel, new Ad.GetListener() {
            @Override
            public void onSuccess(EraAdResponseModel eraAdResponseModel) {
                List<String> ids = new ArrayList<>();
                // Only the first ad group is read. An ad's click value becomes an offering id only
                // when it is one or more digits, so "4711" is kept while "abc", "12a" and "" are
                // skipped.
                if (eraAdResponseModel.getAdGroupList() != null && eraAdResponseModel.getAdGroupList().size() > 0) {
                    for (EraAdObjects era : eraAdResponseModel.getAdGroupList().get(0).getAds()) {


                        if (era.getClickAction() != null && era.getClickAction().getValue() != null && era.getClickAction().getValue().matches("[0-9]+")) {
                            ids.add(era.getClickAction().getValue());

                        NameValuePair nameValuePair = new NameValuePair();
                        nameValuePair.setName(era.getImageURL());
                        nameValuePair.setValue(era.getClickAction().getValue());
                        }
                    }
                }
                // When no ad has a numeric click value, no offering request is made and the view
                // pager is left as it was.
                if (ids.size() > 0) {
                    // Asks for the first page of up to 50 offerings in Turkish for the "MOBIL"
                    // channel type, filtered to the collected ids.
                    OBAApi.getInstance().getVodOfferings("tr-TR", null, "MOBIL", null, 1, 50, null, false, ids, null, null, null, null, new Offerings.GetListener() {
                        @Override
                        public void onSuccess(List<VodOffering> list) {
                            List<VodOffering> offerings = new ArrayList<>();

                            // The outer loop runs over the ads, so the result follows the ads'
                            // order, not the server's. For example, ads pointing at 7 and then 3
                            // with offerings returned as [3, 7] give [7, 3]. Each ad takes the
                            // first offering whose id equals its click value ignoring case, and
                            // that offering's poster is replaced by the ad image. Ads with no
                            // returned offering are dropped.
                            for (EraAdObjects era : eraAdResponseModel.getAdGroupList().get(0).getAds()) {
                                for (VodOffering vodOffering : list) {
                                    if (era.getClickAction() != null && era.getClickAction().getValue() != null && era.getClickAction().getValue().equalsIgnoreCase(vodOffering.getVodId())) {
                                        vodOffering.setPosterUrl(era.getImageURL());
                                        offerings.add(vodOffering);
                                        break;
                                    }
                                }
                            }
                            // Each offering's favourite flag comes from the hosting BaseActivity's
                            // isOnFav check on its VOD id, done before the list reaches the view.
                            for (int i = 0; i < offerings.size(); i++) {
                                offerings.get(i).setOnFav(((BaseActivity) context).isOnFav(offerings.get(i).getVodId()));
                            }
                            dashboardView.updateViewPagerMovies(offerings);
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);

                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // A failed ad request ends the chain. It is logged at CRITICAL level and the view
                // pager is not updated.
                Log.e("errorLog", "onFailure: getViewPagerMovies");
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getChannelList() {
        // The user id defaults to an empty string here, where getNetworkQuota sends null.
        String userId = "";
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserId() != null) {
            userId = App.getUserInfo().getCurrentUser().getUserId();
        }
        // The static equipmentId is taken from the current equipment whenever there is one, and
        // otherwise reused from the last call. A missing id is stored as "".
        if (App.getUserInfo().getCurrentEquipment() != null) {
            equipmentId = App.getUserInfo().getCurrentEquipment().getEquipmentId() != null ? App.getUserInfo().getCurrentEquipment().getEquipmentId() : "";
        }
        // All four boolean options are sent as false. equipmentId may hold the value from an
        // earlier call, or null if no equipment was ever found.
        OBAApi.getInstance().getChannels(userId, false, false, false, false, equipmentId, new Channels.GetListener() {
            @Override
            public void onSuccess(List<Channel> list) {
                // The new list replaces the stored one. Favourites are rebuilt from it only when
                // the current user already has a non-null favourite list.
                App.getGeneralInfo().setChannelList(list);
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFavoriteChannelList() != null) {
                    getFavoriteChannels();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmarkedMovie(String id) {
        // Fetches one offering in Turkish with the flag set to true and shows it on the ribbon as
        // a VOD item.
        OBAApi.getInstance().getSingleVodOffering("tr-TR", true, id, new Offerings.GetSingleListener() {
            @Override
            public void onSuccess(VodOfferingDetailed vodOfferingDetailed) {
                dashboardView.setRibbonVod(vodOfferingDetailed);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getBookmarkedProgram(String id) {
        // Fetches one program in Turkish with the "standard.variant" variant and shows it on the
        // ribbon as a program.
        OBAApi.getInstance().getProgram(id, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed programDetailed) {
                dashboardView.setRibbonProgram(programDetailed);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    @Override
    public void getReminders() {
        // Requests the current user's reminders of type "USER" for the current equipment. Both the
        // current user and the current equipment must exist, since neither is null-checked.
        OBAApi.getInstance().getReminders(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), "USER", new Reminders.GetListener() {
            @Override
            public void onSuccess(List<BroadcastReminder> list) {
                // The same user and equipment ids are read again when the answer arrives, and are
                // passed on in case the channel list must be fetched.
                setAlarms(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(), list);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
            }
        });
    }

    /**
     * Sets a device alarm for each reminder, using one program request per reminder, so alarms are
     * set in whatever order the answers come back. Which branch runs depends on whether the
     * channel list was already loaded.
     */
    private void setAlarms(String userId, String equipmentId, final List<BroadcastReminder> reminderList) {
        if (App.getGeneralInfo().getChannelList() == null) {
            // The channel list is fetched and stored first, so the channel names for the alarms
            // can be looked up from it.
            OBAApi.getInstance().getChannels(userId, false, false, false, false, equipmentId, new Channels.GetListener() {
                @Override
                public void onSuccess(List<Channel> channels) {
                    App.getGeneralInfo().setChannelList(channels);
                    for (BroadcastReminder reminder : reminderList) {
                        OBAApi.getInstance().getProgram(reminder.getProgramId(), "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                            @Override
                            public void onSuccess(ProgramDetailed programDetailed) {
                                // The channel name stays empty when no stored channel has the
                                // program's channel id, compared ignoring case.
                                String channelName = "";
                                String programId = programDetailed.getProgramId();
                                String programName = programDetailed.getTitle();
                                if (App.getGeneralInfo().getChannelList() != null) {
                                    for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                        if (channel.getChannelId().equalsIgnoreCase(programDetailed.getChannelId())) {
                                            channelName = channel.getName();
                                            break;
                                        }
                                    }
                                }
                                // In this branch an alarm is set only for reminders whose trigger
                                // time is after the current clock. Earlier reminders are
                                // skipped here.
                                if (reminder.getReminderTriggerTime() > System.currentTimeMillis() ) {
                                    // The default alarm time is five minutes, or 300000 ms, before
                                    // the program starts. For example, a start of 1000000000 ms
                                    // gives 999700000. A reminder-time preference, when present,
                                    // replaces the offset with its value parsed as a long, so
                                    // "600000" gives 999400000.
                                    Long remindBeforeTime = programDetailed.getStartTime() - 300000L;
                                    if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                        for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                            if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                                                remindBeforeTime = programDetailed.getStartTime() - Long.valueOf(clientPreference.getValue());
                                                break;
                                            }
                                        }
                                    }
                                    ((BaseActivity) context).setAlarm(channelName, programId, programName, Integer.parseInt(String.valueOf(programDetailed.getStartTime() / 1000)), remindBeforeTime);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String message) {
                                // A failed program lookup skips only that one reminder's alarm.
                                // The other reminders' requests go on.
                                LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // If the channel list cannot be fetched, no program is requested and no alarm
                    // is set for any reminder.
                    LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                }
            });
        } else {
            // With the channel list already loaded, the channel names come from it directly.
            for (BroadcastReminder reminder : reminderList) {
                OBAApi.getInstance().getProgram(reminder.getProgramId(), "tr-TR", "standard.variant", new Programs.GetSingleListener() {
                    @Override
                    public void onSuccess(ProgramDetailed programDetailed) {
                        String channelName = "";
                        String programId = programDetailed.getProgramId();
                        String programName = programDetailed.getTitle();
                        if (App.getGeneralInfo().getChannelList() != null) {
                            for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                if (channel.getChannelId().equalsIgnoreCase(programDetailed.getChannelId())) {
                                    channelName = channel.getName();
                                    break;
                                }
                            }
                        }
                        ((BaseActivity) context).setAlarm(channelName, programId, programName,Integer.parseInt(String.valueOf(programDetailed.getStartTime() / 1000)), reminder.getReminderTriggerTime());
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            }
        }
    }


    /**
     * Rebuilds the current user's favourite channels, but only for non-guest users once a channel
     * list is stored. A lineup id from the favourites preference is used when one is found.
     * Otherwise all the user's lineups are listed: a single lineup is used as it is, and with
     * several the lowest-listed one that answers wins.
     */
    @Override
    public void getFavoriteChannels() {
        if (!App.getIsGuestUser() && App.getGeneralInfo().getChannelList() != null) {
            String channeListId = "";
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.myFavoriteList")) {
                        channeListId = clientPreference.getValue();
                        break;
                    }
                }
            }
            // A non-empty preference value is taken to be a lineup id and fetched on its own.
            if (!channeListId.equalsIgnoreCase("")) {
                OBAApi.getInstance().getChannelLineup(channeListId, App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                    @Override
                    public void onSuccess(ChannelLineup channelLineup) {
                        // Only visible lineup items are kept, each mapped to the first stored
                        // channel with the same id, ignoring case, in lineup order. Items with no
                        // matching channel are dropped.
                        List<Channel> channelList = new ArrayList<>();
                        for (ChannelLineupItem channelLineupItem : channelLineup.getChannelLineupItemList()) {
                            if (channelLineupItem.getVisible()) {
                                if (App.getGeneralInfo().getChannelList() != null) {
                                    for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                        if (channelLineupItem.getLogicalChannelId().equalsIgnoreCase(channel.getChannelId())) {
                                            channelList.add(channel);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Both the filtered favourites and the whole lineup are stored on the
                        // current user, replacing the earlier values.
                        App.getUserInfo().getCurrentUser().setFavoriteChannelList(channelList);
                        App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            } else {
                OBAApi.getInstance().getChannelLineups(App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetListener() {
                    @Override
                    public void onSuccess(List<ChannelLineup> list) {
                        // Exactly one lineup is used directly. Zero lineups fall into the loop
                        // below, which makes no requests.
                        if (list.size() == 1) {
                            OBAApi.getInstance().getChannelLineup(list.get(0).getLineupId(), App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                                @Override
                                public void onSuccess(ChannelLineup channelLineup) {
                                    List<Channel> channelList = new ArrayList<>();
                                    for (ChannelLineupItem channelLineupItem : channelLineup.getChannelLineupItemList()) {
                                        if (channelLineupItem.getVisible()) {
                                            if (App.getGeneralInfo().getChannelList() != null) {
                                                for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                                    if (channelLineupItem.getLogicalChannelId().equalsIgnoreCase(channel.getChannelId())) {
                                                        channelList.add(channel);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    App.getUserInfo().getCurrentUser().setFavoriteChannelList(channelList);
                                    App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                                }

                                @Override
                                public void onFailure(int errorCode, String message) {
                                    LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                }
                            });

                        } else {
                            // With several lineups, each one is fetched and the first listed
                            // that answers becomes the favourites, whatever order the answers
                            // come in. An empty list leaves the favourites unchanged.
                            final int[] keptIndex = {list.size()};
                            // The index held in keptIndex sits in a one-element array, so the
                            // anonymous listeners can change it while the variable itself stays
                            // final.
                            for (int i = 0; i < list.size(); i++) {
                                // Each request gets a final copy of its loop position, so its
                                // listener knows which lineup it is answering for.
                                final int index = i;
                                OBAApi.getInstance().getChannelLineup(list.get(i).getLineupId(), App.getUserInfo().getCurrentUser().getUserId(), new ChannelLineups.GetSingleListener() {
                                    @Override
                                    public void onSuccess(ChannelLineup channelLineup) {
                                        List<Channel> channelList = new ArrayList<>();
                                        for (ChannelLineupItem channelLineupItem : channelLineup.getChannelLineupItemList()) {
                                            if (channelLineupItem.getVisible()) {
                                                if (App.getGeneralInfo().getChannelList() != null) {
                                                    for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                                        if (channelLineupItem.getLogicalChannelId().equalsIgnoreCase(channel.getChannelId())) {
                                                            channelList.add(channel);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // An answer is stored only if its index is below the
                                        // lowest stored so far. For example, with three lineups
                                        // answering in the order 2, 0, 1, index 2 is stored
                                        // because it is below 3, then 0 replaces it, and 1 is
                                        // ignored.
                                        if (index < keptIndex[0]) {
                                            keptIndex[0] = index;
                                            App.getUserInfo().getCurrentUser().setFavoriteChannelList(channelList);
                                            App.getUserInfo().getCurrentUser().setChannelLineups(channelLineup);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String message) {
                                        // A failed lineup does not lower keptIndex, so a later
                                        // answer from a lineup listed after it can still be
                                        // stored.
                                        LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        // If the lineups cannot be listed, the favourites and the lineup stored on
                        // the user stay as they were.
                        LoggerManager.getInstance().addBatchLog("DashboardPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });

            }
        }
    }
}
