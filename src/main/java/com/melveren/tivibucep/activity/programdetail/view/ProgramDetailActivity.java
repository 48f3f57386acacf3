/*
 * Shows the detail screen for one program. initViews reads the program, channel and recording ids
 * from the launching intent, works out from app-wide channel and preference data whether the
 * channel is blocked or locked, and asks a ProgramDetailPresenterImpl for the details. The
 * presenter answers through the ProgramDetailView methods below, which fill in texts and images,
 * keep the ProgramDetailed, set programInfo to past, now or future, and derive a parental-control
 * flag. onClick reads that shared state, so the save and watch buttons act as intended only after
 * those callbacks have run; changes to favorites, recordings and reminders go back through the
 * presenter, whose callbacks relabel the buttons.
 */
package com.melveren.tivibucep.activity.programdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetail.presenter.ProgramDetailPresenter;
import com.melveren.tivibucep.activity.programdetail.presenter.ProgramDetailPresenterImpl;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.ProgramDetailed;
import com.melveren.tivibucep.util.CustomClickableSpan;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as both the view the presenter drives and the single click listener for the header icons,
 * the description toggle and the three action buttons.
 */
public class ProgramDetailActivity extends BaseActivity implements ProgramDetailView, View.OnClickListener {

    @BindView(R.id.imageView_program_detail_back_image)
    ImageView programDetailBackImage;

    @BindView(R.id.imageView_program_detail_search_image)
    ImageView programDetailSearchImage;

    @BindView(R.id.imageView_program_detail_movie_image)
    ImageView programDetailMovieImage;

    @BindView(R.id.textView_program_detail_title)
    TextView programDetailTitle;

    @BindView(R.id.imageView_program_detail_rating)
    ImageView programDetailRatingImage;

    @BindView(R.id.textView_program_detail_time)
    TextView programDetailTime;

    @BindView(R.id.imageView_program_detail_expand_desc_image)
    ImageView programDetailExpandDescImage;

    @BindView(R.id.textView_program_detail_description)
    TextView programDetailDescription;

    @BindView(R.id.textView_program_detail_director)
    TextView programDetailDirector;

    @BindView(R.id.textView_program_detail_director_title)
    TextView programDetailDirectorTitle;

    @BindView(R.id.textView_program_detail_starring_title)
    TextView programDetailStarringTitle;

    @BindView(R.id.textView_program_detail_starring)
    TextView programDetailStarring;

    @BindView(R.id.relativeLayout_program_detail_add_fav)
    RelativeLayout programDetailAddFav;

    @BindView(R.id.relativeLayout_program_detail_save)
    RelativeLayout programDetailSave;

    @BindView(R.id.relativeLayout_program_detail_watch)
    RelativeLayout programDetailWatch;

    @BindView(R.id.imageView_program_detail_add_fav_image)
    ImageView programDetailAddFavImage;

    @BindView(R.id.imageView_program_detail_save_image)
    ImageView programDetailSaveImage;

    @BindView(R.id.imageView_program_detail_watch_image)
    ImageView programDetailWatchImage;

    @BindView(R.id.textView_program_detail_add_fav_text)
    TextView programDetailAddFavText;

    @BindView(R.id.textView_program_detail_save_text)
    TextView programDetailSaveText;

    @BindView(R.id.textView_program_detail_watch_text)
    TextView programDetailWatchText;

    /**
     * Created in initViews with this activity as both context and view, so it is null before
     * initViews runs.
     */
    ProgramDetailPresenter programDetailPresenter;

    /**
     * channelId starts from the intent and can be replaced later by setChannelId; recordingId is
     * read only when the is_recording extra is true.
     */
    String programId, channelId, recordingId;

    /**
     * Tracks whether the description shows in full or is clipped to three lines, and picks the
     * toggle icon.
     */
    boolean isContentExpanded = false;

    boolean isRecording = false;

    /**
     * Screen width and the matching 16:9 height used to size the program image.
     */
    int widthImageResize, heightImageResize;

    /**
     * Written only by setWatchAndRecordingButton and read by the switch in onClick and by
     * setRecordingButton.
     */
    String programInfo; // past, now, future

    /**
     * Kept from setProgramDetail so onClick can read custom data, title, genre and duration.
     */
    ProgramDetailed programDetail;

    /**
     * Set in initViews when the channel has blocking entries or no allowed EBC list; a true value
     * stops recording in onClick.
     */
    boolean isBlockedChannel = false; // means package is not subscribed

