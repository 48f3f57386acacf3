/*
 * Shows a list of TV channels as rows with a logo, the channel name, the title and progress of the
 * matched program, and a lock icon. Channels come from the constructor or from app-wide data in
 * filterData, and programs come through setData, which also keeps a copy that filterData later
 * filters by category. Each bind reads locked channel ids from the subscriber preferences, dims
 * rows that have no HLS_PHONE source, and matches a program by channel id. Tapping a row opens the
 * live program detail screen. Call setData before filterData, because filterData reads the saved
 * program list.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.programdetaillive.view.ProgramDetailLiveActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Channel;
import com.melveren.tivibucep.retrofit.model.ChannelPlaybackInfo;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.Program;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecyclerViewTvListAdapter extends RecyclerView.Adapter<RecyclerViewTvListAdapter.TvListViewHolder> {
    /**
     * Used to inflate rows, load drawables and logos, and start the detail activity.
     */
    Context context;
    private List<Channel> channelList;
    /**
     * Starts empty, so rows bound before setData show no program and get no click listener.
     */
    private List<Program> programList = new ArrayList<Program>();
    /**
     * Unfiltered program list from the last setData call; filterData rebuilds programList from it
     * each time.
     */
    private List<Program> tmpProgramList;

    public RecyclerViewTvListAdapter(Context context, List<Channel> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only rebound at the
     * position it was created for. The odd-row background below is therefore never reset.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public TvListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_tv_list_item, parent, false);
        return new TvListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvListViewHolder holder, final int position) {
        boolean isLock = false;
        List<String> lockedChannelList = new ArrayList<>();

        // Guests have no subscriber preferences to read, so their lock list stays empty.
        if (!App.getIsGuestUser()) {
            if (App.getGeneralInfo().getSubscriberPreferences() != null) {
                for (ClientPreference clientPreference : App.getGeneralInfo().getSubscriberPreferences()) {
                    if (clientPreference.getName().equalsIgnoreCase("com.ericsson.iptv.portal.avalanche.tt.tv.channelList.lockedChannelList")) {
                        if (clientPreference.getValue() != null) {
                            // The regex escape is needed because a bare | in split would match the
                            // empty string. A value of "a|b" gives the ids a and b.
                            lockedChannelList.addAll(Arrays.asList(clientPreference.getValue().split("\\|")));
                            // Only the first matching preference with a non-null value is used. A
                            // matching preference with a null value lets the search go on.
                            break;
                        }
                    }
                }
            }
        }


        if (channelList != null && channelList.size() != 0) {
            // Odd rows get the transparent drawable; even rows keep the layout's own background.
            if (holder.getAdapterPosition() % 2 != 0) {
                holder.tvListBackground.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.tv_list_background_transparent));
            }
            List<ChannelPlaybackInfo> returnSource = channelList.get(holder.getAdapterPosition()).getMainSources();
            // A null or empty source list dims the row to 0.3 alpha.
            if (returnSource != null && channelList.get(holder.getAdapterPosition()).getMainSources().size() != 0) {
                boolean avoidResetAlpha = false;
                for (ChannelPlaybackInfo source : channelList.get(holder.getAdapterPosition()).getMainSources()) {
                    // The first source whose profile equals HLS_PHONE, ignoring case, shows the
                    // row at full opacity and ends the loop. If there is none, the flag stays
                    // false and the row is dimmed below.
                    if (source.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                        avoidResetAlpha = true;
                    } else {
                        continue;
                    }
                    holder.tvListChannelImage.setAlpha(1f);
                    holder.tvListChannelName.setAlpha(1f);
                    holder.tvListProgramName.setAlpha(1f);
                    holder.tvListProgramProgress.setAlpha(1f);
                    source.getAddress();
                    break;
                }
                if (!avoidResetAlpha) {
                    holder.tvListChannelImage.setAlpha(0.3f);
                    holder.tvListChannelName.setAlpha(0.3f);
                    holder.tvListProgramName.setAlpha(0.3f);
                    holder.tvListProgramProgress.setAlpha(0.3f);
                }
            } else {
                holder.tvListChannelImage.setAlpha(0.3f);
                holder.tvListChannelName.setAlpha(0.3f);
                holder.tvListProgramName.setAlpha(0.3f);
                holder.tvListProgramProgress.setAlpha(0.3f);
            }

            // For guests the same source check runs again, and the lock icon is always hidden.
            if (App.getIsGuestUser()) {

                if (channelList.get(holder.getAdapterPosition()).getMainSources() != null) {
                    boolean avoidResetAlpha = false;
                    for (ChannelPlaybackInfo source : channelList.get(holder.getAdapterPosition()).getMainSources()) {
                        if (source.getSupportedEquipmentProfile().equalsIgnoreCase("HLS_PHONE")) {
                            avoidResetAlpha = true;
                        } else {
                            continue;
                        }
                        holder.tvListChannelImage.setAlpha(1f);
                        holder.tvListChannelName.setAlpha(1f);
                        holder.tvListProgramName.setAlpha(1f);
                        holder.tvListProgramProgress.setAlpha(1f);
                        source.getAddress();
                        break;
                    }
                    if (!avoidResetAlpha) {
                        holder.tvListChannelImage.setAlpha(0.3f);
                        holder.tvListChannelName.setAlpha(0.3f);
                        holder.tvListProgramName.setAlpha(0.3f);
                        holder.tvListProgramProgress.setAlpha(0.3f);
                    }
                    holder.tvListLockImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.tvListChannelImage.setAlpha(0.3f);
                    holder.tvListChannelName.setAlpha(0.3f);
                    holder.tvListProgramName.setAlpha(0.3f);
                    holder.tvListProgramProgress.setAlpha(0.3f);
                    holder.tvListLockImage.setVisibility(View.INVISIBLE);
                }
            } else {
                // A non-guest row shows the lock when its channel id equals any locked id,
                // ignoring case.
                if (lockedChannelList.size() != 0) {
                    for (String lockedChannel : lockedChannelList) {
                        if (channelList.get(holder.getAdapterPosition()).getChannelId().equalsIgnoreCase(lockedChannel)) {
                            isLock = true;
                            break;
                        }
                    }
                }
                if (isLock) {
                    holder.tvListLockImage.setVisibility(View.VISIBLE);
                } else {
                    holder.tvListLockImage.setVisibility(View.INVISIBLE);
                }
            }

            holder.tvListChannelName.setText(channelList.get(holder.getAdapterPosition()).getName());
            // With a null or empty program list the click listener is cleared here, so a tap does
            // nothing.
            holder.tvListProgramName.setText("");
            holder.tvListProgramProgress.setProgress(0);
            holder.tvListBackground.setOnClickListener(null);
            if (programList != null && programList.size() != 0) {
                boolean programFound = false;
                for (int j = 0; j < programList.size(); j++) {
                    // The first program whose channel id matches is used; later programs for the
                    // same channel are ignored.
                    if (programList.get(j).getChannelId().equalsIgnoreCase(channelList.get(holder.getAdapterPosition()).getChannelId())) {
                        holder.tvListProgramName.setText(programList.get(j).getTitle());
                        // For example, 30 minutes into a 60-minute program gives 1,800,000 × 100 /
                        // 3,600,000 = 50. ProgressBar clamps values outside 0 to 100, so a program
                        // that has not started shows empty and one that has ended shows full.
                        int percentage = (int) ((System.currentTimeMillis() - programList.get(j).getStartTime()) * 100 / programList.get(j).getDuration());
                        holder.tvListProgramProgress.setMax(100);
                        holder.tvListProgramProgress.setProgress(percentage);

                        // The index is read against the programList field at click time. setData
                        // and filterData both call notifyDataSetChanged after replacing that list,
                        // which rebinds the row and replaces this listener.
                        final int finalJ = j;
                        holder.tvListBackground.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ProgramDetailLiveActivity.class);
                                intent.putExtra("program_id", programList.get(finalJ).getProgramId());
                                context.startActivity(intent);
                            }
                        });
                        programFound = true;
                        break;
                    }
                }

                // No current program for this channel: open the channel instead
                if (!programFound) {
                    holder.tvListBackground.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // NO_POSITION (-1) means the holder is no longer bound to a row, so
                            // the click is ignored instead of reading channelList at -1.
                            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                            Intent intent = new Intent(context, ProgramDetailLiveActivity.class);
                            intent.putExtra("channel_id", channelList.get(holder.getAdapterPosition()).getChannelId());
                            context.startActivity(intent);
                        }
                    });
                }
            }

            // The first channelIcon entry is loaded into the logo. Without one, the image view is
            // left as it was.
            for (NameValuePair nameValuePair : channelList.get(holder.getAdapterPosition()).getCustomData()) {
                if (nameValuePair.getName().equalsIgnoreCase("channelIcon")) {
                    Glide.with(context).load(nameValuePair.getValue()).into(holder.tvListChannelImage);
                    break;
                }
            }
            // The channel name is read out as the logo's accessibility description.
            holder.tvListChannelImage.setContentDescription(channelList.get(holder.getAdapterPosition()).getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list, such as one passed to the constructor, counts as zero rows.
        if (channelList == null) {
            return 0;
        } else {
            return channelList.size();
        }
    }

    /**
     * Looks up the row's views once at creation, so binding does not repeat findViewById.
     */
    class TvListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout tvListBackground;
        ImageView tvListLockImage;
        ImageView tvListChannelImage;
        TextView tvListChannelName;
        TextView tvListProgramName;
        ProgressBar tvListProgramProgress;

        TvListViewHolder(View itemView) {
            super(itemView);
            tvListBackground = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_tv_list_background);
            tvListLockImage = (ImageView) itemView.findViewById(R.id.imageView_tv_list_lock_image);
            tvListChannelImage = (ImageView) itemView.findViewById(R.id.imageView_tv_list_channel_image);
            tvListChannelName = (TextView) itemView.findViewById(R.id.textView_tv_list_channel_text);
            tvListProgramName = (TextView) itemView.findViewById(R.id.textView_tv_list_program_text);
            tvListProgramProgress = (ProgressBar) itemView.findViewById(R.id.progressBar2);
        }
    }

    public void filterData(String category) {
        // Each call starts again from the full channel list and the saved program list, so
        // categories never narrow each other.
        channelList = App.getGeneralInfo().getChannelList();
        programList = tmpProgramList;
        // For the category "Tüm Kanallar", both full lists are kept as they are.
        if (channelList != null && !category.equalsIgnoreCase("Tüm Kanallar")) {
            // This is matched with contains, not equality, so any category string holding this
            // text takes the favourites path.
            if (category.contains("Favori Kanallarım")) {
                List<Program> returnProgramList = new ArrayList<Program>();
                for (int i = 0; i < channelList.size(); i++) {
                    for (Program program : programList) {
                        // Programs are gathered for every channel in the full list, not only
                        // favourites. Bind matches by channel id, so entries for other channels go
                        // unused.
                        if (channelList.get(i).getChannelId().trim().equalsIgnoreCase(program.getChannelId().trim())) {
                            returnProgramList.add(program);
                            break;
                        }
                    }
                }
                // The favourites list replaces the channels only after the loop above, which needs
                // the full list.
                channelList = App.getUserInfo().getCurrentUser().getFavoriteChannelList();
                programList = returnProgramList;

            } else {
                List<Channel> returnChannelList = new ArrayList<>();
                List<Program> returnProgramList = new ArrayList<>();
                for (int i = 0; i < channelList.size(); i++) {
                    boolean isContain = false;
                    for (int j = 0; j < channelList.get(i).getCustomData().size(); j++) {
                        // Only the first channel_group entry is checked; the break below stops at
                        // it whether or not it matched.
                        if (channelList.get(i).getCustomData().get(j).getName().equalsIgnoreCase("channel_group")) {
                            // Groups are comma-separated and compared trimmed and ignoring case. A
                            // value of "Sports, News" matches the category " news ".
                            String[] data = channelList.get(i).getCustomData().get(j).getValue().split(",");
                            for (String d : data) {
                                if (d.toLowerCase().trim().equalsIgnoreCase(category.trim().toLowerCase())) {
                                    isContain = true;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    // A kept channel brings at most one program, the first with the same trimmed
                    // channel id.
                    if (isContain) {
                        returnChannelList.add(channelList.get(i));
                        for (Program program : programList) {
                            if (channelList.get(i).getChannelId().trim().equalsIgnoreCase(program.getChannelId().trim())) {
                                returnProgramList.add(program);
                                break;
                            }
                        }
                    }
                }
                // Both filtered lists replace the fields only after the loop, so the loop keeps
                // reading the full channel list.
                channelList = returnChannelList;
                programList = returnProgramList;
            }
        }
        notifyDataSetChanged();
    }


    public void setData(List<Program> newProgramList) {
        // The channel list stays as last filtered; only the programs change until filterData runs
        // again.
        programList = newProgramList;
        // Both fields point at the same list, which becomes the unfiltered source for later
        // filterData calls.
        tmpProgramList = programList;
        notifyDataSetChanged();
    }
}
