/*
 * Shows a row of channel logos for the live program detail screen, highlights the row whose id
 * matches currentChannel and dims logos of channels without an HLS_PHONE main source. A logo tap,
 * getNextChannel or getPreviousChannel moves currentChannel to another channel, asks OBAApi for
 * that channel's programs in a one-millisecond window starting now, and hands the first program's
 * id to the presenter. The same response then decides, from the guest flag, the channel's
 * allowedEbcs and the locked-channel subscriber preference, whether the view shows a forbidden
 * state, switches to the channel's HLS_PHONE address or releases the player. channelList,
 * currentChannel and the last bound holder are shared by these paths, and filterData or
 * setChannelListData swap the list and redraw.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.programdetaillive.presenter.ProgramDetailLivePresenter;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveView;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.bc.Programs;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each position reports its own view type, yet every type inflates the same layout, so all row
 * styling lives in onBindViewHolder and in the direct holder writes of the channel-switching
 * methods.
 */
public class RecyclerViewProgramDetailTvListAdapter extends RecyclerView.Adapter<RecyclerViewProgramDetailTvListAdapter.TvListViewHolder> {

    /**
     * Channels backing the rows; getItemCount treats null as no rows, while the other methods
     * index it directly. Replaced wholesale by setChannelListData and filterData, and response
     * callbacks read it when the response arrives.
     */
    private List<Channel> channelList;
    private Context context;
    /**
     * Id of the channel shown as selected, compared case-insensitively with Channel ids. Null
     * leaves row backgrounds untouched on bind; getNextChannel and getPreviousChannel call
     * equalsIgnoreCase on it, so they need it non-null.
     */
    private String currentChannel;
    /**
     * View that receives the loading, forbidden-channel, stream-change and player-release calls
     * from every response handler.
     */
    private ProgramDetailLiveView programDetailLiveView;
    /**
     * Last holder passed to onBindViewHolder, so whichever row was bound most recently;
     * getNextChannel and getPreviousChannel style it directly and need at least one bind to have
     * happened first.
     */
    private TvListViewHolder holder;
    /**
     * Presenter that receives the first program id of each successful response, or the channel id
     * when a response is empty.
     */
    private ProgramDetailLivePresenter programDetailLivePresenter;

    /**
     * Stores the references only; nothing is bound or requested until RecyclerView binds rows, and
     * a null list is accepted because getItemCount copes with it.
     */
    public RecyclerViewProgramDetailTvListAdapter(Context context, List<Channel> channelList, String currentChannel, ProgramDetailLiveView programDetailLiveView, ProgramDetailLivePresenter programDetailLivePresenter) {
        this.currentChannel = currentChannel;
        this.context = context;
        this.channelList = channelList;
        this.programDetailLiveView = programDetailLiveView;
        this.programDetailLivePresenter = programDetailLivePresenter;
    }