    /**
     * Set in initViews when the channel id appears in the subscriber's locked-channel preference;
     * it stops recording and playback of past programs.
     */
    boolean isLockedChannel = false;

    /**
     * Only ever switched to true, in setProgramDetail, when the user's rating level is below the
     * level the program's rating needs.
     */
    boolean hasParentalControl = false;

    @Override
    protected void initViews() {
        // The loading indicator goes up before the presenter request is made further down.
        showLoadingProgressOrange();
        programId = getIntent().getStringExtra("program_id");
        channelId = getIntent().getStringExtra("channel_id");
        // An absent extra reads as false, and recordingId then stays null.
        isRecording = getIntent().getBooleanExtra("is_recording", false);
        if(isRecording)
            recordingId = getIntent().getStringExtra("recording_id");

        // Finds the first channel whose id matches case-insensitively and judges only that one;
        // with no channel list, or no match, the channel counts as not blocked.
        if(App.getGeneralInfo().getChannelList() != null) {
            for (Channel channel : App.getGeneralInfo().getChannelList()) {
                if(channel.getChannelId().equalsIgnoreCase(channelId)) {
                    // && binds tighter than ||, so this reads as (non-null and non-empty blocking
                    // info) or (allowed EBC list is null).
                    if(channel.getBlockingInfo() != null && channel.getBlockingInfo().size() != 0 || channel.getAllowedEbcs() == null)
                        isBlockedChannel = true;
                    break;
                }
            }
        }

        // Guest users and users without subscriber preferences keep an empty list, so their
        // channel is never flagged as locked.
        List<String> lockedList = new ArrayList<>();
        if(!App.getIsGuestUser() && App.getGeneralInfo().getSubscriberPreferences() != null) {
            for(ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                if(clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                    String lockedChannels = clientPreference.getValue();
                    // The value is a pipe-separated list of channel ids; "12|34" becomes ["12",
                    // "34"]. The pipe is escaped because split takes a regular expression.
                    String[] lockedChannelItems = lockedChannels.split("\\|");
                    lockedList.addAll(Arrays.asList(lockedChannelItems));
                    // Only the first preference with this name is read.
                    break;
                }
            }
        }
        if(lockedList.size() != 0) {
            for(String lockedChannelId : lockedList) {
                // Channel ids are compared case-insensitively, as in the blocked check above.
                if(lockedChannelId.equalsIgnoreCase(channelId)) {
                    isLockedChannel = true;
                    break;
                }
            }
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthImageResize = size.x;
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 (607.5
        // truncated).
        heightImageResize = (widthImageResize * 9) / 16;
        programDetailMovieImage.getLayoutParams().height = heightImageResize;
        programDetailPresenter = new ProgramDetailPresenterImpl(ProgramDetailActivity.this, ProgramDetailActivity.this);
        // Starts loading the details; the view callbacks further down fill the screen from the
        // result.
        programDetailPresenter.getProgramDetails(programId);

        // Guest users keep the layout defaults, because every action button opens the guest dialog
        // for them anyway.
        if(!App.getIsGuestUser()) {
            if (isOnFav(programId)) {
                programDetailAddFavImage.setImageResource(R.drawable.add_fav_full_orange);
                programDetailAddFavText.setText(getString(R.string.remove_fav));
                programDetailAddFavText.setTextColor(getResources().getColor(R.color.app_main_orange));
                programDetailAddFav.setContentDescription(getString(R.string.remove_fav_lower_case));
            } else {
                programDetailAddFavImage.setImageResource(R.drawable.add_fav_empty_orange);
                programDetailAddFavText.setText(getString(R.string.add_fav));
                programDetailAddFavText.setTextColor(getResources().getColor(R.color.white));
                programDetailAddFav.setContentDescription(getString(R.string.add_fav_lower_case));
            }
            // This first save label uses only the single-program record check;
            // setWatchAndRecordingButton relabels it later and also counts series recordings.
            if (hasRecord(programId)) {
                programDetailSaveText.setText("KAYDI SİL");
                programDetailSaveText.setTextColor(getResources().getColor(R.color.app_main_orange));
                programDetailSave.setContentDescription("Kaydı sil");
            } else {
                programDetailSaveText.setText("PROGRAMI KAYDET");
                programDetailSaveText.setTextColor(getResources().getColor(R.color.white));
                programDetailSave.setContentDescription("Programı kaydet");
            }
        }

        // One listener serves all six views, and onClick tells them apart by reference.
        programDetailBackImage.setOnClickListener(this);
        programDetailSearchImage.setOnClickListener(this);
        programDetailExpandDescImage.setOnClickListener(this);
        programDetailSave.setOnClickListener(this);
        programDetailWatch.setOnClickListener(this);
        programDetailAddFav.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compared by identity, since every clickable view here is a bound field.
        if(v == programDetailBackImage)
            onBackPressed();
        else if(v == programDetailSearchImage)
            showSearchDialog(null);
        else if(v == programDetailExpandDescImage) {
            // Setting max lines to Integer.MAX_VALUE shows the whole description; collapsing sets
            // it back to three lines.
            if(!isContentExpanded) {
                programDetailDescription.setMaxLines(Integer.MAX_VALUE);
                isContentExpanded = true;
                programDetailExpandDescImage.setImageResource(R.mipmap.narrow_desc_image);
            }
            else {
                programDetailDescription.setMaxLines(3);
                isContentExpanded = false;
                programDetailExpandDescImage.setImageResource(R.mipmap.expand_desc_image);
            }
        } else if(v == programDetailSave) {
            // The checks run in a fixed order: guest, then blocked channel, then locked channel,
            // then parental control. Only the first failing check shows its message.
            if(App.getIsGuestUser()) {
                showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
            } else {
                if(isBlockedChannel) {
                    Toast.makeText(getContext(), "Paketiniz bu kanalı kapsamadığından dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();
                }
                else if(isLockedChannel) {
                    Toast.makeText(getContext(), "Kanalınız kilitli olduğundan dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();
                }
                else {
                    if(!hasParentalControl) {
                        boolean isSeries = false;
                        // A program counts as a series when its custom data holds an entry named
                        // seriesName, in any letter case; programDetail must already be set by
                        // setProgramDetail.
                        for (NameValuePair nameValuePair : programDetail.getCustomData()) {
                            if (nameValuePair.getName().equalsIgnoreCase("seriesName")) {
                                isSeries = true;
                                break;
                            }
                        }
                        if (isSeries) {
                            // An existing series recording set for this title goes to the
                            // delete-series dialog. Otherwise a single recording of this program
                            // is deleted, and with neither the record-series dialog opens.
                            if (hasRecordingSet(programDetail.getTitle()))
                                showDeleteSeriesRecordingDialog(programDetail.getTitle(), null, programDetailSaveText);
                            else {
                                if (hasRecord(programId))
                                    programDetailPresenter.deleteRecording(programId);
                                else
                                    showRecordSeriesDialog(programDetail.getTitle(), channelId, programId, null, programDetailSaveText);
                            }
                        } else {
                            // A non-series program just toggles its single recording through the
                            // presenter; the result comes back through setRecordingButton.
                            if (!hasRecord(programId))
                                programDetailPresenter.setRecording(channelId, programId);
                            else
                                programDetailPresenter.deleteRecording(programId);
                        }
                    }
                    else {
                        Toast.makeText(getContext(), "Ebeveyn kontrolünden dolayı kayıt işlemi yapamazsınız.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if(v == programDetailWatch) {
            if (App.getIsGuestUser()) {
                showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
            } else {
                // Dispatches on the phase stored by setWatchAndRecordingButton, and only the three
                // phase strings set there are handled.
                switch (programInfo) {
                    case "future":
                        // For a future program the watch button toggles a reminder rather than
                        // playing anything.
                        if (!isOnReminder(programId)) {
                            String channelNameForReminder = "";
                            // The reminder carries the channel's display name, or an empty string
                            // when no channel in the list matches.
                            if (App.getGeneralInfo().getChannelList() != null) {
                                for (Channel channel : App.getGeneralInfo().getChannelList()) {
                                    if (channel.getChannelId().equalsIgnoreCase(channelId)) {
                                        channelNameForReminder = channel.getName();
                                        break;
                                    }
                                }
                            }
                            programDetailPresenter.setReminder(channelNameForReminder, programDetailTitle.getText().toString(), programId);
                        } else {
                            programDetailPresenter.deleteReminder(programId);
                        }
                        break;
                    case "now":
                        // A program on air now opens the live screen, with only the program id
                        // passed along.
                        Intent intent_live = new Intent(ProgramDetailActivity.this, ProgramDetailLiveActivity.class);
                        intent_live.putExtra("program_id", programId);
                        startActivity(intent_live);
                        break;
                    case "past":
                        // Past programs play as on-demand content unless the channel is locked;
                        // the blocked and parental flags are not checked here.
                        if(isLockedChannel) {
                            Toast.makeText(this, "Kanal kilitli olduğu için içeriği izleyemezsiniz.", Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // The first genre is used; an empty genre list falls back to the
                            // literal "genre".
                            String genre = programDetail.getGenre().isEmpty() ? null : programDetail.getGenre().get(0);
                            if (genre == null) {
                                genre = "genre";
                            }
                            // The player gets the ids, duration, genre, and the title and
                            // description as they are currently shown on screen.
                            Intent intent_vod = new Intent(ProgramDetailActivity.this, MoviePlayerActivity.class);
                            intent_vod.putExtra("vod_id", programId);
                            intent_vod.putExtra("channel_id", channelId);
                            intent_vod.putExtra("duration", programDetail.getDuration());
                            intent_vod.putExtra("genre", genre);
                            intent_vod.putExtra("vod_title", programDetailTitle.getText().toString());
                            intent_vod.putExtra("description", programDetailDescription.getText().toString());
                            intent_vod.putExtra("is_recording", isRecording);
                            // recording_id is added only when the intent supplied one, that is,
                            // when the screen was opened for a recording.
                            if (recordingId != null) {
                                intent_vod.putExtra("recording_id", recordingId);
                            }
                            startActivity(intent_vod);
                        }
                        break;
                }
            }
        } else if(v == programDetailAddFav) {
            if(App.getIsGuestUser()) {
                showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
            }
            else {
                // Toggles favorite membership through the presenter; setFavoriteButton relabels
                // the button afterwards.
                if(!isOnFav(programId)) {
                    programDetailPresenter.addFav(programId);
                } else {
                    programDetailPresenter.deleteFav(programId);
                }
            }
        }
    }

    /**
     * Intentionally empty: this screen has no ribbon player to update.
     */
    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    public void setWatchable(ProgramDetailed item) {
        // This match uses contains, not equality, so a channel whose id contains the program's
        // channel id as a substring is picked, and the first such channel wins.
        Channel currentChannel = null;
        if(App.getGeneralInfo().getChannelList() != null) {
            for(Channel channel : App.getGeneralInfo().getChannelList()) {
                if(channel.getChannelId().contains(item.getChannelId())) {
                    currentChannel = channel;
                    break;
                }
            }
        }
        // The watch button is hidden when no channel matches or when the matched channel has no
        // allowed EBC list.
        if(currentChannel == null || currentChannel.getAllowedEbcs() == null)
            programDetailWatch.setVisibility(View.GONE);
        else
            programDetailWatch.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgramDetail(ProgramDetailed programDetailed) {
        // Stored first, so onClick can use the program even if the rating checks below exit early.
        this.programDetail = programDetailed;

        boolean isParentalControl;
        int ratingLevel;
        // Parental control counts as off unless the current user's preferences hold the
        // usingParentalControl entry.
        if(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            isParentalControl = false;
            for (ClientPreference pref : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (pref.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.usingParentalControl")) {
                    // Boolean.valueOf yields true only for "true" in any letter case; any other
                    // value, null included, gives false.
                    isParentalControl = Boolean.valueOf(pref.getValue());
                    break;
                }
            }
        } else
            isParentalControl = false;

        // The rating level is read only when parental control is on; otherwise it stays 0, and 0
        // skips the check below.
        if(isParentalControl && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            ratingLevel = 0;
            for (ClientPreference pref : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (pref.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.ratingLevel")) {
                    // A rating-level value that is not an integer makes parseInt throw
                    // NumberFormatException.
                    ratingLevel = Integer.parseInt(pref.getValue());
                    break;
                }
            }
        } else
            ratingLevel = 0;

        int minRatingLevel;
        // Maps the program's rating to the level it needs, and any unlisted rating needs 0.
        // Example: a "13" program needs 50, so a user at level 30 gets hasParentalControl set,
        // while a user at level 70 passes.
        if(ratingLevel != 0) {
            switch (programDetailed.getRating()) {
                case "18":
                    minRatingLevel = 70;
                    break;
                case "13":
                    minRatingLevel = 50;
                    break;
                case "7":
                    minRatingLevel = 30;
                    break;
                case "G":
                    minRatingLevel = 10;
                    break;
                default:
                    minRatingLevel = 0;
                    break;
            }
            // The flag is never reset here, so one failing program keeps recording blocked for the
            // rest of this activity instance.
            if (ratingLevel < minRatingLevel) {
                hasParentalControl = true;
            }
        }
    }

    @Override
    public void setMovieImage(String imgUrl) {
        // The image loads into the view sized to 16:9 in initViews.
        Utils.setCustomImageViewLoad(getApplicationContext(), imgUrl, programDetailMovieImage, null);
    }

    @Override
    public void setTitle(String title) {
        programDetailTitle.setText(title);
    }

    @Override
    public void setRatingImage(int ratingResId) {
        programDetailRatingImage.setImageResource(ratingResId);
    }

    @Override
    public void setTime(String time) {
        programDetailTime.setText(time);
    }

    @Override
    public void setDescription(String description) {
        programDetailDescription.setText(description);
    }

    @Override
    public void setDirector(String director) {
        // An empty director string hides both the title and the value.
        if(director.equalsIgnoreCase("")) {
            programDetailDirectorTitle.setVisibility(View.GONE);
            programDetailDirector.setVisibility(View.GONE);
        }
        else {
            programDetailDirectorTitle.setVisibility(View.VISIBLE);
            programDetailDirector.setVisibility(View.VISIBLE);

            SpannableStringBuilder spanTxt = SpannableStringBuilder.valueOf(director);
            if(spanTxt != null) {
                // Splits on commas without trimming, so "A, B" gives ["A", " B"], and the second
                // name keeps its leading space.
                final List<String> directorList = Arrays.asList(spanTxt.toString().split(","));
                for (int i = 0; i < directorList.size(); i++) {
                    // Each span starts at the first occurrence of its name in the full text; for
                    // "A, B", " B" spans indexes 2 to 4.
                    final int start = spanTxt.toString().indexOf(directorList.get(i));
                    final int end = start + directorList.get(i).length();
                    final int finalI = i;
                    spanTxt.setSpan(new CustomClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Tapping a name opens the search dialog with that name as the query,
                            // exactly as split produced it.
                            showSearchDialog(directorList.get(finalI));
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                programDetailDirector.setText(spanTxt);
            }
            // LinkMovementMethod lets the TextView deliver taps to the clickable spans.
            programDetailDirector.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void setStarring(String starring) {
        // Same approach as setDirector: an empty value hides the section, and otherwise each
        // comma-separated name becomes a search link.
        if(starring.equalsIgnoreCase("")) {
            programDetailStarringTitle.setVisibility(View.GONE);
            programDetailStarring.setVisibility(View.GONE);
        }
        else {
            programDetailStarringTitle.setVisibility(View.VISIBLE);
            programDetailStarring.setVisibility(View.VISIBLE);

            SpannableStringBuilder spanTxt = SpannableStringBuilder.valueOf(starring);
            final List<String> starringList = Arrays.asList(spanTxt.toString().split(","));
            for (int i = 0; i < starringList.size(); i++){
                final int start = spanTxt.toString().indexOf(starringList.get(i));
                final int end = start + starringList.get(i).length();
                final int finalI = i;
                spanTxt.setSpan(new CustomClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showSearchDialog(starringList.get(finalI));
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            programDetailStarring.setText(spanTxt);
            programDetailStarring.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void setWatchAndRecordingButton(Long startTime, Long duration, String title) {
        // Example: start 1000 and duration 500 ms make the program end at 1500; at time 1600 it is
        // past, at 1200 it is now, and at 900 it is future. When the current time equals the start
        // or the end exactly, no branch runs and programInfo keeps its earlier value.
        if((startTime + duration) < System.currentTimeMillis()) { // past
            // For a past program the save button stays visible only when there is something to
            // delete, a single recording or a series recording set for this title.
            if(hasRecord(programId) || hasRecordingSet(title)) {
                programDetailSave.setVisibility(View.VISIBLE);
                programDetailSaveText.setText(" KAYDI SİL");
                programDetailSave.setContentDescription("Kaydı sil");
            }
            else
                programDetailSave.setVisibility(View.INVISIBLE);
            programInfo = "past";
        }
        else if(startTime < System.currentTimeMillis() && System.currentTimeMillis() < (startTime + duration)) { // now
            programDetailWatchText.setText("KANALI İZLE");
            programDetailWatch.setContentDescription("Kanalı izle");
            if(hasRecord(programId) || hasRecordingSet(title)) {
                programDetailSaveText.setText("KAYDI İPTAL ET");
                programDetailSave.setContentDescription("Kaydı iptal et");
            }
            else {
                programDetailSaveText.setText("PROGRAMI KAYDET");
                programDetailSave.setContentDescription("Programı kaydet");
            }
            programInfo = "now";
        }
        else if(System.currentTimeMillis() < startTime) { // future
            if(hasRecord(programId) || hasRecordingSet(title)) {
                programDetailSaveText.setText("KAYDI İPTAL ET");
                programDetailSave.setContentDescription("Kaydı iptal et");
            }else {
                programDetailSaveText.setText("PROGRAMI KAYDET");
                programDetailSave.setContentDescription("Programı kaydet");
            }
            if(isOnReminder(programId)) {
                programDetailWatchText.setText("HATIRLATICIYI SİL");
                programDetailWatch.setContentDescription("Hatırlatıcıyı sil");
            }
            else {
                programDetailWatchText.setText("HATIRLATICI EKLE");
                programDetailWatch.setContentDescription("Hatırlatıcı ekle");
            }
            programDetailWatchImage.setImageResource(R.mipmap.alert_orange);
            programInfo = "future";
        }
    }

    @Override
    public void setChannelId(String channelId) {
        // Replaces the channel id taken from the intent; the recording, reminder and player
        // actions in onClick use this value.
        this.channelId = channelId;
    }

    @Override
    public void setRecordingButton() {
        if(!App.getIsGuestUser()) {
            // For a past program, a change to its recording hides both buttons, because only
            // deletion was offered for it.
            if (programInfo.equalsIgnoreCase("past")) {
                afterDeleteRecording();
            } else {
                // Unlike setWatchAndRecordingButton, this checks only the single-program
                // recording, not series sets.
                if (hasRecord(programId)) {
                    programDetailSaveText.setText("KAYDI İPTAL ET");
                    programDetailSave.setContentDescription("Kaydı iptal et");
                    programDetailSaveText.setTextColor(getResources().getColor(R.color.app_main_orange));
                } else {
                    programDetailSaveText.setText("PROGRAMI KAYDET");
                    programDetailSave.setContentDescription("Programı kaydet");
                    programDetailSaveText.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public void setReminderButton() {
        if(!App.getIsGuestUser()) {
            // Relabels the watch button after a reminder change, using the future-phase labels.
            if (isOnReminder(programId)) {
                programDetailWatchText.setText("HATIRLATICIYI SİL");
                programDetailWatch.setContentDescription("Hatırlatıcıyı sil");
                programDetailWatchText.setTextColor(getResources().getColor(R.color.app_main_orange));
            } else {
                programDetailWatchText.setText("HATIRLATICI EKLE");
                programDetailWatch.setContentDescription("Hatırlatıcı ekle");
                programDetailWatchText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void setFavoriteButton() {
        if(!App.getIsGuestUser()) {
            if (isOnFav(programId)) {
                // A rating dialog is shown each time this callback finds the program in favorites.
                Dialogs.getRatingDialog(getActivity(), 1);

                programDetailAddFavImage.setImageResource(R.drawable.add_fav_full_orange);
                programDetailAddFavText.setText(getString(R.string.remove_fav));
                programDetailAddFav.setContentDescription(getString(R.string.remove_fav_lower_case));
                programDetailAddFavText.setTextColor(getResources().getColor(R.color.app_main_orange));
            } else {
                programDetailAddFavImage.setImageResource(R.drawable.add_fav_empty_orange);
                programDetailAddFavText.setText(getString(R.string.add_fav));
                programDetailAddFav.setContentDescription(getString(R.string.add_fav_lower_case));
                programDetailAddFavText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void noContent() {
        // When no program info is found, a short message is shown and the screen closes.
        Toast.makeText(ProgramDetailActivity.this, "Program bilgisi bulunamadı.", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void afterDeleteRecording() {
        // Both buttons become INVISIBLE rather than GONE, so the space they take in the layout is
        // kept.
        programDetailWatch.setVisibility(View.INVISIBLE);
        programDetailSave.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_program_detail;
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Recreating the activity on return runs initViews again, so the flags and button labels
        // are rebuilt from current app data.
        recreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection once the activity is destroyed; the runtime may ignore the
        // request.
        System.gc();
    }

    @Override
    protected Context getContext() {
        // Returns the activity itself, which the Toast calls in onClick use.
        return ProgramDetailActivity.this;
    }
}
