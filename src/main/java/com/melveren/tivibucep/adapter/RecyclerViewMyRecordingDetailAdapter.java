/*
 * Lists a user's PVR recordings as swipeable rows, each showing the program name, a date and time
 * range, the length in minutes and a status icon, with an option to cap the list at five rows. The
 * constructor filters the given list through the parental-control manager. onBindViewHolder fills
 * each row and wires its clicks to alertDeleteRecording, intentDetailActivity or
 * intentPlayActivity. A confirmed delete runs deleteRecording, which sends server requests; on
 * success it updates both the global recordings list held by App and this adapter's own list
 * through removeAt. Swipe open and closed state lives in one ViewBinderHelper that all rows share.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.movieplayer.view.MoviePlayerActivity;
import com.melveren.tivibucep.activity.programdetail.view.ProgramDetailActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.retrofit.model.NameValuePair;
import com.melveren.tivibucep.retrofit.model.PvrRecording;
import com.melveren.tivibucep.retrofit.oba.OBAApi;
import com.melveren.tivibucep.retrofit.oba.pvr.Recordings;
import com.melveren.tivibucep.util.HasParentControlManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecyclerViewMyRecordingDetailAdapter extends RecyclerView.Adapter<RecyclerViewMyRecordingDetailAdapter.DetailMyRecordingsViewHolder> {

    Context context;
    private List<PvrRecording> recordingList = new ArrayList<>();
    /**
     * When true, getItemCount shows at most five rows even if more recordings are held.
     */
    boolean isFive;
    /**
     * Holds the swipe state for every row, keyed by recording id, so a reused view gets the open
     * or closed state of the recording it now shows rather than its previous one.
     */
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();


    public RecyclerViewMyRecordingDetailAdapter(Context context, List<PvrRecording> recordingList, boolean isFive) {
        this.context = context;
        this.isFive = isFive;
        // A null or empty list leaves recordingList as the empty ArrayList, so getItemCount
        // returns 0. Otherwise the adapter keeps whatever list the parental-control filter
        // returns.
        if (recordingList != null && recordingList.size() != 0) {
            this.recordingList = HasParentControlManager.getInstance().hasParentalControlPvrRecording(recordingList);
        }
    }

    @Override
    public DetailMyRecordingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_my_recording_list_item, parent, false);
        return new DetailMyRecordingsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailMyRecordingsViewHolder holder, final int position) {
        // Rows alternate background colors by position parity, so the remaining rows must be
        // rebound after a removal (see removeAt).
        if (position % 2 == 0) {
            holder.swipeRevealLayout.setBackgroundColor(context.getResources().getColor(R.color.dark_transparent));
        } else {
            holder.swipeRevealLayout.setBackgroundColor(context.getResources().getColor(R.color.next_programs_dark_gray));
        }
        // A recording without main program info only gets the background color; text, icons and
        // listeners are cleared for it.
        if (recordingList.get(holder.getAdapterPosition()).getMainProgramInfo() != null) {
            // The main program duration is in milliseconds and is cut to whole minutes by integer
            // division, e.g. 5,400,000 ms gives "90 dk." and 119,999 ms gives "1 dk.".
            String duration = recordingList.get(position).getMainProgramInfo().getDuration() / 1000 / 60 + " dk.";
            // Both formats use a Turkish locale, so month names appear in Turkish.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", new Locale("tr", "TR"));
            SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", new Locale("tr", "TR"));
            Long startTime = recordingList.get(position).getStartTime();
            Long stopTime = recordingList.get(position).getStopTime();
            Date date = new Date(System.currentTimeMillis());

            // A recording that starts on today's calendar date is shown as "Bugün" followed by its
            // time range. Any other day shows the formatted start date before the time range.
            if (simpleDateFormat.format(startTime).equalsIgnoreCase(simpleDateFormat.format(date))) {
                holder.programDateTextView.setText("Bugün " + simpleTimeFormat.format(startTime) + " - " + simpleTimeFormat.format(stopTime));
            } else {
                holder.programDateTextView.setText(simpleDateFormat.format(startTime) + " " + simpleTimeFormat.format(startTime) + " - " + simpleTimeFormat.format(stopTime));
            }

            // Picks the status icon by time: after stopTime the check icon, strictly between start
            // and stop the recording icon, and otherwise the duration icon for a recording that is
            // still upcoming.
            if (System.currentTimeMillis() <= stopTime) {
                if (System.currentTimeMillis() > startTime && System.currentTimeMillis() < stopTime) {
                    holder.recordingStatusImageView.setImageResource(R.drawable.ic_record);
                } else {
                    holder.recordingStatusImageView.setImageResource(R.drawable.ic_duration);
                }
            } else {
                holder.recordingStatusImageView.setImageResource(R.drawable.ic_check_recording);
            }

            final PvrRecording pvrRecording = recordingList.get(position);
            // The swipe state is keyed by recording id, so each recording has its own key. Because
            // only one row may be open, opening a row closes the others.
            viewBinderHelper.bind(holder.swipeRevealLayout, pvrRecording.getRecordingId());
            viewBinderHelper.setOpenOnlyOne(true);
            // The name comes from the first localized attribute set, using the first attribute
            // whose name is "Name" in any case. If there is none, the row shows an empty name.
            List<NameValuePair> programAttributes = recordingList.get(holder.getAdapterPosition()).getMainProgramInfo().getLocalizedProgramAttributes().get(0).getAttributes();
            String programName = "";
            for (NameValuePair nameValuePair : programAttributes) {
                if (nameValuePair.getName().equalsIgnoreCase("Name")) {
                    programName = nameValuePair.getValue();
                    break;
                }
            }
            holder.programNameTextView.setText(programName);
            holder.programTimeTextView.setText(duration);

            // The position is captured at bind time. deleteRecording resolves the row from it and
            // looks the row up again when the request succeeds.
            holder.deleteRecordingButton.setOnClickListener(view -> alertDeleteRecording(pvrRecording.getMainProgramId(), position, holder));

            // Tapping the status icon opens the detail screen while the recording has not started.
            // From its start time on, including while it is still recording, it opens the player.
            holder.recordingStatusImageView.setOnClickListener(view -> {
                if (System.currentTimeMillis() < startTime) {
                    intentDetailActivity(holder);
                } else {
                    intentPlayActivity(holder);
                }
            });
            // Tapping the row body opens the detail screen whatever the recording's state.
            holder.detailRelativeLayout.setOnClickListener(view -> intentDetailActivity(holder));

        } else {
            // Every field and listener is cleared because holders are reused. Without this, a
            // recycled view would keep the previous recording's text, icon and click targets.
            holder.programNameTextView.setText("");
            holder.programDateTextView.setText("");
            holder.programTimeTextView.setText("");
            holder.recordingStatusImageView.setImageDrawable(null);
            holder.deleteRecordingButton.setOnClickListener(null);
            holder.recordingStatusImageView.setOnClickListener(null);
            holder.detailRelativeLayout.setOnClickListener(null);
        }
    }

    /**
     * Closes the swiped row without animation, then shows the shared yes/no dialog layout with the
     * delete question. Only the yes button calls deleteRecording, and either button dismisses the
     * dialog.
     */
    private void alertDeleteRecording(String mainProgramId, int position, DetailMyRecordingsViewHolder holder) {
        holder.swipeRevealLayout.close(false);
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_exit_app);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView text = alertDialog.findViewById(R.id.textView_dialog_exit_text);
        text.setText(context.getString(R.string.sure_delete_recording));

        Button yesButton = alertDialog.findViewById(R.id.button_dialog_exit_yes);
        Button noButton = alertDialog.findViewById(R.id.button_dialog_exit_no);
        noButton.setBackground(context.getResources().getDrawable(R.drawable.button_gray2));
        noButton.setOnClickListener(view -> alertDialog.dismiss());

        yesButton.setOnClickListener(view -> {
            deleteRecording(mainProgramId, position);
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * Sends a delete request for every entry in the user's global recordings whose main program id
     * matches, ignoring case. Each success removes that entry from the global list and removes the
     * row that was at the given position, if it is still listed.
     */
    private void deleteRecording(String mainProgramId, int position) {
        // The row object is captured before any request is sent, so each success can find it again
        // with indexOf even if earlier removals have shifted its position.
        final PvrRecording row = recordingList.get(position);
        // Several global recordings can share one main program id, so one confirmation may send
        // several delete requests. Only the first success removes the row, because indexOf returns
        // -1 once it is gone.
        for (PvrRecording recording : App.getUserInfo().getRecordingsList()) {
            if (recording.getMainProgramId().equalsIgnoreCase(mainProgramId)) {
                OBAApi.getInstance().deleteRecording(App.getUserInfo().getCurrentUser().getUserId(), recording.getRecordingId(), new Recordings.DeleteListener() {
                    @Override
                    public void onSuccess() {
                        App.getUserInfo().getRecordingsList().remove(recording);
                        int rowPosition = recordingList.indexOf(row);
                        if (rowPosition != -1) {
                            removeAt(rowPosition);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        Log.e("errorLog", errorCode + " onFailure: " + errorMessage);
                        // A failure leaves both lists unchanged and is only logged.
                        LoggerManager.getInstance().addBatchLog("ProgramDetailPresenterImpl", "CRITICAL", LoggerManager.getInstance().getLoggingSequence(), errorMessage, "N/A", 0);
                    }
                });
            }
        }
    }

    /**
     * After removing the row, the range change rebinds every following row, so their alternating
     * colors and the positions their delete listeners captured match their new places.
     */
    public void removeAt(int position) {
        recordingList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, recordingList.size());
    }

    private void intentDetailActivity(DetailMyRecordingsViewHolder holder) {
        // A click can arrive while the holder is being removed or rebound. NO_POSITION means the
        // holder has no current row, so nothing is launched.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // The extras tell the detail screen that this is a recording and identify it by recording,
        // program and channel id.
        Intent intent = new Intent(context, ProgramDetailActivity.class);
        intent.putExtra("is_recording", true);
        intent.putExtra("recording_id", recordingList.get(holder.getAdapterPosition()).getRecordingId());
        intent.putExtra("program_id", recordingList.get(holder.getAdapterPosition()).getMainProgramId());
        intent.putExtra("channel_id", recordingList.get(holder.getAdapterPosition()).getChannelId());
        context.startActivity(intent);
    }

    private void intentPlayActivity(DetailMyRecordingsViewHolder holder) {
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Sends the same extras as the detail intent, but to the player.
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra("is_recording", true);
        intent.putExtra("recording_id", recordingList.get(holder.getAdapterPosition()).getRecordingId());
        intent.putExtra("program_id", recordingList.get(holder.getAdapterPosition()).getMainProgramId());
        intent.putExtra("channel_id", recordingList.get(holder.getAdapterPosition()).getChannelId());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // With isFive set, 8 recordings show 5 rows and 3 recordings show 3.
        if (isFive) {
            return Math.min(recordingList.size(), 5);
        } else {
            return recordingList.size();
        }
    }

    /**
     * Looks up the row's views once per inflated item. swipeRevealLayout is the container whose
     * state ViewBinderHelper tracks and whose background marks odd and even rows.
     */
    static class DetailMyRecordingsViewHolder extends RecyclerView.ViewHolder {

        TextView programNameTextView;
        TextView programDateTextView;
        TextView programTimeTextView;
        ImageView recordingStatusImageView;
        LinearLayout deleteRecordingButton;
        SwipeRevealLayout swipeRevealLayout;
        RelativeLayout detailRelativeLayout;

        DetailMyRecordingsViewHolder(View itemView) {
            super(itemView);

            programNameTextView = itemView.findViewById(R.id.program_name_text_view);
            programDateTextView = itemView.findViewById(R.id.program_date_text_view);
            programTimeTextView = itemView.findViewById(R.id.program_time_text_view);
            recordingStatusImageView = itemView.findViewById(R.id.recording_status_image_view);
            deleteRecordingButton = itemView.findViewById(R.id.delete_recording_linear_layout);
            swipeRevealLayout = itemView.findViewById(R.id.swipeRevealLayout_next_program_item_background);
            detailRelativeLayout = itemView.findViewById(R.id.detail_relative_layout);

        }
    }

}
