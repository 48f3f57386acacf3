/*
 * Drives the live program detail screen. It loads a program from the backend API, formats its
 * title, time, rating, duration and credits for the view, and decides whether the program's
 * channel may play by checking blocking info, the subscriber's locked-channel list and the user's
 * parental rating level. Loading a program sets currentChannelId and programDetail, and later
 * calls (today's schedule, timeshift, channel refresh, favourite and recording toasts) read them,
 * so a program or channel must be loaded before those calls. Channel data comes from the cached
 * list in App's general info; when that list is empty, getChannelList fetches it and then loads
 * the program again. Favourites are stored as JSON arrays split across numbered collection
 * preferences, and each change is followed by a refetch of the user's preferences.
 */
package com.melveren.tivibucep.activity.programdetaillive.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.Bookmark;
import com.melveren.tivibucep.retrofit.model.BookmarkCreate;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.ClientPreferenceUpdate;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.model.TimeshiftMultiscreenChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserPreferencesPostValueModel;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Channels;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.retrofit.oba.bookmarks.Bookmarks;
import com.melveren.tivibucep.retrofit.oba.preferences.UserPreferences;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.timeshift.MultiscreenLogicalChannelPlaybackInfoListener;
import com.melveren.tivibucep.util.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every result ends up as a call on the view; the presenter itself holds only the program, channel
 * id and re-load flag below, while channels, users, preferences, bookmarks and recordings live in
 * the App-wide state and are read and replaced there.
 */
public class ProgramDetailLivePresenterImpl implements ProgramDetailLivePresenter {
    /**
     * Receiver of every display and playback update; the presenter never touches widgets directly.
     */
    private ProgramDetailLiveView programDetailLiveView;
    /**
     * Last program returned by getProgramDetail or getNextProgramDetail. The favourite and
     * recording toasts read its title, and getChannelList reads its id to load it again, so these
     * need a program to have been loaded first.
     */
    private ProgramDetailed programDetail;
    /**
     * Channel of the program or channel on screen, set by getProgramDetail and emptyProgramList.
     * getAllPrograms, timeshift, getChannelList and getNextProgramDetail all read it, so one of
     * the two setters must have run before them.
     */
    private String currentChannelId;
    /**
     * Used for toasts and resources and also cast to ProgramDetailLiveActivity and BaseActivity,
     * so it must be an instance of both for the dialog and toast paths to work.
     */
    private Context context;
    /**
     * Set when getProgramDetail found no cached channels; getChannelList reads it to decide
     * whether to reload the program after fetching channels, and clears it when it does.
     */
    private boolean checkChannelAfterFetch;


    /**
     * The view and context are only stored here; no request is made until a getter is called.
     */
    public ProgramDetailLivePresenterImpl(Context context,ProgramDetailLiveView programDetailLiveView) {
        this.programDetailLiveView = programDetailLiveView;
        this.context = context;
    }