    /**
     * Inflates the same row layout whatever the viewType; attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    @Override
    public TvListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_program_detail_tv_list_item, parent, false);
        return new TvListViewHolder(view);
    }

    /**
     * Binds one row: highlight, logo, accessibility label, dim level and a click listener that
     * switches playback to this row's channel.
     */
    @Override
    public void onBindViewHolder(@NonNull TvListViewHolder holder, int position) {

        // Remembers the holder so getNextChannel and getPreviousChannel can restyle it without
        // waiting for a rebind.
        this.holder = holder;

        // With no current channel the background call is skipped, so the row keeps whatever
        // background it already had.
        if (currentChannel != null) {
            // The highlight is decided by the live adapter position and a case-insensitive match,
            // so a current id of "a" highlights a row whose channel id is "A".
            if (channelList.get(holder.getAdapterPosition()).getChannelId().equalsIgnoreCase(currentChannel)) {
                holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background);
            } else {
                holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background_transparent);
            }
        }

        // Guards the per-entry logo loop against an empty list.
        if (channelList != null && channelList.size() != 0) {

            // Runs once per custom-data entry, so with three entries of which one is named
            // channelIcon, the content description and alpha are each set three times and Glide
            // loads once; a channel with no custom data gets no logo, label or alpha change from
            // this bind.
            for (int i = 0; i < channelList.get(holder.getAdapterPosition()).getCustomData().size(); i++) {

                holder.imageView.setContentDescription(channelList.get(holder.getAdapterPosition()).getName());
                // Only an entry whose name equals channelIcon exactly, with matching case,
                // supplies the logo.
                if (channelList.get(holder.getAdapterPosition()).getCustomData().get(i).getName().equals("channelIcon")) {


                    // Glide loads the entry's value into the logo with the adapter's context; a
                    // later entry with the same name would replace the earlier load.
                    Glide.with(context).load(channelList.get(holder.getAdapterPosition()).getCustomData().get(i).getValue())
                            .into(holder.imageView);
                }

                // Full opacity only when some main source has profile HLS_PHONE; a null or empty
                // source list, or sources with other profiles only, gives 0.3. For profiles DASH
                // and hls_phone the second matches, ignoring case, so alpha is 1.0.
                if (channelList.get(holder.getAdapterPosition()).getMainSources() != null && channelList.get(holder.getAdapterPosition()).getMainSources().size() != 0) {
                    boolean isSupportedForAndroid = false;
                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(holder.getAdapterPosition()).getMainSources()) {
                        // The first match ends the scan; only whether a match exists matters here,
                        // not its address.
                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                            isSupportedForAndroid = true;
                            break;
                        }
                    }

                    if (isSupportedForAndroid) {
                        holder.imageView.setAlpha(1.0f);
                    } else {
                        holder.imageView.setAlpha(0.3f);
                    }
                } else {
                    holder.imageView.setAlpha(0.3f);
                }
            }
        }

        // A new listener is built on every bind and replaces the logo's previous one, so each
        // click works with the holder of that row's latest bind.
        OneShotClickListener oneShotClickListener = new OneShotClickListener(1000) {
            @Override
            public void onOneShotClick(View v) {
                // NO_POSITION means the row is no longer tied to an adapter position, such as
                // after removal; the click is ignored before any loading indicator is shown.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Paired with dismissLoadingProgress in the non-empty success branch and in
                // onFailure; the empty-response branch below does not dismiss it.
                programDetailLiveView.showLoadingProgress();

                // currentChannel moves before the request, so the highlight follows the tap on the
                // next redraw even if the request later fails, and emptyProgramList receives this
                // id.
                currentChannel = channelList.get(holder.getAdapterPosition()).getChannelId();
                // Captures the Channel object itself, so the response logic uses this channel even
                // if channelList is replaced meanwhile.
                final Channel selectedChannel = channelList.get(holder.getAdapterPosition());
                // Start and end are epoch milliseconds one apart, sent as decimal strings, e.g.
                // 1000 and 1001, so the request covers the current instant.
                long programStartTime = System.currentTimeMillis();
                long programEndTime = System.currentTimeMillis() + 1;

                // holder here is the onBindViewHolder parameter, which shadows the field. Its
                // adapter position is read when the click arrives, not at bind time, and the
                // response uses the channel captured then.
                OBAApi.getInstance().getPrograms("tr-TR", String.valueOf(programStartTime), String.valueOf(programEndTime), channelList.get(holder.getAdapterPosition()).getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                    // Order on success: program detail request, access checks, stream change or
                    // release, full redraw, then locked/favorite update and loading dismissal.
                    @Override
                    public void onSuccess(List<Program> programList) {
                        // A null or empty list shows a toast and passes currentChannel to the
                        // presenter instead; the field is read now, so a later tap that already
                        // moved it sends that later id.
                        if (programList != null && programList.size() != 0) {
                            // Only the first returned program is used; its id goes to the
                            // presenter before any playback decision is made.
                            programDetailLivePresenter.getProgramDetail(programList.get(0).getProgramId());

                            // Registered users go through the subscription and lock checks; guests
                            // skip to the HLS_PHONE source check in the else branch.
                            if (!App.getIsGuestUser()) {
                                // Empty by default, so when the preference or general info is
                                // absent no channel counts as locked.
                                List<String> lockedChannelIds = new ArrayList<>();
                                if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                    for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                        // The first preference with this name, ignoring case, and
                                        // a non-null value wins; later ones are not read.
                                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                            // split takes a regular expression, so the pipe is
                                            // escaped to split on literal | characters; a value of
                                            // "ch1|ch2|ch3" yields three ids. Arrays.asList gives
                                            // a fixed-size list, which is only iterated here.
                                            lockedChannelIds = Arrays.asList(clientPreference.getValue().split("\\|"));
                                            break;
                                        }
                                    }
                                }

                                // A null allowedEbcs marks the channel as needing a terminal
                                // subscription; an empty but non-null list does not.
                                boolean isNeedForTerminalSubscription = selectedChannel.getAllowedEbcs() == null;
                                boolean isChannelLocked = false;
                                // Locked ids are compared ignoring case, so "CH1" in the
                                // preference locks channel "ch1".
                                for (String lockedChannel : lockedChannelIds) {
                                    if (lockedChannel.equalsIgnoreCase(selectedChannel.getChannelId())) {
                                        isChannelLocked = true;
                                        break;
                                    }
                                }


                                // Subscription is checked before lock, so a channel with null
                                // allowedEbcs that is also locked only shows the subscription
                                // state via isForbiddenChannel(true, false, false, null).
                                if (isNeedForTerminalSubscription) {
                                    programDetailLiveView.isForbiddenChannel(true, false, false, null);
                                } else if (isChannelLocked) {
                                    // For a locked channel the HLS_PHONE address, or an empty
                                    // string when none exists, goes to the view together with the
                                    // locked flag; no stream is started here.
                                    String channelPlaybackUrl = "";
                                    if (selectedChannel.getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : selectedChannel.getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                break;
                                            }
                                        }
                                    }
                                    programDetailLiveView.isForbiddenChannel(false, true, false, channelPlaybackUrl);
                                } else {
                                    // Subscribed and unlocked: find the first HLS_PHONE address so
                                    // the view can switch to it.
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (selectedChannel.getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : selectedChannel.getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    // For a registered user on an unlocked channel with no
                                    // HLS_PHONE source, the player is released, as the guest
                                    // branch below does in that case.
                                    if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        // Every changeChannel call in this adapter passes false as
                                        // the second argument.
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    } else {
                                        programDetailLiveView.releasePlayer();
                                    }
                                }
                            } else {
                                // A guest with null sources releases the player at once; an empty
                                // non-null list falls through to the loop, finds nothing, and
                                // releases below.
                                if (selectedChannel.getMainSources() == null) {
                                    programDetailLiveView.releasePlayer();
                                } else {
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (selectedChannel.getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : selectedChannel.getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    } else {
                                        programDetailLiveView.releasePlayer();
                                    }
                                }
                            }


                            // Alias so the steps below read the channel captured at the tap.
                            Channel channel = selectedChannel;

                            // Redraws every row, so the highlight set from currentChannel at the
                            // tap now shows on the new row and leaves the old one.
                            notifyDataSetChanged();

                            // Passes the new channel id to the view after the redraw, then ends
                            // the loading indicator shown at the tap.
                            programDetailLiveView.setLockedAndFavChannel(channel.getChannelId());
                            programDetailLiveView.dismissLoadingProgress();
                        } else {
                            // Fixed toast text shown with the adapter's context; the loading
                            // indicator is left as it is in this branch.
                            Toast.makeText(context, "Program bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
                            programDetailLivePresenter.emptyProgramList(currentChannel);
                        }
                    }

                    // On failure only the loading indicator is dismissed; currentChannel already
                    // points at the tapped channel, and the error code and message are not used.
                    @Override
                    public void onFailure(int i, String s) {
                        programDetailLiveView.dismissLoadingProgress();
                    }
                });
            }
        };

        // Only the logo is clickable; taps elsewhere in the row reach no listener set here.
        holder.imageView.setOnClickListener(oneShotClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder against it.
        if (channelList != null) {
            return channelList.size();
        } else {
            return 0;
        }
    }

    /**
     * View Binding
     */
    class TvListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row container whose background shows whether the row is the current channel.
         */
        ConstraintLayout constraintLayout;
        /**
         * Logo view; it carries the click listener, the channel name as content description and
         * the dim alpha.
         */
        ImageView imageView;

        TvListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            constraintLayout = itemView.findViewById(R.id.constraintLayout_program_detail_tv_list_background);
            imageView = itemView.findViewById(R.id.imageView_program_detail_tv_list_logo);
        }
    }

    /**
     * Advances to the channel after currentChannel: with ids [A, B, C], current B goes to C, while
     * current C or an id not in the list wraps to A. It restyles the last bound holder, redraws
     * and requests programs for the new channel, handling the response like a tap. Needs a
     * non-null currentChannel and list and at least one bound row.
     */
    public void getNextChannel() {
       boolean success = false;
        // The bound stops at size - 2 so index i + 1 always exists; an empty list runs no
        // iteration and the fallback below does nothing, while a one-item list reaches the
        // fallback and reselects index 0.
        for (int i = 0; i < channelList.size() - 1; i++) {
            if (currentChannel.equalsIgnoreCase(channelList.get(i).getChannelId())) {
                // Only the first matching position moves; the break below stops the scan.
                currentChannel = channelList.get(i + 1).getChannelId();
                // The redraw queued here rebinds rows from currentChannel on the next layout pass;
                // the direct holder writes below show until then.
                notifyDataSetChanged();
                if (currentChannel != null) {

                    // currentChannel was just taken from this same id, so the comparison matches
                    // and the highlighted background is applied whenever the id is non-null.
                    if (channelList.get(i + 1).getChannelId().equalsIgnoreCase(currentChannel)) {
                        // Targets the field holder, the row bound last whatever its position, not
                        // necessarily the row of the new channel.
                        holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background);
                    } else {
                        holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background_transparent);
                    }
                }

                // Same per-entry logo and alpha logic as onBindViewHolder, aimed at the field
                // holder and without setting the content description.
                if (channelList != null && channelList.size() != 0) {

                    for (int j = 0; j < channelList.get(i + 1).getCustomData().size(); j++) {

                        if (channelList.get(i + 1).getCustomData().get(j).getName().equals("channelIcon")) {
                            Glide.with(context).load(channelList.get(i + 1).getCustomData().get(j).getValue())
                                    .into(holder.imageView);
                        }

                        if (channelList.get(i + 1).getMainSources() != null && channelList.get(i + 1).getMainSources().size() != 0) {
                            boolean isSupportedForAndroid = false;
                            for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(i + 1).getMainSources()) {
                                if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                    isSupportedForAndroid = true;
                                    break;
                                }
                            }

                            if (isSupportedForAndroid) {
                                holder.imageView.setAlpha(1.0f);
                            } else {
                                holder.imageView.setAlpha(0.3f);
                            }
                        } else {
                            holder.imageView.setAlpha(0.3f);
                        }
                    }
                }

                // Same one-millisecond window at the current time as the tap path.
                long programStartTime = System.currentTimeMillis();
                long programEndTime = System.currentTimeMillis() + 1;

                // Copy of i the anonymous listener can capture; the callback reads channelList at
                // finalI + 1 when the response arrives, so a list swapped by filterData or
                // setChannelListData in between is indexed instead of the one searched here.
                int finalI = i;
                // Requests the new channel's programs; the response runs the same sequence as the
                // tap handler, ending with dismissLoadingProgress.
                OBAApi.getInstance().getPrograms("tr-TR", String.valueOf(programStartTime), String.valueOf(programEndTime), channelList.get(i + 1).getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> programList) {
                        // Null or empty result: toast, and emptyProgramList gets the already
                        // advanced currentChannel.
                        if (programList != null && programList.size() != 0) {
                            programDetailLivePresenter.getProgramDetail(programList.get(0).getProgramId());

                            if (!App.getIsGuestUser()) {
                                List<String> lockedChannelIds = new ArrayList<>();
                                if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                    for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                            lockedChannelIds = Arrays.asList(clientPreference.getValue().split("\\|"));
                                            break;
                                        }
                                    }
                                }


                                // As in the tap path, null allowedEbcs is checked before the lock
                                // list and wins over it.
                                boolean isNeedForTerminalSubscription = channelList.get(finalI + 1).getAllowedEbcs() == null;
                                boolean isChannelLocked = false;
                                for (String lockedChannel : lockedChannelIds) {
                                    if (lockedChannel.equalsIgnoreCase(channelList.get(finalI + 1).getChannelId())) {
                                        isChannelLocked = true;
                                        break;
                                    }
                                }


                                if (isNeedForTerminalSubscription) {
                                    programDetailLiveView.isForbiddenChannel(true, false, false, null);
                                } else if (isChannelLocked) {
                                    String channelPlaybackUrl = "";
                                    if (channelList.get(finalI + 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI + 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                break;
                                            }
                                        }
                                    }
                                    programDetailLiveView.isForbiddenChannel(false, true, false, channelPlaybackUrl);
                                } else {
                                    // When the channel is subscribed and unlocked but no HLS_PHONE
                                    // address is found, this branch makes no player call, while
                                    // the guest branch below releases the player in that case.
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (channelList.get(finalI + 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI + 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isSupportedForAndroid && channelPlaybackUrl != null && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    }
                                }
                            } else {
                                // Guest handling matches the tap path: null sources release the
                                // player immediately.
                                if (channelList.get(finalI + 1).getMainSources() == null) {
                                    programDetailLiveView.releasePlayer();
                                } else {
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (channelList.get(finalI + 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI + 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    } else {
                                        programDetailLiveView.releasePlayer();
                                    }
                                }
                            }


                            // Re-read from the list at response time rather than captured when the
                            // request was made.
                            Channel channel = channelList.get(finalI + 1);

                            // Redraw after the decision so the rows reflect currentChannel.
                            notifyDataSetChanged();

                            programDetailLiveView.setLockedAndFavChannel(channel.getChannelId());
                            programDetailLiveView.dismissLoadingProgress();
                        } else {
                            // currentChannel may have moved again by the time an empty response
                            // arrives, and that later id is what the presenter gets.
                            Toast.makeText(context, "Program bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
                            programDetailLivePresenter.emptyProgramList(currentChannel);
                        }
                    }

                    // On failure only loading is dismissed; currentChannel stays advanced.
                    @Override
                    public void onFailure(int i, String s) {
                        programDetailLiveView.dismissLoadingProgress();
                    }
                });
                // Marks the move done so the wrap-around block is skipped; at most one request is
                // sent per call.
                success = true;
                break;
            }
        }

        // Runs when current is the last channel or absent from the list, e.g. after filterData
        // dropped it: [A, B, C] with current C or X both select A. A one-item list also lands here
        // and re-requests that channel.
        if (!success && channelList.size() > 0) {
            currentChannel = channelList.get(0).getChannelId();
            notifyDataSetChanged();
            // Same direct styling as the loop body; the comparison always matches since
            // currentChannel was just copied from index 0.
            if (currentChannel != null) {

                if (channelList.get(0).getChannelId().equalsIgnoreCase(currentChannel)) {
                    holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background);
                } else {
                    holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background_transparent);
                }
            }
            // Always true here because size > 0 was checked above; the loop mirrors the bind logic
            // for index 0 on the field holder.
            if (channelList != null && channelList.size() != 0) {

                for (int i = 0; i < channelList.get(0).getCustomData().size(); i++) {

                    if (channelList.get(0).getCustomData().get(i).getName().equals("channelIcon")) {
                        Glide.with(context).load(channelList.get(0).getCustomData().get(i).getValue())
                                .into(holder.imageView);
                    }

                    if (channelList.get(0).getMainSources() != null && channelList.get(0).getMainSources().size() != 0) {
                        boolean isSupportedForAndroid = false;
                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                isSupportedForAndroid = true;
                                break;
                            }
                        }

                        if (isSupportedForAndroid) {
                            holder.imageView.setAlpha(1.0f);
                        } else {
                            holder.imageView.setAlpha(0.3f);
                        }
                    } else {
                        holder.imageView.setAlpha(0.3f);
                    }
                }
            }

            // Window and request as in the loop, fixed to index 0; the callback reads
            // channelList.get(0) at response time.
            long programStartTime = System.currentTimeMillis();
            long programEndTime = System.currentTimeMillis() + 1;

            OBAApi.getInstance().getPrograms("tr-TR", String.valueOf(programStartTime), String.valueOf(programEndTime), channelList.get(0).getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                @Override
                public void onSuccess(List<Program> programList) {
                    if (programList != null && programList.size() != 0) {
                        programDetailLivePresenter.getProgramDetail(programList.get(0).getProgramId());

                        if (!App.getIsGuestUser()) {
                            List<String> lockedChannelIds = new ArrayList<>();
                            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                        lockedChannelIds = Arrays.asList(clientPreference.getValue().split("\\|"));
                                        break;
                                    }
                                }
                            }


                            // Same subscription-then-lock order, checked against index 0 as it is
                            // when the response arrives.
                            boolean isNeedForTerminalSubscription = channelList.get(0).getAllowedEbcs() == null;
                            boolean isChannelLocked = false;
                            for (String lockedChannel : lockedChannelIds) {
                                if (lockedChannel.equalsIgnoreCase(channelList.get(0).getChannelId())) {
                                    isChannelLocked = true;
                                    break;
                                }
                            }


                            if (isNeedForTerminalSubscription) {
                                programDetailLiveView.isForbiddenChannel(true, false, false, null);
                            } else if (isChannelLocked) {
                                String channelPlaybackUrl = "";
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            break;
                                        }
                                    }
                                }
                                programDetailLiveView.isForbiddenChannel(false, true, false, channelPlaybackUrl);
                            } else {
                                String channelPlaybackUrl = "";
                                boolean isSupportedForAndroid = false;
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            isSupportedForAndroid = true;
                                            break;
                                        }
                                    }
                                }

                                // As in the loop above, no player call when a subscribed, unlocked
                                // channel has no HLS_PHONE address.
                                if (isSupportedForAndroid && channelPlaybackUrl != null && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                    programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                }
                            }
                        } else {
                            // Guest handling: null sources, or no HLS_PHONE address, release the
                            // player.
                            if (channelList.get(0).getMainSources() == null) {
                                programDetailLiveView.releasePlayer();
                            } else {
                                String channelPlaybackUrl = "";
                                boolean isSupportedForAndroid = false;
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            isSupportedForAndroid = true;
                                            break;
                                        }
                                    }
                                }

                                if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                    programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                } else {
                                    programDetailLiveView.releasePlayer();
                                }
                            }
                        }


                        // Channel at index 0 re-read for the id passed to setLockedAndFavChannel.
                        Channel channel = channelList.get(0);

                        notifyDataSetChanged();

                        programDetailLiveView.setLockedAndFavChannel(channel.getChannelId());

                        programDetailLiveView.dismissLoadingProgress();
                    } else {
                        // Toast, and emptyProgramList gets currentChannel as of response time.
                        Toast.makeText(context, "Program bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
                        programDetailLivePresenter.emptyProgramList(currentChannel);
                    }
                }

                // On failure only loading is dismissed.
                @Override
                public void onFailure(int i, String s) {
                    programDetailLiveView.dismissLoadingProgress();
                }
            });
        }
    }

    /**
     * Steps back to the channel before currentChannel: [A, B, C] with current C goes to B, and B
     * goes to A. Current A, or an id not in the list, matches nothing and reaches the block below,
     * which selects index 0, so at the first channel A is reselected and re-requested rather than
     * moving to C.
     */
    public void getPreviousChannel() {
        boolean success = false;
        // Starting at 1 keeps i - 1 valid; index 0 is never matched here.
        for (int i = 1; i < channelList.size(); i++) {
            if (currentChannel.equalsIgnoreCase(channelList.get(i).getChannelId())) {
                currentChannel = channelList.get(i - 1).getChannelId();
                // Same queued redraw followed by direct holder writes as in getNextChannel.
                notifyDataSetChanged();
                if (currentChannel != null) {

                    // Matches by construction, so the highlighted background goes onto the field
                    // holder.
                    if (channelList.get(i - 1).getChannelId().equalsIgnoreCase(currentChannel)) {
                        holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background);
                    } else {
                        holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background_transparent);
                    }
                }

                if (channelList != null && channelList.size() != 0) {

                    // Per-entry logo and alpha loop for the previous channel, applied to the field
                    // holder.
                    for (int j = 0; j < channelList.get(i - 1).getCustomData().size(); j++) {

                        if (channelList.get(i - 1).getCustomData().get(j).getName().equals("channelIcon")) {
                            // Logs each icon value at error level under the tag shown, just before
                            // loading it.
                            Log.e("denek61", "getPreviousChannel: " + channelList.get(i - 1).getCustomData().get(j).getValue());

                            Glide.with(context).load(channelList.get(i - 1).getCustomData().get(j).getValue())
                                    .into(holder.imageView);
                        }

                        if (channelList.get(i - 1).getMainSources() != null && channelList.get(i - 1).getMainSources().size() != 0) {
                            boolean isSupportedForAndroid = false;
                            for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(i - 1).getMainSources()) {
                                if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                    isSupportedForAndroid = true;
                                    break;
                                }
                            }

                            if (isSupportedForAndroid) {
                                holder.imageView.setAlpha(1.0f);
                            } else {
                                holder.imageView.setAlpha(0.3f);
                            }
                        } else {
                            holder.imageView.setAlpha(0.3f);
                        }
                    }
                }

                // One-millisecond window at the current time, as in the other paths.
                long programStartTime = System.currentTimeMillis();
                long programEndTime = System.currentTimeMillis() + 1;

                // finalI is captured for the listener; the callback resolves finalI - 1 against
                // channelList as it is when the response arrives.
                int finalI = i;
                // Request for channel i - 1; its response follows the same order as in
                // getNextChannel.
                OBAApi.getInstance().getPrograms("tr-TR", String.valueOf(programStartTime), String.valueOf(programEndTime), channelList.get(i - 1).getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                    @Override
                    public void onSuccess(List<Program> programList) {
                        if (programList != null && programList.size() != 0) {
                            programDetailLivePresenter.getProgramDetail(programList.get(0).getProgramId());

                            if (!App.getIsGuestUser()) {
                                List<String> lockedChannelIds = new ArrayList<>();
                                if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                    for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                        if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                            lockedChannelIds = Arrays.asList(clientPreference.getValue().split("\\|"));
                                            break;
                                        }
                                    }
                                }


                                // Null allowedEbcs takes precedence over the lock list, as in the
                                // other paths.
                                boolean isNeedForTerminalSubscription = channelList.get(finalI - 1).getAllowedEbcs() == null;
                                boolean isChannelLocked = false;
                                for (String lockedChannel : lockedChannelIds) {
                                    if (lockedChannel.equalsIgnoreCase(channelList.get(finalI - 1).getChannelId())) {
                                        isChannelLocked = true;
                                        break;
                                    }
                                }


                                if (isNeedForTerminalSubscription) {
                                    programDetailLiveView.isForbiddenChannel(true, false, false, null);
                                } else if (isChannelLocked) {
                                    String channelPlaybackUrl = "";
                                    if (channelList.get(finalI - 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI - 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                break;
                                            }
                                        }
                                    }
                                    // Locked: the HLS_PHONE address found, or an empty string,
                                    // goes to the view with the locked flag.
                                    programDetailLiveView.isForbiddenChannel(false, true, false, channelPlaybackUrl);
                                } else {
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (channelList.get(finalI - 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI - 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    // Subscribed and unlocked without an HLS_PHONE address: no
                                    // player call is made in this branch.
                                    if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    }
                                }
                            } else {
                                // Guest branch releases the player when sources are null or
                                // contain no HLS_PHONE address.
                                if (channelList.get(finalI - 1).getMainSources() == null) {
                                    programDetailLiveView.releasePlayer();
                                } else {
                                    String channelPlaybackUrl = "";
                                    boolean isSupportedForAndroid = false;
                                    if (channelList.get(finalI - 1).getMainSources() != null) {
                                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(finalI - 1).getMainSources()) {
                                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                                channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                                isSupportedForAndroid = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                        programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                    } else {
                                        programDetailLiveView.releasePlayer();
                                    }
                                }
                            }


                            // Channel re-read at finalI - 1 for the id passed to
                            // setLockedAndFavChannel.
                            Channel channel = channelList.get(finalI - 1);

                            notifyDataSetChanged();

                            programDetailLiveView.setLockedAndFavChannel(channel.getChannelId());
                            programDetailLiveView.dismissLoadingProgress();
                        } else {
                            // Empty response: toast, and the presenter gets currentChannel as it
                            // is now.
                            Toast.makeText(context, "Program bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
                            programDetailLivePresenter.emptyProgramList(currentChannel);
                        }
                    }

                    // On failure only loading is dismissed.
                    @Override
                    public void onFailure(int i, String s) {
                        programDetailLiveView.dismissLoadingProgress();
                    }
                });
                // One move per call; skips the fallback block.
                success = true;
                break;
            }
        }

        // Reached when current is the first channel or absent: index 0 is selected, so [A, B, C]
        // with current X gives A, and current A gives A again.
        if (!success && channelList.size() > 0) {
            currentChannel = channelList.get(0).getChannelId();
            notifyDataSetChanged();
            if (currentChannel != null) {

                if (channelList.get(0).getChannelId().equalsIgnoreCase(currentChannel)) {
                    holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background);
                } else {
                    holder.constraintLayout.setBackgroundResource(R.drawable.program_detail_button_background_transparent);
                }
            }
            if (channelList != null && channelList.size() != 0) {

                // Bind-style logo and alpha loop for index 0 on the field holder.
                for (int i = 0; i < channelList.get(0).getCustomData().size(); i++) {

                    if (channelList.get(0).getCustomData().get(i).getName().equals("channelIcon")) {
                        Glide.with(context).load(channelList.get(0).getCustomData().get(i).getValue())
                                .into(holder.imageView);
                    }

                    if (channelList.get(0).getMainSources() != null && channelList.get(0).getMainSources().size() != 0) {
                        boolean isSupportedForAndroid = false;
                        for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                            if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                isSupportedForAndroid = true;
                                break;
                            }
                        }

                        if (isSupportedForAndroid) {
                            holder.imageView.setAlpha(1.0f);
                        } else {
                            holder.imageView.setAlpha(0.3f);
                        }
                    } else {
                        holder.imageView.setAlpha(0.3f);
                    }
                }
            }

            // Request for index 0 with the same one-millisecond window.
            long programStartTime = System.currentTimeMillis();
            long programEndTime = System.currentTimeMillis() + 1;

            OBAApi.getInstance().getPrograms("tr-TR", String.valueOf(programStartTime), String.valueOf(programEndTime), channelList.get(0).getChannelId(), "standard.variant", null, null, false, new Programs.GetListener() {
                @Override
                public void onSuccess(List<Program> programList) {
                    if (programList != null && programList.size() != 0) {
                        programDetailLivePresenter.getProgramDetail(programList.get(0).getProgramId());

                        if (!App.getIsGuestUser()) {
                            List<String> lockedChannelIds = new ArrayList<>();
                            if (App.getGeneralInfo() != null && App.getGeneralInfo().getSubscriberPreferences() != null) {
                                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList") && clientPreference.getValue() != null) {
                                        lockedChannelIds = Arrays.asList(clientPreference.getValue().split("\\|"));
                                        break;
                                    }
                                }
                            }


                            // Subscription then lock checks against index 0 at response time.
                            boolean isNeedForTerminalSubscription = channelList.get(0).getAllowedEbcs() == null;
                            boolean isChannelLocked = false;
                            for (String lockedChannel : lockedChannelIds) {
                                if (lockedChannel.equalsIgnoreCase(channelList.get(0).getChannelId())) {
                                    isChannelLocked = true;
                                    break;
                                }
                            }


                            if (isNeedForTerminalSubscription) {
                                programDetailLiveView.isForbiddenChannel(true, false, false, null);
                            } else if (isChannelLocked) {
                                String channelPlaybackUrl = "";
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            break;
                                        }
                                    }
                                }
                                programDetailLiveView.isForbiddenChannel(false, true, false, channelPlaybackUrl);
                            } else {
                                String channelPlaybackUrl = "";
                                boolean isSupportedForAndroid = false;
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            isSupportedForAndroid = true;
                                            break;
                                        }
                                    }
                                }

                                // Subscribed and unlocked without an HLS_PHONE address: no player
                                // call is made here.
                                if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                    programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                }
                            }
                        } else {
                            // Guest branch: null sources, or no HLS_PHONE address, release the
                            // player.
                            if (channelList.get(0).getMainSources() == null) {
                                programDetailLiveView.releasePlayer();
                            } else {
                                String channelPlaybackUrl = "";
                                boolean isSupportedForAndroid = false;
                                if (channelList.get(0).getMainSources() != null) {
                                    for (ChannelPlaybackInfo channelPlaybackInfo : channelList.get(0).getMainSources()) {
                                        if (channelPlaybackInfo.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                                            channelPlaybackUrl = channelPlaybackInfo.getAddress();
                                            isSupportedForAndroid = true;
                                            break;
                                        }
                                    }
                                }

                                if (isSupportedForAndroid && !channelPlaybackUrl.equalsIgnoreCase("")) {
                                    programDetailLiveView.changeChannel(channelPlaybackUrl, false);
                                } else {
                                    programDetailLiveView.releasePlayer();
                                }
                            }
                        }


                        // Channel at index 0 re-read for the locked/favorite update.
                        Channel channel = channelList.get(0);

                        notifyDataSetChanged();

                        programDetailLiveView.setLockedAndFavChannel(channel.getChannelId());
                        programDetailLiveView.dismissLoadingProgress();
                    } else {
                        // Toast, and emptyProgramList gets currentChannel as of response time.
                        Toast.makeText(context, "Program bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
                        programDetailLivePresenter.emptyProgramList(currentChannel);
                    }
                }

                // On failure only loading is dismissed.
                @Override
                public void onFailure(int i, String s) {
                    programDetailLiveView.dismissLoadingProgress();
                }
            });
        }
    }

    /**
     * Replaces list and current id together and redraws; no program request is made and the field
     * holder changes only when rows rebind. A null list shows no rows.
     */
    public void setChannelListData(List<Channel> channelList, String currentChannel) {
        this.channelList = channelList;
        this.currentChannel = currentChannel;

        notifyDataSetChanged();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position; onCreateViewHolder ignores the type and inflates the same
     * layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Rebuilds channelList from the full general-info list on every call, so filters never
     * compound. currentChannel is kept even if the result lacks it, in which case every row gets
     * the transparent background and getNextChannel or getPreviousChannel fall back to index 0.
     */
    public void filterData(String filter) {
        // Requires general info to be present and filter to be non-null; a null channel list skips
        // filtering and shows no rows.
        channelList = App.getGeneralInfo().getChannelList();

        // The all-channels label is compared for equality ignoring case and keeps the full list
        // unchanged.
        if (!(channelList == null) && !filter.equalsIgnoreCase("Tüm Kanallar")) {
            // Uses contains, so any filter text that includes the favorites label selects the
            // current user's favorites list, which may be null and then shows zero rows.
            if (filter.contains("Favori Kanallarım")) {
                channelList = App.getUserInfo().getCurrentUser().getFavoriteChannelList();
            } else {
                // Group filter: keeps, in their original order, the channels whose channel_group
                // custom data names the filter.
                List<Channel> tmpChannelList = new ArrayList<>();
                for (int i = 0; i < channelList.size(); i++) {
                    boolean isContainThisGroupType = false;
                    // A channel with several channel_group entries is kept if any one matches; a
                    // channel with none is dropped.
                    for (int j = 0; j < channelList.get(i).getCustomData().size(); j++) {
                        if (channelList.get(i).getCustomData().get(j).getName().equalsIgnoreCase("channel_group")) {
                            // Groups are comma-separated; each is trimmed and compared ignoring
                            // case with the trimmed filter. A value "news, Sports" with filter "
                            // sports " gives parts "news" and " Sports", and the second trims to
                            // "Sports", which matches "sports".
                            String[] channelGroupTypes = channelList.get(i).getCustomData().get(j).getValue().split(",");
                            for (String groupType : channelGroupTypes) {
                                if (groupType.toLowerCase().trim().equalsIgnoreCase(filter.trim().toLowerCase())) {
                                    isContainThisGroupType = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (isContainThisGroupType) {
                        tmpChannelList.add(channelList.get(i));
                    }
                }
                // The result is a new list, so the general-info list is left as it was.
                channelList = tmpChannelList;
            }
        }

        // Redraw so rows reflect the new list; onBindViewHolder reapplies the highlight from the
        // unchanged currentChannel.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's current list reference itself; after a favorites filter that is the
     * user's favorites list object.
     */
    public List<Channel> getChannelList() {
        return channelList;
    }
}
