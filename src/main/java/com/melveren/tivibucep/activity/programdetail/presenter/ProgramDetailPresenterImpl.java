/*
 * Shows a TV program's detail screen and carries out the user's actions on it: it loads and
 * formats the program, adds or removes a network recording or a broadcast reminder, and adds or
 * removes a favorite. Each call goes through OBAApi asynchronously, and the work finishes inside
 * its callbacks, which update the shared state in App's user and general info and then tell the
 * ProgramDetailView to redraw the matching button. setRecording, setReminder and the favorite
 * methods fetch the changed list again from the server. The two delete methods for recordings and
 * reminders search the cached lists and remove the matching items from them. Favorites are JSON
 * arrays split across numbered MyCollection preference slots, each kept under 4000 characters.
 * Failures go to the Android log, and most of them also go to the LoggerManager batch log.
 */
package com.melveren.tivibucep.activity.programdetail.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderCreation;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;
import com.melveren.tivibucep.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no data of its own apart from the view and the context. It reads and writes the
 * recordings, reminders, channel list and user preferences held in App's user and general info, so
 * what it changes there is what other code using App sees.
 */
public class ProgramDetailPresenterImpl implements ProgramDetailPresenter {

    /**
     * Receives every update to the screen. Apart from the constructor, all calls to it are made
     * from OBAApi callbacks, after the request has come back.
     */
    private final ProgramDetailView programDetailView;
    /**
     * Cast to BaseActivity to show toasts and cancel alarms, so it must be a BaseActivity instance
     * or those casts throw ClassCastException.
     */
    private final Context context;

    public ProgramDetailPresenterImpl(ProgramDetailView programDetailView, Context context) {
        this.programDetailView = programDetailView;
        this.context = context;
    }

    /**
     * Requests one program with the tr-TR language and the standard variant, then fills the view
     * in a fixed order. The loading dialog is dismissed only at the end of either callback, so it
     * stays up until the view has been filled or told there is no content.
     */
    @Override
    public void getProgramDetails(String programId) {
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed programDetailed) {
                programDetailView.setProgramDetail(programDetailed);
                // Only the first custom-data entry named ImageLandscape, compared without regard
                // to case, supplies the image. If there is none, setMovieImage is not called at
                // all.
                for (NameValuePair nameValuePair : programDetailed.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("ImageLandscape")) {
                        programDetailView.setMovieImage(nameValuePair.getValue());
                        break;
                    }
                }
                programDetailView.setTitle(programDetailed.getTitle());

                int ratingImage;
                // Turns the rating string into a badge drawable. 7, 13 and 18 each have their own
                // drawable; G and every other value share the default, so an unknown rating still
                // shows a badge.
                switch (programDetailed.getRating()) {
                    case "7":
                        ratingImage = R.drawable.over_7;
                        break;
                    case "13":
                        ratingImage = R.drawable.over_13;
                        break;
                    case "18":
                        ratingImage = R.drawable.over_18;
                        break;
                    case "G":
                    default:
                        ratingImage = R.drawable.ic_genel_izleyici;
                        break;
                }

                programDetailView.setRatingImage(ratingImage);

