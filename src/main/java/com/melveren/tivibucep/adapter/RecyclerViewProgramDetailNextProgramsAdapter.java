/*
 * Binds a list of programs to rows that show the start time, the title, and either a progress bar
 * or a play button depending on the current time, plus toggles for a broadcast reminder and a
 * recording. Each row reads its reminder and recording state from lists cached on App. Clicks send
 * changes through OBAApi and update the cache and the row's icon when the call succeeds. The
 * context is cast to BaseActivity, and to ProgramDetailLiveActivity when a reminder is added or
 * removed, so it must be such an activity. setForbiddenList supplies channel-level flags that are
 * checked before recording, and setData replaces the list and redraws every row.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.BroadcastReminder;
import com.melveren.tivibucep.retrofit.model.BroadcastReminderCreation;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.model.PvrRecordingCreate;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.retrofit.oba.reminder.Reminders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Click handlers re-read the row's index through holder.getAdapterPosition() when the click
 * happens, not from the bound position, so each click acts on the item the row shows at that
 * moment.
 */
public class RecyclerViewProgramDetailNextProgramsAdapter extends
        RecyclerView.Adapter<RecyclerViewProgramDetailNextProgramsAdapter.NextProgramsViewHolder> {

    /**
     * Used both to inflate rows and, through casts, to call activity methods such as hasRecord,
     * showToast, setAlarm and cancelAlarm.
     */
    Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    List<Program> programList;
    /**
     * Nullable flags set through setForbiddenList; in the save click handler a null value is
     * treated as false.
     */
    private Boolean isBlocked;
    private Boolean isLocked;
    /**
     * Overwritten on every save click by hasParentalControlProgram before it is read, so the value
     * passed to setForbiddenList never reaches the check.
     */
    private Boolean hasParentalControl;

    public RecyclerViewProgramDetailNextProgramsAdapter(Context context, List<Program> programList) {
        this.context = context;
        this.programList = programList;
    }

    @Override
    public NextProgramsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it to the parent twice.
        View view = layoutInflater.inflate(R.layout.recyclerview_next_programs_item, parent, false);
        NextProgramsViewHolder vHolder = new NextProgramsViewHolder(view);
        return vHolder;
    }

    @Override
    public void onBindViewHolder(final NextProgramsViewHolder holder, final int position) {

        // Rows are striped by index parity, so position 0 is dark gray, 1 is black, 2 is dark
        // gray, and so on.
        if (position % 2 == 0) {
            holder.swipeRevealLayout.setBackgroundColor(context.getResources().getColor(R.color.next_programs_dark_gray));
        } else {
            holder.swipeRevealLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        // A one-element array lets the anonymous listeners and lambdas below change the flag. It
        // is created per bind, so the reminder lookup, the delete and create callbacks and the
        // alert click of this bind share it.
        final boolean[] hasAlert = {false};
        // Guest users skip the reminder lookup entirely, and the alert icon keeps whatever state
        // the recycled view had.
        if (!App.getIsGuestUser()) {
            // When the cached reminder list exists it is matched locally; otherwise it is fetched
            // once and stored on App so later binds use the cache.
            if (App.getUserInfo().getBroadcastReminderList() != null) {
                // The icon is reset to the add state before scanning, so an empty reminder list
                // leaves the black icon with the add description.
                holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_black);
                holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.add_alarm));
                // Program ids are compared case-insensitively. Each non-match resets the icon to
                // black, and the first match turns it orange, sets hasAlert and stops the loop, so
                // one match anywhere in the list wins.
                for (BroadcastReminder broadcastReminder : App.getUserInfo().getBroadcastReminderList()) {
                    if (broadcastReminder.getProgramId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getProgramId())) {
                        holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_orange);
                        holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.remove_alarm));
                        hasAlert[0] = true;
                        break;
                    } else {
                        holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_black);
                        holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.add_alarm));
                        hasAlert[0] = false;
                    }
                }
            } else {
                // The reminder fetch is asynchronous. Until it answers, and after a failure, the
                // icon stays black and hasAlert stays false.
                OBAApi.getInstance().getReminders(App.getUserInfo().getCurrentUser().getUserId(),
                        App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                        "USER",
                        new Reminders.GetListener() {
                            @Override
                            public void onSuccess(List<BroadcastReminder> reminders) {
                                // The fetched list replaces the cache before it is scanned, so the
                                // loop below and later binds see the same data.
                                App.getUserInfo().setBroadcastReminderList(reminders);
                                for (BroadcastReminder broadcastReminder : App.getUserInfo().getBroadcastReminderList()) {
                                    if (broadcastReminder.getProgramId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getProgramId())) {
                                        holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_orange);
                                        holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.remove_alarm));
                                        hasAlert[0] = true;
                                        break;
                                    } else {
                                        holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_black);
                                        holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.add_alarm));
                                        hasAlert[0] = false;
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorDesc) {

                            }
                        });
            }
        }

        // The recording icon is chosen by the activity's hasRecord lookup on the program id:
        // orange with the unrecord description when a recording exists, black with the record
        // description otherwise.
        if (((BaseActivity)context).hasRecord(programList.get(holder.getAdapterPosition()).getProgramId())) {
            holder.nextProgramsSaveImage.setImageResource(R.mipmap.save_orange);
            holder.nextProgramsSaveImage.setContentDescription(context.getResources().getString(R.string.unrecord));
        } else {
            holder.nextProgramsSaveImage.setImageResource(R.mipmap.save_black);
            holder.nextProgramsSaveImage.setContentDescription(context.getResources().getString(R.string.record));
        }

        holder.nextProgramsTitleText.setText(programList.get(position).getTitle());

        // The current time places the program in one of three states: ended, airing, or not yet
        // started.
        long dateInMillis = System.currentTimeMillis();
        long programStartTime = programList.get(holder.getAdapterPosition()).getStartTime();
        long programDuration = programList.get(holder.getAdapterPosition()).getDuration();
        long programEndTime = programStartTime + programDuration;

        // An ended program shows only the play button; its start time and progress bar are hidden.
        if (dateInMillis > programEndTime) {
            holder.imageViewPlay.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.nextProgramsTimeText.setVisibility(View.GONE);
        } else if (dateInMillis > programStartTime && dateInMillis < programEndTime) {
            long progress = dateInMillis - programStartTime;
            // The elapsed time is multiplied before the division so that integer division keeps
            // precision. For example, a duration of 3,600,000 ms with 900,000 ms elapsed gives
            // 90,000,000 / 3,600,000 = 25 percent.
            int progressInPercent = (int) ((progress * 100) / programDuration);
            holder.progressBar.setProgress(progressInPercent);
            holder.imageViewPlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.nextProgramsTimeText.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewPlay.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.nextProgramsTimeText.setVisibility(View.VISIBLE);
        }

        // Calendar.getInstance uses the device's default time zone, so the shown time is local.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(programList.get(position).getStartTime());
        // Only the minutes are zero-padded. 7:05 shows as "7:05" and 21:30 as "21:30"; minutes 0
        // to 9 get a leading "0".
        holder.nextProgramsTimeText.setText(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)) + ":" +
                (calendar.get(Calendar.MINUTE) <= 9 ? "0" + calendar.get(Calendar.MINUTE) : calendar.get(Calendar.MINUTE)));

        holder.nextProgramsAlertImage.setOnClickListener(v -> {
            // NO_POSITION means the row is no longer tied to an item, for example during a pending
            // removal, so the click is ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (App.getIsGuestUser()) {
                ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_ozellik_desc));
            } else {
                // The reminder lead is 300,000 ms (five minutes) unless the user preference
                // supplies another value. The preference is read in milliseconds, since it is
                // subtracted from a start time in milliseconds.
                Long broadcastReminderTriggerTime = 300000L;
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                        && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                    for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                            broadcastReminderTriggerTime = Long.valueOf(clientPreference.getValue());
                            break;
                        }
                    }
                }

                // When a reminder exists the click deletes it; otherwise it tries to create one.
                if (hasAlert[0]) {
                    // The program is captured now so the success callback can check that the row
                    // still shows the same program before changing its icon.
                    final Program clickedProgram = programList.get(holder.getAdapterPosition());
                    // Only the first cached reminder whose program id matches is deleted, because
                    // the loop breaks right after sending the request.
                    for (BroadcastReminder broadcastReminder : App.getUserInfo().getBroadcastReminderList()){
                        if (broadcastReminder.getProgramId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getProgramId())) {
                            OBAApi.getInstance().deleteReminder(App.getUserInfo().getCurrentUser().getUserId(),
                                    App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                    broadcastReminder.getReminderId(),
                                    new Reminders.DeleteListener() {
                                        @Override
                                        public void onSuccess() {
                                            // The local alarm is keyed by the program start in
                                            // whole seconds. For example, 1,000,000,000,000 ms
                                            // becomes 1,000,000,000 s, which fits an int. This key
                                            // must equal the one passed to setAlarm when the
                                            // reminder was created.
                                            App.getUserInfo().getBroadcastReminderList().remove(broadcastReminder);
                                            ((ProgramDetailLiveActivity)context).cancelAlarm(Integer.parseInt(String.valueOf(clickedProgram.getStartTime() / 1000)));
                                            hasAlert[0] = false;
                                            // The comparison is by reference. The icon is reset
                                            // only if the holder is still bound and shows the
                                            // captured program; the cache and the alarm are
                                            // updated either way.
                                            int currentPosition = holder.getAdapterPosition();
                                            if (currentPosition != RecyclerView.NO_POSITION && programList.get(currentPosition) == clickedProgram) {
                                                holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_black);
                                                holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.add_alarm));
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorDesc) {

                                        }
                                    });
                            break;
                        }
                    }
                } else {
                    // A reminder is refused when its trigger time would already have passed. For
                    // example, a program starting in 4 minutes with a 5-minute lead gives a
                    // trigger 1 minute in the past, so the toast is shown and nothing is sent.
                    if ((programList.get(holder.getAdapterPosition()).getStartTime() - broadcastReminderTriggerTime) <= System.currentTimeMillis()) {
                        ((BaseActivity) context).showToast("reminder_cannot_be_added_because_you_have_exceeded");
                    } else {
                        // The request carries the program id and the lead time, not an absolute
                        // time.
                        BroadcastReminderCreation broadcastReminderCreation = new BroadcastReminderCreation();
                        broadcastReminderCreation.setProgramId(programList.get(holder.getAdapterPosition()).getProgramId());
                        // The lead starts at the five-minute default. Unlike the earlier lookup,
                        // the loop below has no break, so when several preferences match, the last
                        // one wins.
                        broadcastReminderCreation.setTriggerTime(300000L);
                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                                    broadcastReminderCreation.setTriggerTime(Long.valueOf(clientPreference.getValue()));
                                }
                            }
                        }
                        // On success the handler resolves the channel name, schedules a local
                        // alarm at the absolute trigger time, and then refetches reminders so the
                        // cache and the icon match the server.
                        OBAApi.getInstance().setReminder(App.getUserInfo().getCurrentUser().getUserId(),
                                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                broadcastReminderCreation,
                                new Reminders.PostListener() {
                                    @Override
                                    public void onSuccess(List<BroadcastReminder> broadcastReminderList) {
                                        // The name stays empty when the channel list is null or no
                                        // channel id matches; setAlarm still receives it.
                                        String channelName = "";
                                        if (App.getGeneralInfo().getChannelList() != null) {
                                            for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                                if (channel.getChannelId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getChannelId())) {
                                                    channelName = channel.getName();
                                                    break;
                                                }
                                            }
                                        }
                                        // The alarm time is absolute: the program start minus the
                                        // chosen lead, five minutes by default.
                                        Long broadcastReminderTriggerTime = programList.get(holder.getAdapterPosition()).getStartTime() - 300000L;
                                        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null
                                                && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                                            // This loop stops at the first matching preference, so
                                            // the local alarm's lead may differ from the lead sent
                                            // in the request when several preferences match.
                                            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                                                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.chosenReminderTriggerTime")) {
                                                    broadcastReminderTriggerTime = programList.get(holder.getAdapterPosition()).getStartTime() - Long.valueOf(clientPreference.getValue());
                                                    break;
                                                }
                                            }
                                        }
                                        ((ProgramDetailLiveActivity)context).setAlarm(channelName,
                                                programList.get(holder.getAdapterPosition()).getProgramId(),
                                                programList.get(holder.getAdapterPosition()).getTitle(),
                                                Integer.parseInt(String.valueOf(programList.get(holder.getAdapterPosition()).getStartTime() / 1000)),
                                                broadcastReminderTriggerTime);
                                        // The refetch stores the server's reminder entries,
                                        // including their reminder ids, which the delete path
                                        // later passes to deleteReminder.
                                        OBAApi.getInstance().getReminders(App.getUserInfo().getCurrentUser().getUserId(),
                                                App.getUserInfo().getCurrentEquipment().getEquipmentId(),
                                                "USER",
                                                new Reminders.GetListener() {
                                                    @Override
                                                    public void onSuccess(List<BroadcastReminder> broadcastReminderList) {
                                                        // The icon turns orange and hasAlert is set only
                                                        // after the refetch succeeds. If the refetch fails,
                                                        // the alarm is scheduled but the row keeps its add
                                                        // state.
                                                        holder.nextProgramsAlertImage.setImageResource(R.mipmap.alert_orange);
                                                        holder.nextProgramsAlertImage.setContentDescription(context.getResources().getString(R.string.remove_alarm));
                                                        hasAlert[0] = true;
                                                        App.getUserInfo().setBroadcastReminderList(broadcastReminderList);
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String errorDesc) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onFailure(int errorCode, String errorDesc) {
                                    }
                                });

                    }
                }
            }
        });

        // The save click toggles recording for the row's program after checking the guest, channel
        // and parental restrictions.
        holder.nextProgramsSaveImage.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The parental check runs against the clicked program at click time, replacing any
            // value stored by setForbiddenList.
            hasParentalControl = hasParentalControlProgram(programList.get(holder.getAdapterPosition()));
            // Logged at error level on every save click.
            Log.e("hasParentalControl", "onClick: " + hasParentalControl );
            if (App.getIsGuestUser()) {
                ((BaseActivity) context).showGuestUserDialog(context.getResources().getString(R.string.guest_user_ozellik_desc));
            } else {
                // The restrictions are checked in order: blocked channel, locked channel, parental
                // control. The first one that is true shows its toast and stops the click; the
                // others are not evaluated.
                if (isBlocked != null && isBlocked) {
                    Toast.makeText(context, "Paketiniz bu kanalı kapsamadığından dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();
                }
                else if (isLocked != null && isLocked) {
                    Toast.makeText(context, "Kanalınız kilitli olduğundan dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();

                } else if (hasParentalControl != null && hasParentalControl) {
                    Toast.makeText(context, "Ebeveyn kontrolünden dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();

                } else {
                    // A program counts as part of a series when its custom data holds an entry
                    // whose name matches "seriesName" case-insensitively.
                    boolean isSeriesFound = false;
                    for (NameValuePair nameValuePair : programList.get(holder.getAdapterPosition()).getCustomData()) {
                        if (nameValuePair.getName().equalsIgnoreCase("seriesName")) {
                            isSeriesFound = true;
                            break;
                        }
                    }

                    // For a series, an existing recording set (matched by title) opens the
                    // delete-series dialog. Otherwise an existing single recording is deleted, and
                    // with no recording the record-series dialog opens.
                    if (isSeriesFound) {
                        if (((BaseActivity)context).hasRecordingSet(programList.get(holder.getAdapterPosition()).getTitle())) {
                            ((BaseActivity)context).showDeleteSeriesRecordingDialog(
                                    programList.get(holder.getAdapterPosition()).getTitle(),
                                    holder.nextProgramsSaveImage,
                                    null);
                        } else {
                            if (((BaseActivity)context).hasRecord(programList.get(holder.getAdapterPosition()).getProgramId())) {
                                // This loop has no break, so each cached recording whose main
                                // program id matches gets its own delete request.
                                for (PvrRecording pvrRecording : App.getUserInfo().getRecordingsList()) {
                                    if (pvrRecording.getMainProgramId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getProgramId())) {
                                        OBAApi.getInstance().deleteRecording(App.getUserInfo().getCurrentUser().getUserId(),
                                                pvrRecording.getRecordingId(),
                                                new Recordings.DeleteListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        // On success the recording leaves the cached list,
                                                        // so later hasRecord checks see the change, and the
                                                        // icon returns to the record state.
                                                        App.getUserInfo().getRecordingsList().remove(pvrRecording);
                                                        holder.nextProgramsSaveImage.setImageResource(R.mipmap.save_black);
                                                        holder.nextProgramsSaveImage.setContentDescription(context.getResources().getString(R.string.record));
                                                    }

                                                    @Override
                                                    public void onFailure(int errorCode, String errorDesc) {

                                                    }
                                                });
                                    }
                                }
                            } else {
                                ((BaseActivity)context).showRecordSeriesDialog(
                                        programList.get(holder.getAdapterPosition()).getTitle(),
                                        programList.get(holder.getAdapterPosition()).getChannelId(),
                                        programList.get(holder.getAdapterPosition()).getProgramId(),
                                        holder.nextProgramsSaveImage,
                                        null);

                            }
                        }
                    } else {
                        // A program outside a series without a recording gets a program-based
                        // network recording request.
                        if (!((BaseActivity)context).hasRecord(programList.get(holder.getAdapterPosition()).getProgramId())) {
                            PvrRecordingCreate pvrRecordingCreate = new PvrRecordingCreate();
                            pvrRecordingCreate.setChannelId(programList.get(holder.getAdapterPosition()).getChannelId());
                            pvrRecordingCreate.setProgramId(programList.get(holder.getAdapterPosition()).getProgramId());
                            pvrRecordingCreate.setForcedPvrLocation("NETWORK");
                            pvrRecordingCreate.setType("PROGRAM_BASED");
                            OBAApi.getInstance().setRecording(App.getUserInfo().getCurrentUser().getUserId(),
                                    pvrRecordingCreate,
                                    new Recordings.PostListener() {
                                        @Override
                                        public void onSuccess(PvrRecording pvrRecording) {
                                            // After creation the whole recordings list is
                                            // refetched instead of appending the returned
                                            // recording, so the cache matches the server.
                                            OBAApi.getInstance().getRecordings(App.getUserInfo().getCurrentUser().getUserId(),
                                                    true,
                                                    true,
                                                    new Recordings.GetListener() {
                                                        @Override
                                                        public void onSuccess(List<PvrRecording> pvrRecordingList) {
                                                            // Despite its name, this list holds the kept
                                                            // recordings: entries whose error details equal
                                                            // "FAILED_DATA_DELETED" (case-insensitive) are
                                                            // skipped, and all others, including those with null
                                                            // error details, are added.
                                                            List<PvrRecording> failedDataDeletedList = new ArrayList<>();
                                                            for (PvrRecording pvrRecording : pvrRecordingList) {
                                                                if (pvrRecording.getErrorDetails() != null &&
                                                                        pvrRecording.getErrorDetails().equalsIgnoreCase("FAILED_DATA_DELETED")) {
                                                                    continue;
                                                                }
                                                                failedDataDeletedList.add(pvrRecording);
                                                            }
                                                            App.getUserInfo().setRecordingsList(failedDataDeletedList);
                                                            // The icon turns orange only after the refetch
                                                            // succeeds. If the refetch fails, the recording
                                                            // exists on the server but the row keeps the record
                                                            // state.
                                                            holder.nextProgramsSaveImage.setImageResource(R.mipmap.save_orange);
                                                            holder.nextProgramsSaveImage.setContentDescription(context.getResources().getString(R.string.unrecord));
                                                        }

                                                        @Override
                                                        public void onFailure(int errorCode,
                                                                              String errorDesc) {
                                                            // The toast key is chosen by substring matches on
                                                            // the error description, quota first, then
                                                            // not-recordable; any other error shows the generic
                                                            // message.
                                                            if (errorDesc.contains("pvr-quota-exceeded")) {
                                                                ((BaseActivity) context).showToast("your_registration_quota_is_full");
                                                            } else if (errorDesc.contains("not-recordable")) {
                                                                ((BaseActivity) context).showToast("these_channel_contents_are_not_recordable");
                                                            } else {
                                                                ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 3);
                                                            }
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String errorDesc) {
                                            // Creation failures use the same substring mapping as
                                            // refetch failures, with a different extra argument on
                                            // the generic message.
                                            if (errorDesc.contains("pvr-quota-exceeded")) {
                                                ((BaseActivity) context).showToast("your_registration_quota_is_full");
                                            } else if (errorDesc.contains("not-recordable")) {
                                                ((BaseActivity) context).showToast("these_channel_contents_are_not_recordable");
                                            } else {
                                                ((BaseActivity) context).showToast("an_unexpected_error_has_occurred", 4);
                                            }

                                        }
                                    });

                        } else {
                            // An already recorded program outside a series is deleted: each cached
                            // recording whose main program id matches is removed on the server
                            // and, on success, from the cache.
                            for (PvrRecording pvrRecording : App.getUserInfo().getRecordingsList()) {
                                if (pvrRecording.getMainProgramId().equalsIgnoreCase(programList.get(holder.getAdapterPosition()).getProgramId())) {
                                    OBAApi.getInstance().deleteRecording(App.getUserInfo().getCurrentUser().getUserId(),
                                            pvrRecording.getRecordingId(),
                                            new Recordings.DeleteListener() {
                                                @Override
                                                public void onSuccess() {
                                                    App.getUserInfo().getRecordingsList().remove(pvrRecording);
                                                    holder.nextProgramsSaveImage.setImageResource(R.mipmap.save_black);
                                                    holder.nextProgramsSaveImage.setContentDescription(context.getResources().getString(R.string.record));
                                                }

                                                @Override
                                                public void onFailure(int errorCode, String errorDesc) {

                                                }
                                            });
                                }
                            }
                        }
                    }

                }
            }
        });

        // The play button is visible only for ended programs. It opens the program detail screen,
        // passing the program and channel ids as extras.
        holder.imageViewPlay.setOnClickListener(v -> {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Intent playIntent = new Intent(context, ProgramDetailActivity.class);
            playIntent.putExtra("program_id", programList.get(holder.getAdapterPosition()).getProgramId());
            playIntent.putExtra("channel_id", programList.get(holder.getAdapterPosition()).getChannelId());
            context.startActivity(playIntent);
        });
    }

    /**
     * A null list counts as zero rows, so the adapter can be created before data arrives.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (programList != null) {
            count = programList.size();
        }
        return count;
    }

    /**
     * The given list reference is stored and all rows are redrawn. Passing null empties the
     * adapter through getItemCount.
     */
    public void setData(List<Program> programList) {
        this.programList = programList;
        notifyDataSetChanged();
    }

    /**
     * No redraw is triggered, because the flags are read only when a save click happens.
     */
    public void setForbiddenList(Boolean isBlocked, Boolean isLocked, Boolean hasParentalControl) {
        this.isBlocked = isBlocked;
        this.isLocked = isLocked;
        this.hasParentalControl = hasParentalControl;
    }

    /**
     * Returns true only for a non-guest user whose parental-control preference parses as true and
     * whose program rating maps above the user's rating level. With a rating level of 50, a
     * program rated "18" maps to 70 and is blocked, while "13" maps to 50, which is not greater
     * than 50, and is allowed.
     */
    private boolean hasParentalControlProgram(Program program) {
        int ratingLevel = 0;
        boolean useParentalControl = false;
        // A null guest flag is treated like a guest, so parental control stays off.
        if (App.getIsGuestUser() != null && !App.getIsGuestUser()) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null &&
                    App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                        // Boolean.parseBoolean returns true only for "true" in any letter case;
                        // any other value, including null, turns parental control off.
                        useParentalControl = Boolean.parseBoolean(clientPreference.getValue());
                        break;
                    }
                }
            }
        }
        if (useParentalControl) {
            // If no rating-level preference is found, the level stays 0, so any of the four mapped
            // ratings is blocked.
            for (ClientPreference clientPreference : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                    ratingLevel = Integer.parseInt(clientPreference.getValue());
                    break;
                }
            }
            // Map the program's age rating onto the user's rating level scale
            int currentProgramRating = 0;
            // A rating outside the four cases keeps 0, which is blocked only when the rating level
            // is negative.
            switch (program.getRating()) {
                case "G":
                    currentProgramRating = 10;
                    break;
                case "7":
                    currentProgramRating = 30;
                    break;
                case "13":
                    currentProgramRating = 50;
                    break;
                case "18":
                    currentProgramRating = 70;
                    break;
            }

            return currentProgramRating > ratingLevel;
        }
        return false;
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binding does not search
     * the view tree again.
     */
    class NextProgramsViewHolder extends RecyclerView.ViewHolder {

        SwipeRevealLayout swipeRevealLayout;
        ImageView nextProgramsAlertImage;
        ImageView nextProgramsSaveImage;
        TextView nextProgramsTimeText;
        TextView nextProgramsTitleText;
        ImageView imageViewPlay;
        ProgressBar progressBar;

        NextProgramsViewHolder(View view) {
            super(view);
            // The casts assume the layout declares these ids with matching view types.
            swipeRevealLayout = (SwipeRevealLayout) view.findViewById(R.id.swipeRevealLayout_next_program_item_background);
            nextProgramsAlertImage = (ImageView) view.findViewById(R.id.imageView_program_details_next_programs_alert);
            nextProgramsSaveImage = (ImageView) view.findViewById(R.id.imageView_program_details_next_programs_save);
            nextProgramsTimeText = (TextView) view.findViewById(R.id.textView_program_detail_next_programs_time);
            nextProgramsTitleText = (TextView) view.findViewById(R.id.textView_program_detail_next_programs_title);
            imageViewPlay = (ImageView) view.findViewById(R.id.imageView_play);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar_horizontal);
        }
    }
}