    @Override
    public void getProgramDetail(String programId) {
        // The EPG adapter is prepared and any pending handler work is removed before the request,
        // so the screen is reset even if the request fails.
        programDetailLiveView.setEpgAdapter();
        programDetailLiveView.removeHandler();

        // The program is requested with the Turkish locale and the standard variant; the result
        // arrives in the listener below.
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed response) {
                // Stored first because later methods (toasts, the re-load after a channel fetch)
                // read it.
                programDetail = response;
                programDetailLiveView.setLockedAndFavChannel(response.getChannelId());
                programDetailLiveView.setCurrentProgram(response,null);
                programDetailLiveView.removeHandler();
                // Set before getEpgLists and the channel lookup below, which both depend on it.
                currentChannelId = response.getChannelId();
                programDetailLiveView.getEpgLists(response.getChannelId());


                // Both formatters use the Turkish locale, so month names in the date string come
                // out in Turkish.
                SimpleDateFormat date_format = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR")); // Date object get
                SimpleDateFormat timef = new SimpleDateFormat("HH:mm", new Locale("tr", "TR")); // Time object get
                Date start = new Date(response.getStartTime());
                // End time is start plus duration, both in epoch milliseconds.
                Date end = new Date(response.getStartTime() + response.getDuration());
                Date present = new Date(System.currentTimeMillis());

                String today_date = date_format.format(present);
                String program_date = date_format.format(start);

                String time;
                // Comparing the formatted strings checks day, month and year together. Example: a
                // program starting today at 20:00 lasting 5,400,000 ms gives the fixed "Bugün"
                // prefix with "20:00 - 21:30"; on another day the full date replaces that prefix.
                if (program_date.equalsIgnoreCase(today_date)) {

                    time = "Bugün " + timef.format(start) + " - " + timef.format(end);
                } else {
                    time = date_format.format(start) + " " + timef.format(start) + " - " + timef.format(end);
                }
                // Maps the four known rating codes to their icons; any other code leaves 0.
                // getRating() must not be null, because a switch on a null String throws
                // NullPointerException.
                int rating_id=0;
                switch (response.getRating()) {
                    case "G":
                        rating_id = R.drawable.ic_genel_izleyici;
                        break;
                    case "7":
                        rating_id = R.drawable.over_7;
                        break;
                    case "13":
                        rating_id = R.drawable.over_13;
                        break;
                    case "18":
                        rating_id = R.drawable.over_18;
                        break;
                }

                // A null list is passed with the channel id, so the view only updates its
                // selection here.
                programDetailLiveView.updateRecyclerChannelList(null,currentChannelId);
                programDetailLiveView.setDescription(response.getDescription());
                // Both credit strings start empty so the view gets "" when the lists are null or
                // empty.
                String directors="";
                String starrings="";
                if(response.getDirectors()!=null && response.getDirectors().size()!=0)
                {
                    // Names are joined with a bare comma and no trailing separator. Example: ["A",
                    // "B", "C"] becomes "A,B,C".
                    for(int i=0;i<response.getDirectors().size();i++)
                    {
                        if(i+1!=response.getDirectors().size()) {
                            directors += response.getDirectors().get(i) + ",";
                        }
                        else
                        {
                            directors += response.getDirectors().get(i);
                        }
                    }
                }
                if(response.getActors()!=null && response.getActors().size()!=0)
                {
                    for(int i=0;i<response.getActors().size();i++)
                    {
                        if(i+1!=response.getActors().size()) {
                            starrings += response.getActors().get(i) + ",";
                        }
                        else
                        {
                            starrings += response.getActors().get(i);
                        }
                    }
                }
                programDetailLiveView.setDirectors(directors);
                programDetailLiveView.setStarrings(starrings);
                programDetailLiveView.setTitle(response.getTitle());
                programDetailLiveView.setTime(time);
                programDetailLiveView.setRating(rating_id);
                // Duration is cut down to whole minutes by integer division. Example: 5,430,000 ms
                // gives 5430 seconds, then 90, shown as "90 dk.".
                long minute_time = (response.getDuration()/ 1000);
                minute_time=minute_time/60;
                programDetailLiveView.setDurationText(minute_time+" dk.");

                // Both buttons are keyed by the program id so the view can look up favourite and
                // recording state for this program.
                programDetailLiveView.setFavoriteButton(response.getProgramId());
                programDetailLiveView.setRecordingButton(response.getProgramId(),response.getTitle());

                // Without a cached channel list the channels are fetched instead. That path
                // refreshes the list and then loads this program again, so the checks below run.
                if(App.getGeneralInfo().getChannelList()!=null && App.getGeneralInfo().getChannelList().size()!=0) {
                    // Today's schedule for currentChannelId is requested before the channel checks
                    // run.
                    getAllPrograms();
                    // The loop has no break, so every cached channel whose id equals
                    // currentChannelId (case-sensitive here) goes through the checks below.
                    for (int i = 0; i < App.getGeneralInfo().getChannelList().size(); i++) {
                        if (App.getGeneralInfo().getChannelList().get(i).getChannelId().equals(currentChannelId)) {
                            // Guest users skip the locked and parental checks; they either play
                            // the HLS stream directly or see the guest dialog.
                            if(App.getIsGuestUser())
                            {
                                // A channel without main sources cannot play for a guest: the
                                // loading dialog is closed, the guest dialog shown, and only name
                                // and icon are set.
                                if (App.getGeneralInfo().getChannelList().get(i).getMainSources()==null) {
                                    ((ProgramDetailLiveActivity)context).dismissDialog();
                                    ((BaseActivity)context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_kanal_desc));
                                    // The first custom data entry named channelIcon
                                    // (case-insensitive) supplies the icon value; without one,
                                    // setChannelProperties is not called.
                                    for (int a = 0; a < App.getGeneralInfo().getChannelList().get(i).getCustomData().size(); a++) {
                                        if (App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getName().equalsIgnoreCase("channelIcon")) {
                                            programDetailLiveView.setChannelProperties(App.getGeneralInfo().getChannelList().get(i).getName(), App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getValue());
                                            break;
                                        }
                                    }
                                    // Skips the rest of this iteration, including the source
                                    // search below, which would otherwise iterate a null list.
                                    continue;
                                }
                                String url = "";
                                boolean is_hls = false;
                                // The first source whose equipment profile is HLS_PHONE
                                // (case-insensitive) wins; later HLS_PHONE sources are ignored.
                                for (ChannelPlaybackInfo channelPlaybackInfo : App.getGeneralInfo().getChannelList().get(i).getMainSources()) {
                                    if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                        url = channelPlaybackInfo.getAddress();
                                        is_hls = true;
                                        break;
                                    }
                                }
                                if (is_hls) {
                                    // The guest path starts the player itself with service type 7,
                                    // unlike the non-guest path, which goes through
                                    // isForbiddenChannel.
                                    int service_type = 7;
                                    programDetailLiveView.initializePlayer(url, null,service_type);
                                    programDetailLiveView.playCircle(response.getStartTime(),response.getDuration());

                                    for (int a = 0; a < App.getGeneralInfo().getChannelList().get(i).getCustomData().size(); a++) {
                                        if (App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getName().equalsIgnoreCase("channelIcon")) {
                                            programDetailLiveView.setChannelProperties(App.getGeneralInfo().getChannelList().get(i).getName(), App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getValue());
                                            break;
                                        }
                                    }
                                } else {
                                    ((ProgramDetailLiveActivity)context).dismissDialog();
                                    ((BaseActivity)context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_kanal_desc));
                                    // Same icon lookup as above, so the channel header is filled
                                    // even when playback is refused.
                                    for (int a = 0; a < App.getGeneralInfo().getChannelList().get(i).getCustomData().size(); a++) {
                                        if (App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getName().equalsIgnoreCase("channelIcon")) {
                                            programDetailLiveView.setChannelProperties(App.getGeneralInfo().getChannelList().get(i).getName(), App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getValue());
                                            break;
                                        }
                                    }
                                }
                                // Ends the guest handling so the subscriber checks below never run
                                // for guests.
                                continue;
                            }

                            // The HLS address is looked up before the checks because the locked,
                            // parental and play calls all pass it to the view.
                            String url = "";
                            boolean is_hls = false;
                            if(App.getGeneralInfo().getChannelList().get(i).getMainSources()!=null) {
                                for (ChannelPlaybackInfo channelPlaybackInfo : App.getGeneralInfo().getChannelList().get(i).getMainSources()) {
                                    if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                        url = channelPlaybackInfo.getAddress();
                                        is_hls = true;
                                        break;
                                    }
                                }
                            }
                            // The three flags are exclusive in effect: each later check runs only
                            // when the earlier ones left their flags false, so the view gets at
                            // most one forbidden call before playback is decided.
                            boolean forbiddenEbcall = false;
                            boolean forbiddenLocked = false;
                            boolean forbiddenParental = false;
                            // A channel counts as forbidden here when it has any blocking info
                            // entry or its allowed-ebcs list is null; the view is then told with a
                            // null url.
                            if((App.getGeneralInfo().getChannelList().get(i).getBlockingInfo()!=null && App.getGeneralInfo().getChannelList().get(i).getBlockingInfo().size()!=0) || App.getGeneralInfo().getChannelList().get(i).getAllowedEbcs()==null)
                            {
                                forbiddenEbcall=true;
                                forbiddenLocked = false;
                                forbiddenParental=false;
                                programDetailLiveView.isForbiddenChannel(forbiddenEbcall,forbiddenLocked,forbiddenParental,null);
                            }
                            //locked check
                            if(!forbiddenEbcall && App.getGeneralInfo()!=null && App.getGeneralInfo().getSubscriberPreferences()!=null) {
                                // Only the subscriber preference holding the locked-channel list
                                // is read; the outer null checks let this step be skipped when
                                // general info or its subscriber preferences are missing.
                                for (ClientPreference c : App.getGeneralInfo().getSubscriberPreferences()) {
                                    if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
                                        if (c.getValue() != null) {
                                            // The value is a pipe-separated list of channel ids.
                                            // Example: "101|205|330" splits into three ids, and
                                            // channel "205" matches ignoring case.
                                            String[] lockedList = c.getValue().split("\\|");
                                            List<String> lockedChannels = Arrays.asList(lockedList);
                                            for (String s : lockedChannels) {
                                                if (App.getGeneralInfo().getChannelList().get(i).getChannelId().equalsIgnoreCase(s)) {
                                                    forbiddenLocked = true;
                                                    programDetailLiveView.isForbiddenChannel(false, forbiddenLocked, false,url);
                                                    break;
                                                }
                                            }
                                            // The search stops at the first locked-list preference
                                            // with a value, even if its list did not contain this
                                            // channel.
                                            break;
                                        }
                                    }
                                }
                            }

                            //parental rating user
                            if(!forbiddenEbcall && !forbiddenLocked) {
                                // Parental control is read from the current user's own
                                // preferences.
                                boolean isUsingParentLockControl = false;
                                User userInfo = App.getUserInfo().getCurrentUser();
                                if (userInfo.getUserPreferences() != null) {
                                    for (ClientPreference c : userInfo.getUserPreferences()) {
                                        if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                            // Boolean.valueOf gives true only for "true" in any
                                            // case; null or any other text leaves parental control
                                            // off.
                                            isUsingParentLockControl = Boolean.valueOf(c.getValue());
                                            break;
                                        }
                                    }
                                }


                                int userRatingLevel = 0;
                                if (isUsingParentLockControl) {
                                    if (userInfo.getUserPreferences() != null) {
                                        for (ClientPreference c : userInfo.getUserPreferences()) {
                                            if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                                // The rating level must be numeric, since
                                                // Integer.parseInt throws NumberFormatException on
                                                // other text or null.
                                                userRatingLevel = Integer.parseInt(c.getValue());
                                                break;
                                            }
                                        }
                                    }
                                }

                                int contentRatingLevel = 0;
                                // A level of 0, either because parental control is off or no level
                                // preference exists, skips the rating comparison entirely.
                                if (userRatingLevel != 0) {

                                    // Ratings map to ascending levels: G 10, 7 30, 13 50, 18 70;
                                    // any other code keeps 0 and can never be blocked.
                                    switch (response.getRating()) {
                                        case "G":
                                            //Everyone
                                            contentRatingLevel = 10;

                                            break;
                                        case "7":
                                            //+ 7
                                            contentRatingLevel = 30;
                                            break;
                                        case "13":
                                            //+ 13
                                            contentRatingLevel = 50;
                                            break;
                                        case "18":
                                            //+ 18
                                            contentRatingLevel = 70;
                                            break;
                                    }

                                    // Blocks when the user's level is below the program's.
                                    // Example: user level 50 with rating "18" gives 50 < 70,
                                    // blocked; with rating "13" it gives 50 < 50, false, so it
                                    // plays.
                                    if (userRatingLevel < contentRatingLevel) {
                                        forbiddenParental = true;
                                        programDetailLiveView.isForbiddenChannel(false, false, forbiddenParental,url);
                                    }

                                }
                            }


                            // Playback starts only when no check fired, the channel has sources,
                            // an HLS_PHONE source was found and its address is not empty;
                            // otherwise the view keeps whatever the last forbidden call set.
                            if(!forbiddenEbcall && !forbiddenLocked && !forbiddenParental && App.getGeneralInfo().getChannelList().get(i).getMainSources()!=null && is_hls && !url.equalsIgnoreCase("")) {
                                programDetailLiveView.isForbiddenChannel(false, false, false,url);
                                programDetailLiveView.playCircle(response.getStartTime(),response.getDuration());
                            }


                            // The channel name and icon are set after the checks, whatever their
                            // outcome.
                            for (int a = 0; a < App.getGeneralInfo().getChannelList().get(i).getCustomData().size(); a++) {
                                if(App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getName().equalsIgnoreCase("channelIcon"))
                                {
                                    programDetailLiveView.setChannelProperties(App.getGeneralInfo().getChannelList().get(i).getName(),App.getGeneralInfo().getChannelList().get(i).getCustomData().get(a).getValue());
                                    break;
                                }
                            }
                        }
                    }
                }
                else
                {
                    // The flag tells getChannelList to refresh the list and call getProgramDetail
                    // again once channels arrive.
                    checkChannelAfterFetch = true;
                    getChannelList();
                }
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                // Failure only writes a CRITICAL batch log entry; the view gets no update.
                LoggerManager.getInstance().addBatchLog(
                        "ProgramDetailLivePresenterImpl",
                        "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(),
                        responseMessage,
                        "N/A",
                        0);
            }
        });


    }

    @Override
    public void getNextProgramDetail(String programId) {
        // Unlike getProgramDetail, this neither resets the EPG adapter nor fetches channels or
        // today's schedule, and reuses currentChannelId, so the cached channel list and a prior
        // load are required.
        OBAApi.getInstance().getProgram(programId, "tr-TR", "standard.variant", new Programs.GetSingleListener() {
            @Override
            public void onSuccess(ProgramDetailed response) {
                programDetail = response;
                programDetailLiveView.setCurrentProgram(response,null);
                programDetailLiveView.removeHandler();

                // today is taken from the current time before the same Calendar is moved to the
                // program's start.
                Calendar calendar = Calendar.getInstance();
                String time;
                int today = calendar.get(Calendar.DAY_OF_MONTH);

                // Created calendar with programdetail object with putting its start time instead of current time
                calendar.setTimeInMillis(response.getStartTime());
                // Only the day of month is compared, not month or year.
                if (today == calendar.get(Calendar.DAY_OF_MONTH)) {
                    time = "Bugün ";
                } else {
                    // Month is zero-based in Calendar, hence the +1. Example: a program on 3 May
                    // at 9:05 gives "3.5 9:05".
                    time = calendar.get(Calendar.DAY_OF_MONTH) + "." + (calendar.get(Calendar.MONTH) + 1);
                }
                // Hours are not zero-padded but minutes are, so 9:05 is written as "9:05", not
                // "09:05".
                time += " " + calendar.get(Calendar.HOUR_OF_DAY);
                if (calendar.get(Calendar.MINUTE)<10) {
                    time += ":0" + calendar.get(Calendar.MINUTE);
                } else {
                    time += ":" + calendar.get(Calendar.MINUTE);
                }

                int rating_id=0;
                switch (response.getRating()) {
                    case "G":
                        rating_id = R.drawable.ic_genel_izleyici;
                        break;
                    case "7":
                        rating_id = R.drawable.over_7;
                        break;
                    case "13":
                        rating_id = R.drawable.over_13;
                        break;
                    case "18":
                        rating_id = R.drawable.over_18;
                        break;
                }

                // Same view refresh as in getProgramDetail, except directors and starrings are not
                // set here.
                programDetailLiveView.updateRecyclerChannelList(null,currentChannelId);
                programDetailLiveView.setDescription(response.getDescription());
                programDetailLiveView.setTitle(response.getTitle());
                programDetailLiveView.setTime(time);
                programDetailLiveView.setRating(rating_id);
                long minute_time = (response.getDuration()/ 1000);
                minute_time=minute_time/60;
                programDetailLiveView.setDurationText(minute_time+" dk.");

                programDetailLiveView.setFavoriteButton(response.getProgramId());
                programDetailLiveView.setRecordingButton(response.getProgramId(),response.getTitle());

                // Guests fall through this loop with no playback or forbidden update, since the
                // whole block runs only for non-guests.
                for (int i = 0; i < App.getGeneralInfo().getChannelList().size(); i++) {
                        if (App.getGeneralInfo().getChannelList().get(i).getChannelId().equals(currentChannelId)) {
                            if (!App.getIsGuestUser()) {
                                String url = "";
                                boolean is_hls = false;

                                if (App.getGeneralInfo().getChannelList().get(i).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : App.getGeneralInfo().getChannelList().get(i).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            url = channelPlaybackInfo.getAddress();
                                            is_hls = true;
                                            break;
                                        }
                                    }
                                }

                                boolean forbiddenEbcall = false;
                                boolean forbiddenLocked = false;
                                boolean forbiddenParental = false;
                                // Same blocking-info and allowed-ebcs rule as in getProgramDetail.
                                if((App.getGeneralInfo().getChannelList().get(i).getBlockingInfo()!=null && App.getGeneralInfo().getChannelList().get(i).getBlockingInfo().size()!=0) || App.getGeneralInfo().getChannelList().get(i).getAllowedEbcs()==null)
                                {
                                    forbiddenEbcall=true;
                                    forbiddenLocked = false;
                                    forbiddenParental=false;
                                    programDetailLiveView.isForbiddenChannel(forbiddenEbcall,forbiddenLocked,forbiddenParental,null);
                                }
                                //locked check
                                if(!forbiddenEbcall) {
                                    // Same locked-list check as in getProgramDetail, except the
                                    // view gets a null url when the channel is locked.
                                    for (ClientPreference c : App.getGeneralInfo().getSubscriberPreferences()) {
                                        if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
                                            if (c.getValue() != null) {
                                                String[] lockedList = c.getValue().split("\\|");
                                                List<String> lockedChannels = Arrays.asList(lockedList);
                                                for (String s : lockedChannels) {
                                                    if (App.getGeneralInfo().getChannelList().get(i).getChannelId().equalsIgnoreCase(s)) {
                                                        forbiddenLocked = true;
                                                        programDetailLiveView.isForbiddenChannel(false, forbiddenLocked, false,null);
                                                        break;
                                                    }
                                                }

                                                break;
                                            }
                                        }
                                    }
                                }

                                //parental locked program check
                                User user = new User();
                                // Here the parental settings come from the first user whose role
                                // is SUPER_USER in the general user list, not from the current
                                // user; if none exists, the fresh User created above is used.
                                if(!forbiddenEbcall && !forbiddenLocked) {
                                    // Stops at the first SUPER_USER match, so other super users
                                    // are not consulted.
                                    for (User u : App.getGeneralInfo().getUserList()) {
                                        if (u.getUserRole().equalsIgnoreCase("SUPER_USER")) {
                                            user = u;
                                            break;
                                        }
                                    }

                                    boolean isUsingParentLockControl = false;
                                    if (user.getUserPreferences() != null) {
                                        for (ClientPreference c : user.getUserPreferences()) {
                                            if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                                                isUsingParentLockControl = Boolean.valueOf(c.getValue());
                                                break;
                                            }
                                        }
                                    }


                                    int userRatingLevel = 0;
                                    if (isUsingParentLockControl) {
                                        if (user.getUserPreferences() != null) {
                                            for (ClientPreference c : user.getUserPreferences()) {
                                                if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                                                    userRatingLevel = Integer.parseInt(c.getValue());
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    int contentRatingLevel = 0;
                                    // Same level mapping and comparison as in getProgramDetail;
                                    // the forbidden call passes a null url here.
                                    if (userRatingLevel != 0) {
                                        switch (response.getRating()) {
                                            case "G":
                                                //Everyone
                                                contentRatingLevel = 10;
                                                break;
                                            case "7":
                                                //+ 7
                                                contentRatingLevel = 30;
                                                break;
                                            case "13":
                                                //+ 13
                                                contentRatingLevel = 50;
                                                break;
                                            case "18":
                                                //+ 18
                                                contentRatingLevel = 70;
                                                break;
                                        }

                                        if (userRatingLevel < contentRatingLevel) {
                                            forbiddenParental = true;
                                            programDetailLiveView.isForbiddenChannel(false, false, forbiddenParental,null);
                                        }

                                    }
                                }

                                // Same play condition as in getProgramDetail; nothing plays
                                // otherwise.
                                if (!forbiddenEbcall && !forbiddenLocked && !forbiddenParental && App.getGeneralInfo().getChannelList().get(i).getMainSources() != null && is_hls && !url.equalsIgnoreCase("")) {
                                    programDetailLiveView.isForbiddenChannel(false, false, false,url);
                                    programDetailLiveView.playCircle(response.getStartTime(),response.getDuration());
                                }
                            }
                        }

                }

            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog(
                        "ProgramDetailLivePresenterImpl",
                        "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(),
                        responseMessage,
                        "N/A",
                        0);
            }
        });
    }

    @Override
    public void emptyProgramList(String channelId) {
        // Old and next program lists are cleared and the loading indicator closed before the
        // channel is looked up.
        programDetailLiveView.setOldProgramsData(null);
        programDetailLiveView.setNextProgramsData(null);
        programDetailLiveView.dismissLoadingProgress();
        Channel selected_channel = null;
        // Ids are compared ignoring case; the channel must be in the cached list, since
        // selected_channel is dereferenced below without a null check.
        for(Channel c : App.getGeneralInfo().getChannelList())
        {
            if(c.getChannelId().equalsIgnoreCase(channelId))
            {
                selected_channel = c;
                break;
            }
        }

        // The view is reset to a channel with no program: null program, empty texts, the
        // general-audience icon and null button keys.
        programDetailLiveView.setLockedAndFavChannel(channelId);
        programDetailLiveView.setCurrentProgram(null,channelId);
        programDetailLiveView.removeHandler();
        // Updated so later calls such as timeshift and getAllPrograms target this channel.
        currentChannelId=channelId;
        programDetailLiveView.updateRecyclerChannelList(null,currentChannelId);
        programDetailLiveView.setDescription("");
        programDetailLiveView.setTitle("");
        programDetailLiveView.setTime("");
        programDetailLiveView.setRating(R.drawable.ic_genel_izleyici);
        programDetailLiveView.setDurationText("");
        programDetailLiveView.setFavoriteButton(null);
        programDetailLiveView.setRecordingButton(null,null);

        // Starts empty so a missing locked-list preference means no channel is locked.
        List<String> lockedChannels = new ArrayList<>();
        for (ClientPreference c : App.getGeneralInfo().getSubscriberPreferences()) {
            if (c.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
                if (c.getValue() != null) {
                    String[] lockedList = c.getValue().split("\\|");
                    lockedChannels = Arrays.asList(lockedList);
                    break;
                }
            }
        }

        //ebcalls
        boolean forbiddenEbcall = false;
        // Only a null allowed-ebcs list marks the channel as forbidden here; blocking info is not
        // checked in this path.
        if (selected_channel.getAllowedEbcs() == null) {
            forbiddenEbcall = true;
        }

        //locked
        boolean forbiddenLocked = false;
        // Matching ignores case, as in the program paths.
        for (String s : lockedChannels) {
            if (s.equalsIgnoreCase(selected_channel.getChannelId())) {
                forbiddenLocked = true;
                break;
            }
        }

        //create url
        String url = "";
        boolean is_hls = false;
        // The forbidden-ebc case takes priority over the locked case, and parental rating is not
        // checked because there is no program.
        if (forbiddenEbcall) {
            programDetailLiveView.isForbiddenChannel(true, false, false,null);
        } else if(forbiddenLocked){
            // A locked channel still gets its HLS address passed to the view; url stays "" when no
            // HLS_PHONE source exists.
            if(selected_channel.getMainSources()!=null) {

                for (ChannelPlaybackInfo channelPlaybackInfo : selected_channel.getMainSources()) {
                    if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                        url = channelPlaybackInfo.getAddress();
                        break;
                    }
                }
            }
            // The view receives the lock together with the url, or "" if none was found.
            programDetailLiveView.isForbiddenChannel(false, true, false,url);
        } else {
            // Only an unlocked, allowed channel with a non-empty HLS address switches playback;
            // otherwise the view is left as reset above.
            if (selected_channel.getMainSources() != null) {
                for (ChannelPlaybackInfo channelPlaybackInfo : selected_channel.getMainSources()) {
                    if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                        url = channelPlaybackInfo.getAddress();
                        is_hls = true;
                        break;
                    }
                }
            }
            if (is_hls && !url.equalsIgnoreCase("")) {
                programDetailLiveView.changeChannel(url, false);
            }
        }
    }

    @Override
    public void getChannelList() {
        // Channels are requested for the current user and current equipment; the four boolean
        // flags are passed as false.
        String userId= App.getUserInfo().getCurrentUser().getUserId();
        OBAApi.getInstance().getChannels(
                userId,
                false,
                false,
                false,
                false,
                App.getUserInfo().getCurrentEquipment().getEquipmentId(), new Channels.GetListener() {
                    @Override
                    public void onSuccess(List<Channel> response) {
                        // The fetched list replaces the cached one in App before any check, so
                        // getProgramDetail will find it on the re-load.
                        App.getGeneralInfo().setChannelList(response);
                        // The re-load happens only when getProgramDetail asked for it, a program
                        // is stored and the list is not empty; with an empty list the normal path
                        // below runs and the flag stays set.
                        if (checkChannelAfterFetch && programDetail != null && response != null && response.size() != 0) {
                            // Cleared before the re-load so the nested getProgramDetail, now
                            // finding a cached list, does not trigger another fetch.
                            checkChannelAfterFetch = false;
                            programDetailLiveView.updateRecyclerChannelList(App.getGeneralInfo().getChannelList(),currentChannelId);
                            getProgramDetail(programDetail.getProgramId());
                            return;
                        }
                        // On the normal path the player is started with the first HLS_PHONE
                        // address of the current channel, using service type 8; a channel without
                        // sources starts nothing.
                        for (int i = 0; i < App.getGeneralInfo().getChannelList().size(); i++) {
                            if (App.getGeneralInfo().getChannelList().get(i).getChannelId().equals(currentChannelId)) {
                                for(int a =0;App.getGeneralInfo().getChannelList().get(i).getMainSources()!=null && a<App.getGeneralInfo().getChannelList().get(i).getMainSources().size();a++)
                                {
                                    if(App.getGeneralInfo().getChannelList().get(i).getMainSources().get(a).getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                        programDetailLiveView.initializePlayer(App.getGeneralInfo().getChannelList().get(i).getMainSources().get(a).getAddress(), null,8);
                                        break;
                                    }
                                }
                                // Stops after the first channel with a matching id.
                                break;
                            }
                        }
                        // The view gets the full list along with the current id so it can redraw
                        // and mark the selected channel.
                        programDetailLiveView.updateRecyclerChannelList(App.getGeneralInfo().getChannelList(),currentChannelId);
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        // On failure only a CRITICAL log entry is written; checkChannelAfterFetch
                        // keeps its value.
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });
    }

    @Override
    public void getAllPrograms() {
        // Builds today's window in the device's default time zone, from 00:00:00 to 23:59:59.
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, currentDay);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startTime = calendar.getTimeInMillis();
        // End time of day is one second before day ends
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        long endTime = calendar.getTimeInMillis();

        // The bounds are sent as decimal strings of epoch milliseconds for currentChannelId, so
        // currentChannelId must be set before this call.
        OBAApi.getInstance().getPrograms(
                "tr-TR",
                String.valueOf(startTime),
                String.valueOf(endTime),
                currentChannelId,
                "standard.variant",
                null,
                null,
                false,
                new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> response) {
                        // The response is shown as the next-programs list without any filtering or
                        // sorting.
                        programDetailLiveView.setNextProgramsData(response);
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });

    }

    @Override
    public void setBookmark(String programId) {
        // A PROGRAM bookmark is created for the network timeshift application type with the given
        // program id.
        BookmarkCreate bookmarkCreate = new BookmarkCreate();
        bookmarkCreate.setType("PROGRAM");
        bookmarkCreate.setApplicationType("NETWORK_TIMESHIFT");
        bookmarkCreate.setProgramId(programId);

        OBAApi.getInstance().setBookmark(App.getUserInfo().getCurrentUser().getUserId(), bookmarkCreate, new Bookmarks.PostListener() {
            @Override
            public void onSuccess(Bookmark response) {
                // The returned bookmark is added to the App-wide user info only after the server
                // confirms it.
                App.getUserInfo().addBookmark(response);
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog(
                        "ProgramDetailLivePresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        responseMessage,
                        "N/A",
                        0);
            }
        });
    }

    @Override
    public void timeshift(Long seekTime,List<String> uris, final Boolean isPaused) {
        // Only the HTTP_STREAMING protocol is requested, for currentChannelId at the given seek
        // time and URIs.
        List<String > protocads = new ArrayList<>();
        protocads.add("HTTP_STREAMING");
        OBAApi.getInstance().getPlaybackInfo(
                currentChannelId,
                App.getUserInfo().getCurrentUser().getUserId(),
                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                null,
                protocads,
                uris,
                seekTime,
                new MultiscreenLogicalChannelPlaybackInfoListener.GetListener() {
                    @Override
                    public void onSuccess(TimeshiftMultiscreenChannelPlaybackInfo response) {
                        // The timeshift flag is set before changing the stream so the view treats
                        // the new URI as shifted playback.
                        programDetailLiveView.setIsTimeShift(true);
                        // Plays the first URI of the first playback entry, so the response must
                        // hold at least one of each; isPaused is passed on unchanged.
                        programDetailLiveView.changeChannel(response.getPlaybackURIs().get(0).getUris().get(0), isPaused);
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                }
        );
    }

    @Override
    public void addFavorite(final String programId) {
        // Adds the program to the user's collection preferences and then refetches all preferences
        // so the favourite button reflects the server state.
        String userId = App.getUserInfo().getCurrentUser().getUserId();

        // Read from the current user; null means no preferences, which leads to the fresh
        // MyCollection.0 path below.
        final List<ClientPreference> preferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();

        boolean isValid = false;
        int count = 0;
        int slotCount = 0;
        List<ClientPreference> nameList = new ArrayList<>();
        // Names are matched with contains, so any preference name that includes the collection
        // prefix counts. Only entries with a non-empty value are counted, so count is the number
        // of non-empty collection entries; slotCount counts empty ones too.
        if (preferenceList != null) {
            for (ClientPreference c : preferenceList) {
                if (c.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    slotCount++;
                    if (c.getValue() != null && !c.getValue().equalsIgnoreCase("")) {
                        nameList.add(c);
                        isValid = true;
                        count++;
                    }
                }
            }
        }

        // With at least one non-empty collection entry, the program is appended to the last one if
        // it still fits, otherwise a new entry is started.
        if (isValid) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<UserPreferencesPostValueModel>>() {
            }.getType();
            // count - 1 picks the last non-empty entry in preference-list order; its value is
            // parsed as a JSON array of items.
            List<UserPreferencesPostValueModel> myCollectionList = gson.fromJson(nameList.get(count - 1).getValue(), type);
            final List<UserPreferencesPostValueModel> lastIndexList = myCollectionList;

            final UserPreferencesPostValueModel concatModel = new UserPreferencesPostValueModel();
            concatModel.setId(programId);
            concatModel.setTimestamp(System.currentTimeMillis());
            concatModel.setType("epgItem");
            // A value that parses to null is replaced by an empty list so the append below still
            // works.
            if (lastIndexList == null) {
                myCollectionList = new ArrayList<UserPreferencesPostValueModel>();

            }
            myCollectionList.add(concatModel);

            Gson gson2 = new Gson();
            // Each stored entry is kept under 4000 characters of JSON. Example: a 3,900-character
            // array grown to 3,980 still fits and is written back under the same name; one grown
            // to 4,020 goes to a new entry instead.
            if (gson2.toJson(myCollectionList).length() < 4000) {
                final ClientPreferenceUpdate nameValuePair = new ClientPreferenceUpdate(gson2.toJson(myCollectionList));

                // Overwrites the entry that was read, keyed by its existing preference name.
                OBAApi.getInstance().setUserPreference(nameList.get(count - 1).getName(), userId, nameValuePair, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        // The toast reads programDetail's title, so a program must have been
                        // loaded before this call.
                        Toast.makeText(context, programDetail.getTitle() + " programı favorilerinize eklenmiştir.", Toast.LENGTH_SHORT).show();
                        // All preferences under the portal prefix are fetched again so the cached
                        // copies match the server.
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> response, String userId) {

                                // Both the matching user in the general list and the current user
                                // get the new list; if no user id matches, neither is updated and
                                // the button is not refreshed.
                                for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                {
                                    if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                    {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                        programDetailLiveView.setFavoriteButton(programId);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int responseCode, String responseMessage) {
                                LoggerManager.getInstance().addBatchLog(
                                        "ProgramDetailLivePresenterImpl",
                                        "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(),
                                        responseMessage,
                                        "N/A",
                                        0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });


            } else {
                // The new item starts its own single-item array.
                List<UserPreferencesPostValueModel> newList = new ArrayList<>();
                newList.add(concatModel);
                Gson gson3 = new Gson();

                final ClientPreferenceUpdate nameValuePair = new ClientPreferenceUpdate(gson3.toJson(newList));

                // The new preference is named after the count of all collection entries, empty
                // ones included. Example: with .0 and .1, the new item goes alone into
                // MyCollection.2.
                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + String.valueOf(slotCount), userId, nameValuePair, new UserPreferences.PostSingleListener() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, programDetail.getTitle() + " programı favorilerinize eklenmiştir.", Toast.LENGTH_SHORT).show();
                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                            @Override
                            public void onSuccess(List<ClientPreference> response, String userId) {

                                for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                {
                                    if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                    {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                        App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                        programDetailLiveView.setFavoriteButton(programId);
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int responseCode, String responseMessage) {
                                LoggerManager.getInstance().addBatchLog(
                                        "ProgramDetailLivePresenterImpl",
                                        "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(),
                                        responseMessage,
                                        "N/A",
                                        0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "ERROR",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });

            }

        } else {

            // No non-empty collection entry exists, so the item is written alone as
            // MyCollection.0.
            final UserPreferencesPostValueModel concatModel = new UserPreferencesPostValueModel();
            concatModel.setId(programId);
            concatModel.setTimestamp(System.currentTimeMillis());
            concatModel.setType("epgItem");
            List<UserPreferencesPostValueModel> postModelList = new ArrayList<UserPreferencesPostValueModel>();
            postModelList.add(concatModel);
            Gson gson = new Gson();
            final ClientPreferenceUpdate nameValuePair = new ClientPreferenceUpdate(gson.toJson(postModelList));
            // Any existing empty entry with that name is overwritten.
            OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + String.valueOf(0), userId, nameValuePair, new UserPreferences.PostSingleListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(context, programDetail.getTitle() + " programı favorilerinize eklenmiştir.", Toast.LENGTH_SHORT).show();
                    OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                        @Override
                        public void onSuccess(List<ClientPreference> response, String userId) {

                            for(int i = 0; i< App.getGeneralInfo().getUserList().size(); i++)
                            {
                                if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                {
                                    App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                    App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                    programDetailLiveView.setFavoriteButton(programId);
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(int responseCode, String responseMessage) {
                            LoggerManager.getInstance().addBatchLog(
                                    "ProgramDetailLivePresenterImpl",
                                    "ERROR",
                                    LoggerManager.getInstance().getLoggingSequence(),
                                    responseMessage,
                                    "N/A",
                                    0);
                        }
                    });
                }

                @Override
                public void onFailure(int responseCode, String responseMessage) {
                    LoggerManager.getInstance().addBatchLog(
                            "ProgramDetailLivePresenterImpl",
                            "ERROR",
                            LoggerManager.getInstance().getLoggingSequence(),
                            responseMessage,
                            "N/A",
                            0);
                }
            });
        }
    }

    @Override
    public void deleteFavorite(final String programId) {
        // With no preferences at all, nothing is deleted and no request is sent.
        final List<ClientPreference> preferenceList = App.getUserInfo().getCurrentUser().getUserPreferences();
        if (preferenceList != null) {
            final List<ClientPreference> myCollectionList = new ArrayList<>();

            boolean isValid = false;
            // Every preference whose name contains the collection prefix is collected, empty or
            // not, in preference-list order.
            for (ClientPreference c : preferenceList) {
                if (c.getName().contains("com.ericsson.iptv.portal.avalanche.MyCollection")) {
                    myCollectionList.add(c);
                    isValid = true;
                }
            }

            if (isValid) {
                List<UserPreferencesPostValueModel> mainList = new ArrayList<>();
                Gson gson = new Gson();
                // Counts every collection entry, including ones whose value did not parse into a
                // list.
                int collectionLength = 0;
                for (int i = 0; i < myCollectionList.size(); i++) {
                    Type type = new TypeToken<List<UserPreferencesPostValueModel>>() {
                    }.getType();
                    // Entries that parse to null contribute no items but are still counted.
                    List<UserPreferencesPostValueModel> avalancheIndexArray = gson.fromJson(myCollectionList.get(i).getValue(), type);
                    if (avalancheIndexArray != null) {
                        mainList.addAll(avalancheIndexArray);
                    }
                    collectionLength++;
                }

                // Only the first item whose id matches, ignoring case, is removed; duplicates of
                // the same program stay.
                for (int j = 0; j < mainList.size(); j++) {
                    if (mainList.get(j).getId() != null && mainList.get(j).getId().equalsIgnoreCase(programId)) {
                        mainList.remove(j);
                        break;
                    }
                }

                // The remaining items are packed in order into chunks whose JSON stays under 4000
                // characters.
                final List<List<UserPreferencesPostValueModel>> favsGroup = new ArrayList<>();
                List<UserPreferencesPostValueModel> favGroup = new ArrayList<>();
                int groupCount = 0;
                for (int i = 0; i < mainList.size(); i++) {
                    favGroup.add(mainList.get(i));
                    Gson gson2 = new Gson();
                    // When adding an item pushes the chunk to 4000 characters or more, it is taken
                    // back out, the chunk is closed and a new chunk starts with that item.
                    if (gson2.toJson(favGroup).length() >= 4000) {
                        favGroup.remove(mainList.get(i));
                        favsGroup.add(favGroup);
                        favGroup = new ArrayList<>();
                        favGroup.add(mainList.get(i));
                        groupCount++;
                    }


                    // favsGroup always ends an iteration holding groupCount + 1 chunks, the last
                    // being the open one. The open chunk is removed and added again each round;
                    // after a split the removed element is the duplicate of the just-closed chunk.
                    // Example: items a, b, c with c overflowing give [[a, b], [c]] and groupCount
                    // 1.
                    if (favsGroup.size() == groupCount + 1) {
                        favsGroup.remove(groupCount);
                    }
                    favsGroup.add(favGroup);
                }


                // collectionLength is the number of stored collection entries and groupCount + 1
                // is the number of chunks to write. When at least as many entries are stored as
                // chunks are needed, the last stored entry (in preference-list order) is deleted
                // first. Chunks are then rewritten as MyCollection.0, .1 and so on. Example: two
                // entries stored and one chunk left after removal gives 2 > 0. The second entry is
                // deleted and MyCollection.0 is rewritten.
                if (collectionLength > groupCount) {
                    // Other slots that no chunk will be written to are deleted as well.
                    Utils.deleteUnwrittenCollectionSlots(myCollectionList, favsGroup.size(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorDescription) {
                            LoggerManager.getInstance().addBatchLog("ProgramDetailLivePresenterImpl", "ERROR", LoggerManager.getInstance().getLoggingSequence(), errorDescription, "N/A", 0);
                        }
                    });
                    // The chunk writes start only after this delete succeeds; if it fails, only a
                    // log entry is written and no chunk is rewritten.
                    OBAApi.getInstance().deleteUserPreference(myCollectionList.get(myCollectionList.size() - 1).getName(), App.getUserInfo().getCurrentUser().getUserId(), new UserPreferences.DeleteListener() {
                        @Override
                        public void onSuccess() {
                            // Chunks are written as MyCollection.0, .1 and so on, each followed by
                            // its own preference refetch.
                            for (int i = 0; i < favsGroup.size(); i++) {
                                Gson postGson = new Gson();
                                final ClientPreferenceUpdate nameValuePair = new ClientPreferenceUpdate(postGson.toJson(favsGroup.get(i)));

                                OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + String.valueOf(i), App.getUserInfo().getCurrentUser().getUserId(), nameValuePair, new UserPreferences.PostSingleListener() {
                                    @Override
                                    public void onSuccess() {
                                        OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                            @Override
                                            public void onSuccess(List<ClientPreference> response, String userId) {

                                                for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                                {
                                                    if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                                    {
                                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                                        App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                                        programDetailLiveView.setFavoriteButton(programId);
                                                        break;
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(int responseCode, String responseMessage) {
                                                LoggerManager.getInstance().addBatchLog(
                                                        "ProgramDetailLivePresenterImpl",
                                                        "ERROR",
                                                        LoggerManager.getInstance().getLoggingSequence(),
                                                        responseMessage,
                                                        "N/A",
                                                        0);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFailure(int responseCode, String responseMessage) {
                                        LoggerManager.getInstance().addBatchLog(
                                                "ProgramDetailLivePresenterImpl",
                                                "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(),
                                                responseMessage,
                                                "N/A",
                                                0);
                                    }
                                });

                            }

                            // With no items left there are no chunk writes whose callbacks would
                            // refetch, so preferences are fetched here to refresh the caches and
                            // the button.
                            if (favsGroup.size() == 0) {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> response, String userId) {

                                        for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                        {
                                            if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                            {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                                programDetailLiveView.setFavoriteButton(programId);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int responseCode, String responseMessage) {
                                        LoggerManager.getInstance().addBatchLog(
                                                "ProgramDetailLivePresenterImpl",
                                                "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(),
                                                responseMessage,
                                                "N/A",
                                                0);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailure(int responseCode, String responseMessage) {
                            LoggerManager.getInstance().addBatchLog(
                                    "ProgramDetailLivePresenterImpl",
                                    "ERROR",
                                    LoggerManager.getInstance().getLoggingSequence(),
                                    responseMessage,
                                    "N/A",
                                    0);
                        }
                    });
                } else {
                    // Here at least as many chunks as stored entries exist, so every chunk is
                    // written by index without deleting first.
                    for (int i = 0; i < favsGroup.size(); i++) {
                        Gson gson3 = new Gson();
                        final ClientPreferenceUpdate nameValuePair = new ClientPreferenceUpdate(gson3.toJson(favsGroup.get(i)));
                        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.avalanche.MyCollection." + String.valueOf(i), App.getUserInfo().getCurrentUser().getUserId(), nameValuePair, new UserPreferences.PostSingleListener() {
                            @Override
                            public void onSuccess() {
                                OBAApi.getInstance().getUserPreferences(App.getUserInfo().getCurrentUser().getUserId(), "com.ericsson.iptv.portal", new UserPreferences.GetListener() {
                                    @Override
                                    public void onSuccess(List<ClientPreference> response, String userId) {

                                        for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                        {
                                            if(App.getGeneralInfo().getUserList().get(i).getUserId().equals(userId))
                                            {
                                                App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                                App.getUserInfo().getCurrentUser().setUserPreferences(response);
                                                programDetailLiveView.setFavoriteButton(programId);
                                                break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int responseCode, String responseMessage) {
                                        LoggerManager.getInstance().addBatchLog(
                                                "ProgramDetailLivePresenterImpl",
                                                "ERROR",
                                                LoggerManager.getInstance().getLoggingSequence(),
                                                responseMessage,
                                                "N/A",
                                                0);
                                    }
                                });
                            }

                            @Override
                            public void onFailure(int responseCode, String responseMessage) {
                                LoggerManager.getInstance().addBatchLog(
                                        "ProgramDetailLivePresenterImpl",
                                        "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(),
                                        responseMessage,
                                        "N/A",
                                        0);
                            }
                        });
                    }
                }

            }
        }
    }

    @Override
    public void setRecording(String channelId,final String programId) {
        // A program-based recording on the network location is requested for the given channel and
        // program.
        PvrRecordingCreate recordingCreate = new PvrRecordingCreate();
        recordingCreate.setChannelId(channelId);
        recordingCreate.setProgramId(programId);
        recordingCreate.setForcedPvrLocation("NETWORK");
        recordingCreate.setType("PROGRAM_BASED");

        OBAApi.getInstance().setRecording(App.getUserInfo().getCurrentUser().getUserId(), recordingCreate, new Recordings.PostListener() {
            @Override
            public void onSuccess(PvrRecording response) {
                // The toast reads programDetail's title, so a program must have been loaded
                // before.
                Toast.makeText(context, programDetail.getTitle() + " adlı program başarıyla kayıt listesine alınmıştır.", Toast.LENGTH_SHORT).show();

                // The full recording list is fetched again so the cached list includes the new
                // recording.
                OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(), true, true, new Recordings.GetListener() {
                    @Override
                    public void onSuccess(List<PvrRecording> response) {
                        List<PvrRecording> newResponse = new ArrayList<>();
                        // Recordings whose error details equal FAILED_DATA_DELETED, ignoring case,
                        // are dropped; those with no error details are kept.
                        for (PvrRecording r : response) {
                            if (r.getErrorDetails() != null) {
                                if (r.getErrorDetails().equalsIgnoreCase("FAILED_DATA_DELETED")) {
                                    continue;
                                }
                            }

                            newResponse.add(r);
                        }
                        // Replaces the App-wide recordings list before the button is refreshed
                        // from it.
                        App.getUserInfo().setRecordingsList(newResponse);
                        programDetailLiveView.setRecordingButton(programId, programDetail.getTitle());
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {

                        // The refresh failure reuses the same message checks as the create
                        // failure, matching substrings of the server message.
                        if (responseMessage.contains("pvr-quota-exceeded")) {
                            ((BaseActivity) context).showToast("your_registration_quota_is_full");
                        } else if (responseMessage.contains("not-recordable")) {
                            ((BaseActivity) context).showToast("these_channel_contents_are_not_recordable");
                        } else {
                            ((BaseActivity) context).showToast("an_unexpected_error_has_occurred",11);
                        }

                    }
                });




            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {

                // Unlike other failures here, the response code is logged as well.
                LoggerManager.getInstance().addBatchLog(
                        "ProgramDetailLivePresenterImpl",
                        "CRITICAL",
                        LoggerManager.getInstance().getLoggingSequence(),
                        responseMessage,
                        String.valueOf(responseCode),
                        1);

                // The message is checked for the quota case, then the not-recordable case;
                // anything else gets the generic toast with its number.
                if (responseMessage.contains("pvr-quota-exceeded")) {
                    ((BaseActivity) context).showToast("your_registration_quota_is_full");
                } else if (responseMessage.contains("not-recordable")) {
                    ((BaseActivity) context).showToast("these_channel_contents_are_not_recordable");
                } else {
                    ((BaseActivity) context).showToast("an_unexpected_error_has_occurred",12);
                }
            }
        });
    }

    @Override
    public void deleteRecording(String programId) {
        // Every cached recording whose main program id matches, ignoring case, gets its own delete
        // request.
        for (PvrRecording r : App.getUserInfo().getRecordingsList()) {
            if (r.getMainProgramId().equalsIgnoreCase(programId)) {
                // Copied into final locals because the anonymous listener can only capture final
                // variables.
                final String updateId = programId;
                final PvrRecording selectedRecording = r;
                OBAApi.getInstance().deleteRecording(App.getUserInfo().getCurrentUser().getUserId(), r.getRecordingId(), new Recordings.DeleteListener() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, programDetail.getTitle() + " program kaydı başarıyla silinmiştir.", Toast.LENGTH_SHORT).show();
                        // The recording leaves the cached list only after the server confirms the
                        // delete, then the button is refreshed.
                        App.getUserInfo().getRecordingsList().remove(selectedRecording);
                        programDetailLiveView.setRecordingButton(updateId, programDetail.getTitle());
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });
            }

        }
    }

    @Override
    public void setLastTunedChannelId(final String LastTunedChannelId) {
        // The channel id is written as the value of the last-tuned-channel preference for the
        // current user.
        final ClientPreferenceUpdate clientPreferenceUpdate = new ClientPreferenceUpdate();
        clientPreferenceUpdate.setValue(LastTunedChannelId);

        OBAApi.getInstance().setUserPreference("com.ericsson.iptv.portal.user.lastTunedChannelId", App.getUserInfo().getCurrentUser().getUserId(), clientPreferenceUpdate, new UserPreferences.PostSingleListener() {
            @Override
            public void onSuccess() {
                // All portal preferences are fetched again after the write so the cached copies
                // include the new value.
                OBAApi.getInstance().getUserPreferences(
                        App.getUserInfo().getCurrentUser().getUserId(),
                        "com.ericsson.iptv.portal",
                        new UserPreferences.GetListener() {

                            @Override
                            public void onSuccess(List<ClientPreference> response, String userId) {
                                // The current user is updated first, unconditionally.
                                App.getUserInfo().getCurrentUser().setUserPreferences(response);


                                // No break, so every user in the general list whose id matches the
                                // current user's, ignoring case, gets the new preferences.
                                for(int i=0;i<App.getGeneralInfo().getUserList().size();i++)
                                {
                                    if(App.getGeneralInfo().getUserList().get(i).getUserId().equalsIgnoreCase(App.getUserInfo().getCurrentUser().getUserId()))
                                    {
                                        App.getGeneralInfo().getUserList().get(i).setUserPreferences(response);
                                    }
                                }

                            }

                            @Override
                            public void onFailure(int responseCode, String responseMessage) {
                                LoggerManager.getInstance().addBatchLog(
                                        "ProgramDetailLivePresenterImpl",
                                        "ERROR",
                                        LoggerManager.getInstance().getLoggingSequence(),
                                        responseMessage,
                                        "N/A",
                                        0);
                            }
                        });
            }

            @Override
            public void onFailure(int responseCode, String responseMessage) {
                LoggerManager.getInstance().addBatchLog(
                        "ProgramDetailLivePresenterImpl",
                        "ERROR",
                        LoggerManager.getInstance().getLoggingSequence(),
                        responseMessage,
                        "N/A",
                        0);
            }
        });
    }

    @Override
    public void getEpgDatas(String channelId, String startTime, String endTime) {
        // Programs for the given channel and range are requested with the last flag true, unlike
        // getAllPrograms.
        OBAApi.getInstance().getPrograms(
                "tr-TR",
                startTime,
                endTime,
                channelId,
                "standard.variant",
                null,
                null,
                true,
                new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> response) {
                        // Programs are grouped by their start day formatted as "dd MMM yyyy"; the
                        // dates list keeps days in the order they first appear.
                        SimpleDateFormat date_format = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR")); // Date object get
                        List<String> dates = new ArrayList<>();
                        HashMap<String, List<Program>> mainList = new HashMap<>();

                        // A new day creates its list and records the date; later programs of that
                        // day are appended in response order.
                        for (Program p : response) {
                            if (!mainList.containsKey(date_format.format(p.getStartTime()))) {
                                dates.add(date_format.format(p.getStartTime()));
                                List<Program> tempList = new ArrayList<>();
                                tempList.add(p);
                                mainList.put(date_format.format(p.getStartTime()), tempList);
                            } else {
                                mainList.get(date_format.format(p.getStartTime())).add(p);
                            }
                        }

                        List<Program> programList = new ArrayList<>();

                        // An empty response skips the grouping step and sends an empty list to the
                        // view.
                        if (response.size() > 0) {
                            for (int i = 0; i < dates.size(); i++) {
                                List<Program> temp = mainList.get(dates.get(i));
                                // The last program of each day is flagged, so after the reverse
                                // below it is the first of that day's block.
                                temp.get(temp.size() - 1).setFirst(true);
                                programList.addAll(temp);
                            }

                            // Reversing puts the latest program first. Example: day A [a1, a2] and
                            // day B [b1, b2, b3] flag a2 and b3, join to a1 a2 b1 b2 b3 and
                            // reverse to b3 b2 b1 a2 a1.
                            Collections.reverse(programList);
                            // The head after reversing is dropped, so in the example b3 goes and
                            // b2 b1 a2 a1 remain.
                            programList.remove(0);

                            //update first index
                            if (!programList.isEmpty()) {
                                // The new head takes over the flag, so b2 starts day B's block; a
                                // single-program response leaves an empty list and nothing to
                                // flag.
                                programList.get(0).setFirst(true);
                            }
                        }

                        // The view receives the list newest first with one flagged program at the
                        // start of each day.
                        programDetailLiveView.setEpgList(programList);
                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "ProgramDetailLivePresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });
    }

    @Override
    public void getChannelPrograms(String channelId, String startTime, String endTime) {
        // Same request as getEpgDatas, but the programs go to the view unchanged as the
        // next-programs list.
        OBAApi.getInstance().getPrograms(
                "tr-TR",
                startTime,
                endTime,
                channelId,
                "standard.variant",
                null,
                null,
                true,
                new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> response) {

                        programDetailLiveView.setNextProgramsData(response);


                    }

                    @Override
                    public void onFailure(int responseCode, String responseMessage) {
                        LoggerManager.getInstance().addBatchLog(
                                "OldProgramsPresenterImpl",
                                "CRITICAL",
                                LoggerManager.getInstance().getLoggingSequence(),
                                responseMessage,
                                "N/A",
                                0);
                    }
                });
    }
}