                // Both formatters use a Turkish locale, so month names come out in Turkish. The
                // day formatter also serves below as the same-day test.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR"));
                SimpleDateFormat simpleDateFormatHours = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));

                Date startDate = new Date(programDetailed.getStartTime());
                // The end time is start plus duration, so the duration must be in the same unit as
                // the start time, milliseconds for Date. A start at 20:00 with a duration of
                // 5400000 formats as 21:30.
                Date endDate = new Date(programDetailed.getStartTime() + programDetailed.getDuration());
                Date nowDate = new Date(System.currentTimeMillis());

                String channelName = "";
                // The channel name is looked up in the cached channel list by id, compared without
                // regard to case. When the list is null or has no match, the name stays empty and
                // the time text ends in a bare space.
                if (App.getGeneralInfo().getChannelList() != null) {

                    for (Channel channel : App.getGeneralInfo().getChannelList()) {
                        if (channel.getChannelId().equalsIgnoreCase(programDetailed.getChannelId())) {
                            channelName = channel.getName();
                            break;
                        }
                    }
                }
                // Equal formatted day strings mean the program starts on today's calendar date in
                // the device time zone. That case gets the Bugün prefix and the hours, such as
                // Bugün 20:00 - 21:30 followed by the channel name; other days put the formatted
                // day before the hours.
                if (simpleDateFormat.format(startDate).equalsIgnoreCase(simpleDateFormat.format(nowDate))) {
                    programDetailView.setTime("Bugün " + simpleDateFormatHours.format(startDate) + " - " + simpleDateFormatHours.format(endDate) + " " + channelName);
                } else {
                    programDetailView.setTime(simpleDateFormat.format(startDate) + " " + simpleDateFormatHours.format(startDate) + " - " + simpleDateFormatHours.format(endDate) + " " + channelName);
                }

                programDetailView.setDescription(programDetailed.getDescription());

                // Unlike the image loop, this loop has no break, so every Cast and every Director
                // entry is passed to the view in list order, and a later duplicate is the last one
                // passed.
                for (NameValuePair nameValuePair : programDetailed.getCustomData()) {
                    if (nameValuePair.getName().equalsIgnoreCase("Cast")) {
                        programDetailView.setStarring(nameValuePair.getValue());
                    } else if (nameValuePair.getName().equalsIgnoreCase("Director")) {
                        programDetailView.setDirector(nameValuePair.getValue());
                    }
                }

                // The raw start time, duration and title are handed over; the view sets up its
                // watch and record buttons from them itself.
                programDetailView.setWatchAndRecordingButton(programDetailed.getStartTime(), programDetailed.getDuration(), programDetailed.getTitle());

                programDetailView.setChannelId(programDetailed.getChannelId());

                programDetailView.setWatchable(programDetailed);

                // Called last so the dialog is not dismissed while fields are still being set.
                programDetailView.dismissDialog();
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                // On failure the view shows its empty state and the dialog is closed. The batch
                // log gets the status code here, where most failures in this class pass N/A
                // instead.
                programDetailView.noContent();
                programDetailView.dismissDialog();
                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(statusCode), 1);
            }
        });
    }

    /**
     * Asks for a program-based recording at the NETWORK location for one program on one channel.
     * On success the whole recording list is fetched again instead of the returned recording being
     * added, and only then is the record button redrawn.
     */
    @Override
    public void setRecording(String channelId, String programId) {
        PvrRecordingCreate pvrRecordingCreate = new PvrRecordingCreate();
        pvrRecordingCreate.setChannelId(channelId);
        pvrRecordingCreate.setProgramId(programId);
        pvrRecordingCreate.setForcedPvrLocation("NETWORK");
        pvrRecordingCreate.setType("PROGRAM_BASED");
        // The user id comes from App's current user, which must already be set when this is
        // called.
        OBAApi.getInstance().setRecording(App.getUserInfo().getCurrentUser().getUserId(), pvrRecordingCreate, new Recordings.PostListener() {
            @Override
            public void onSuccess(PvrRecording pvrRecording) {
                OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                    @Override
                    public void onSuccess(List<PvrRecording> pvrRecordingList) {
                        // The reply is filtered by Utils.withoutDeletedRecordings before it
                        // replaces App's cached list; deleteRecording later searches that same
                        // list.
                        List<PvrRecording> filteredPvrList = Utils.withoutDeletedRecordings(pvrRecordingList);
                        App.getUserInfo().setRecordingsList(filteredPvrList);
                        programDetailView.setRecordingButton();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.e("errorLog", statusCode + " onFailure: " + message);
                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, String.valueOf(statusCode), 1);
                // Only a 403 reaches the user as a toast; any other status is only logged. The
                // message text chooses the toast key: the quota text is checked first, then
                // not-recordable, and any other 403 gets the general key with an extra argument of
                // 6.
                if (statusCode == 403) {
                    if (message.contains("pvr-quota-exceeded")) {
                        ((BaseActivity) context).showToast("your_registration_quota_is_full");
                    } else if (message.contains("not-recordable")) {
                        ((BaseActivity) context).showToast("these_channel_contents_are_not_recordable");
                    } else {
                        ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 6);
                    }
                }
            }
        });
    }

    /**
     * Deletes every cached recording whose main program id matches, compared without regard to
     * case. There is no break, so each match gets its own request. Only App's cached list is
     * searched, so a recording that is not in it is not found and nothing is sent.
     */
    @Override
    public void deleteRecording(String programId) {
        for (PvrRecording recording : App.getUserInfo().getRecordingsList()) {
            if (recording.getMainProgramId().equalsIgnoreCase(programId)) {
                OBAApi.getInstance().deleteRecording(App.getUserInfo().getCurrentUser().getUserId(), recording.getRecordingId(), new Recordings.DeleteListener() {
                    @Override
                    public void onSuccess() {
                        // The list is not fetched again; on each success the recording is removed
                        // from App's cached list before the button is redrawn.
                        App.getUserInfo().getRecordingsList().remove(recording);
                        programDetailView.setRecordingButton();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            }
        }
    }

    /**
     * Creates a reminder for one program on the current user's current equipment. After a
     * successful creation the reminder list is fetched again with the USER argument, cached in
     * App, and the reminder button redrawn.
     */
    @Override
    public void setReminder(String channelName, String programTitle, String programId) {
        BroadcastReminderCreation broadcastReminderCreation = new BroadcastReminderCreation();
        // The default trigger time. It stays in place unless the preference lookup below finds a
        // value.
        broadcastReminderCreation.setTriggerTime(300000L);

        // These null checks guard only the preference lookup. With no user preferences cached, the
        // default trigger time is kept.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                // Each matching preference overwrites the trigger time, so the last match wins.
                // Its value must be a decimal number, because Long.valueOf throws
                // NumberFormatException for anything else.
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                    broadcastReminderCreation.setTriggerTime(Long.valueOf(clientPreference.getValue()));
                }
            }
        }

        broadcastReminderCreation.setProgramId(programId);
        // Both the user id and the equipment id come from App's user info. The same pair is used
        // for the reload below and by deleteReminder.
        OBAApi.getInstance().setReminder(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                broadcastReminderCreation, new Reminders.PostListener() {
                    @Override
                    public void onSuccess(List<BroadcastReminder> broadcastReminderList) {
                        OBAApi.getInstance().getReminders(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                "USER", new Reminders.GetListener() {
                                    @Override
                                    public void onSuccess(List<BroadcastReminder> broadcastReminderList) {
                                        // The fetched list replaces App's cached reminder list as
                                        // a whole, and deleteReminder searches that list.
                                        App.getUserInfo().setBroadcastReminderList(broadcastReminderList);
                                        programDetailView.setReminderButton();
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
    }

    /**
     * Deletes each cached reminder whose program id matches, compared without regard to case, with
     * one request per match. On success the reminder is removed from App's list, its alarm is
     * cancelled and the button is redrawn, all without fetching the list again.
     */
    @Override
    public void deleteReminder(String programId) {
        for (BroadcastReminder broadcastReminder : App.getUserInfo().getBroadcastReminderList()) {
            if (broadcastReminder.getProgramId().equalsIgnoreCase(programId)) {
                OBAApi.getInstance().deleteReminder(App.getUserInfo().getCurrentUser().getUserId(), App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                        broadcastReminder.getReminderId(), new Reminders.DeleteListener() {
                            @Override
                            public void onSuccess() {
                                // The alarm id is the program start time divided by 1000, turned
                                // into text and parsed back as an int. A start time of 90000 gives
                                // id 90. parseInt accepts only quotients that fit in an int.
                                App.getUserInfo().getBroadcastReminderList().remove(broadcastReminder);
                                ((BaseActivity) context).cancelAlarm(Integer.parseInt(String.valueOf(broadcastReminder.getProgramStartTime() / 1000)));
                                programDetailView.setReminderButton();
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                            }
                        });
            }
        }
    }

    /**
     * Adds the program to the favorites, which are JSON arrays of entries kept in MyCollection
     * preference slots. The new entry goes onto the last filled slot unless that would make its
     * JSON reach 4000 characters. If no slot holds a value, it is written alone to slot .0. Each
     * successful write fetches the preferences again and redraws the favorite button.
     */
    @Override
    public void addFav(String programId) {
        String userId = App.getUserInfo().getCurrentUser().getUserId();
        // Read from the cached current user, so the slots are as of the last preference fetch. A
        // null list counts as having no slots, and the entry then goes to slot .0.
        List<ClientPreference> clientPreferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();
        boolean hasMyCollection = false;
        int myCollectionCount = 0;
        int myCollectionSlotCount = 0;
        List<ClientPreference> myCollectionList = new ArrayList<>();
        if (clientPreferenceList != null) {
            for (ClientPreference clientPreference : clientPreferenceList) {

                // The name test is contains, not equals, so any preference whose name includes the
                // prefix counts as a slot, empty ones included. Only non-null, non-empty values
                // count as filled. Slot .0 filled and slot .1 empty give a slot count of 2 and a
                // filled count of 1.
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    myCollectionSlotCount++;
                    if (clientPreference.getValue() != null && !clientPreference.getValue().equalsIgnoreCase("")) {
                        hasMyCollection = true;
                        myCollectionList.add(clientPreference);
                        myCollectionCount++;
                    }

                }
            }
        }

        // Taking the element at filledCount minus 1 picks the last filled slot in preference-list
        // order. hasMyCollection guarantees at least one filled slot, so the index is at least 0.
        if (hasMyCollection) {
            Gson gson = new Gson();
            List<UserPreferencesPostValueModel> userPreferencesPostValueModelList = gson.fromJson(myCollectionList.get(myCollectionCount - 1).getValue(), new TypeToken<List<UserPreferencesPostValueModel>>() {
            }.getType());

            // The entry holds the program id, the current time in milliseconds and the type
            // epgItem. deleteFav later matches entries by id alone.
            UserPreferencesPostValueModel userPreferencesPostValueModel = new UserPreferencesPostValueModel();
            userPreferencesPostValueModel.setId(programId);
            userPreferencesPostValueModel.setTimestamp(System.currentTimeMillis());
            userPreferencesPostValueModel.setType("epgItem");

            // Gson can return null, for example for the JSON literal null, and a fresh list is
            // started in that case.
            if (userPreferencesPostValueModelList == null) {
                userPreferencesPostValueModelList = new ArrayList<>();
            }
            userPreferencesPostValueModelList.add(userPreferencesPostValueModel);

            Gson gson2 = new Gson();

            String jsonString = gson2.toJson(userPreferencesPostValueModelList);

            // A preference value is kept under 4000 characters of JSON. If appending would reach
            // that, the new entry goes alone into a new slot named after the count of all
            // collection slots, empty ones included. For example, slots .0 and .1 give
            // MyCollection.2.
            if (jsonString.length() < 4000) {
                // The slot is overwritten under its existing name with the whole enlarged array.
                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(gson2.toJson(userPreferencesPostValueModelList));

                OBAApi.getInstance().setUserPreference(myCollectionList.get(myCollectionCount - 1).getName(), userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        // After a write, every preference in the portal namespace is fetched again
                        // and replaces the cached list, instead of only the written slot being
                        // patched.
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {

                                // The userId passed to this callback, not the outer one, picks
                                // which entry of the general user list to update. The current user
                                // is updated and the button redrawn only when that entry is found.
                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                        programDetailView.setFavoriteButton();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            } else {
                // The new entry starts a one-element array of its own, and the last filled slot is
                // left as it was.
                List<UserPreferencesPostValueModel> userPreferencesPostValueModelLastList = new ArrayList<>();
                userPreferencesPostValueModelLastList.add(userPreferencesPostValueModel);

                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(gson2.toJson(userPreferencesPostValueModelLastList));

                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + myCollectionSlotCount, userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {
                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                        programDetailView.setFavoriteButton();
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        Log.e("errorLog", statusCode + " onFailure: " + message);
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                    }
                });
            }
        } else {
            // No slot has a value, so a one-entry array is written to slot .0, even when empty
            // slots were found above.
            Gson gson = new Gson();

            UserPreferencesPostValueModel userPreferencesPostValueModel = new UserPreferencesPostValueModel();
            userPreferencesPostValueModel.setId(programId);
            userPreferencesPostValueModel.setTimestamp(System.currentTimeMillis());
            userPreferencesPostValueModel.setType("epgItem");
            List<UserPreferencesPostValueModel> userPreferencesPostValueModelList = new ArrayList<>();
            userPreferencesPostValueModelList.add(userPreferencesPostValueModel);

            ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(gson.toJson(userPreferencesPostValueModelList));

            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection.0", userId, clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                @Override
                public void onSuccess() {
                    OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                        @Override
                        public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {
                            for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                    App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                    programDetailView.setFavoriteButton();
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            Log.e("errorLog", statusCode + " onFailure: " + message);
                            LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    Log.e("errorLog", statusCode + " onFailure: " + message);
                }
            });

        }
    }

    /**
     * Removes the program from the favorites. It merges the arrays of all MyCollection slots in
     * preference-list order, drops the first matching entry, and splits what remains into chunks
     * whose JSON stays under 4000 characters. Chunk k is written to slot .k. Nothing happens when
     * no preferences are cached.
     */
    @Override
    public void deleteFav(String programId) {
        List<ClientPreference> clientPreferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();
        if (clientPreferenceList != null) {
            boolean hasMyCollection = false;
            List<ClientPreference> myCollectionList = new ArrayList<>();
            for (ClientPreference clientPreference : clientPreferenceList) {
                // Every slot whose name contains the prefix is collected here, empty ones too,
                // where addFav keeps only filled slots.
                if (clientPreference.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    hasMyCollection = true;
                    myCollectionList.add(clientPreference);
                }
            }
            // Ends up equal to the number of slots read, because it is counted once per slot
            // whether or not that slot parsed to any entries.
            int userPreferencePostValueListValues = 0;
            if (hasMyCollection) {
                List<UserPreferencesPostValueModel> userPreferencesPostValueModelList = new ArrayList<>();

                for (int i = 0; i < myCollectionList.size(); i++) {
                    Gson gson = new Gson();
                    List<UserPreferencesPostValueModel> userPreferencesPostValueModelUpdateList = gson.fromJson(myCollectionList.get(i).getValue(), new TypeToken<List<UserPreferencesPostValueModel>>() {
                    }.getType());
                    // an empty preference value parses to null
                    if (userPreferencesPostValueModelUpdateList != null) {
                        userPreferencesPostValueModelList.addAll(userPreferencesPostValueModelUpdateList);
                    }
                    userPreferencePostValueListValues++;
                }

                // Only the first entry with a matching id, compared without regard to case, is
                // removed, and entries without an id are skipped. If nothing matches, the same
                // entries are split and written back.
                for (int k = 0; k < userPreferencesPostValueModelList.size(); k++) {
                    if (userPreferencesPostValueModelList.get(k).getId() != null && userPreferencesPostValueModelList.get(k).getId().equalsIgnoreCase(programId)) {
                        userPreferencesPostValueModelList.remove(k);
                        break;
                    }
                }

                // Each element is one chunk and goes to one slot.
                List<List<UserPreferencesPostValueModel>> userPreferencesPostValueMultipleList = new ArrayList<>();

                // Counts the points where a chunk was closed, so when entries remain the number of
                // chunks is this count plus one.
                int multipleListIteration = 0;
                List<UserPreferencesPostValueModel> userPreferencesPostValueModelInnerList = new ArrayList<>();
                // Entries are added one at a time to the open chunk. If that makes its JSON reach
                // 4000 characters, the entry is taken back out, the chunk is closed, and a new
                // chunk starts with that entry. With entries a, b and c, where adding c crosses
                // the limit, the result is [a, b] and [c].
                for (int k = 0; k < userPreferencesPostValueModelList.size(); k++) {

                    userPreferencesPostValueModelInnerList.add(userPreferencesPostValueModelList.get(k));

                    Gson gson2 = new Gson();

                    String jsonString = gson2.toJson(userPreferencesPostValueModelInnerList);

                    // The test runs after the entry is added, so a closed chunk keeps only the
                    // entries that fitted before the one that crossed the limit.
                    if (jsonString.length() >= 4000) {
                        userPreferencesPostValueModelInnerList.remove(userPreferencesPostValueModelList.get(k));
                        userPreferencesPostValueMultipleList.add(userPreferencesPostValueModelInnerList);

                        userPreferencesPostValueModelInnerList = new ArrayList<>();
                        userPreferencesPostValueModelInnerList.add(userPreferencesPostValueModelList.get(k));
                        multipleListIteration++;
                    }

                    // When the outer list already has count plus one elements, its last element is
                    // a leftover reference: either the open chunk from the previous pass or the
                    // chunk just closed, added a second time. Removing it lets the open chunk be
                    // appended exactly once and keeps it as the last element.
                    if (userPreferencesPostValueMultipleList.size() == multipleListIteration + 1) {
                        userPreferencesPostValueMultipleList.remove(multipleListIteration);
                    }
                    userPreferencesPostValueMultipleList.add(userPreferencesPostValueModelInnerList);
                }

                Gson gson2 = new Gson();

                // Taken when the old slots outnumber the closed-chunk count, that is, when there
                // are at least as many old slots as chunks. Removing the only favorite leaves zero
                // chunks and also lands here. Two slots whose remaining entries fit in one chunk
                // give 2 > 0.
                if (userPreferencePostValueListValues > multipleListIteration) {
                    // Other slots that no chunk will be written to are deleted as well.
                    Utils.deleteUnwrittenCollectionSlots(myCollectionList, userPreferencesPostValueMultipleList.size(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            Log.e("errorLog", statusCode + " onFailure: " + message);
                            LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                        }
                    });
                    // Deletes the last collected slot in preference-list order, and the rewrite
                    // waits for this delete: chunks are written only after it succeeds, and if it
                    // fails nothing is rewritten. The deleteUnwrittenCollectionSlots call above
                    // runs at the same time and is not waited for.
                    OBAApi.getInstance().deleteUserPreference(myCollectionList.get(myCollectionList.size() - 1).getName(), App.getUserInfo().getCurrentUser().getUserId(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {

                            // Each chunk gets its own request and the requests do not wait for one
                            // another. Each success fetches all preferences again and redraws the
                            // favorite button, so with several chunks the button is redrawn
                            // several times.
                            for (int k = 0; k < userPreferencesPostValueMultipleList.size(); k++) {
                                ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(gson2.toJson(userPreferencesPostValueMultipleList.get(k)));
                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + k, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {
                                                for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                                    if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                                        programDetailView.setFavoriteButton();
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int statusCode, String message) {
                                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                    }
                                });
                            }

                            // With no chunks there is no write whose callback would fetch the
                            // preferences again, so the fetch is done here to refresh the cache
                            // and the button.
                            if (userPreferencesPostValueMultipleList.size() == 0) {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {
                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                                programDetailView.setFavoriteButton();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {
                            Log.e("errorLog", statusCode + " onFailure: " + message);
                            LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                        }
                    });
                } else {
                    // Here there are more chunks than old slots, so no slot is deleted and each
                    // chunk is written straight to its slot, from .0 upward.
                    for (int k = 0; k < userPreferencesPostValueMultipleList.size(); k++) {
                        ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate(gson2.toJson(userPreferencesPostValueMultipleList.get(k)));
                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + k, App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> clientPreferenceUserList, String userId) {

                                        for (int i = 0; i < App.getGeneralInfo().getUserList().size(); i++) {
                                            if (App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId)) {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(clientPreferenceUserList);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(clientPreferenceUserList);
                                                programDetailView.setFavoriteButton();
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String message) {
                                        Log.e("errorLog", statusCode + " onFailure: " + message);
                                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int statusCode, String message) {
                                Log.e("errorLog", statusCode + " onFailure: " + message);
                                LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), message, "N/A", 0);
                            }
                        });
                    }
                }
            }
        }
    }
}
