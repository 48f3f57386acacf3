/*
 * Shows one TV program's details and lets the user toggle a reminder for it, mark its channel as a
 * favorite and open a share dialog. Details come either as a serialized LessProgram in the intent,
 * shown at once, or as program and channel ids, in which case a detail request is sent and
 * ProgramDetailCallback is handed the result; with neither, the activity finishes. Reminder and
 * favorite changes go through the channel manager, each with a progress indicator and a callback.
 * A new request cancels the one held in reminderRequest or favoriteTask. Static helpers let those
 * callbacks refresh the reminder button or add a reminder.
 */
package com.melveren.tivibucep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evridex.android.clientcommons.ClientContext;
import com.evridex.android.clientcommons.PageType;
import com.evridex.android.clientcommons.util.TimeUtils;
import com.evridex.android.clientcommons.view.ShareDialog;
import com.evridex.api.client.request.FavoriteTask;
import com.evridex.api.client.request.Request;
import com.evridex.api.data.model.epg.LessProgram;
import com.evridex.webtv.commons.model.Channel;
import com.evridex.webtv.commons.model.ChannelManager;
import com.evridex.webtv.commons.model.Reminder;
import com.evridex.webtv.commons.util.TimeState;
import com.melveren.tivibucep.App;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.dialog.ReminderTimeDialog;

public class ProgramDetailActivity extends BaseActivity {
	private TextView titleLabel;
	private TextView timeLabel;
	private TextView genreLabel;
	private TextView summaryLabel;
	private View loadingView;
	private View programInfoContainer;
	/**
	 * Pending detail load, cancelled in onDestroy.
	 */
	private Request programRequest;
	private ImageButton reminderButton;
	private ImageButton shareButton;
	/**
	 * Set from the LessProgram extra; toggleReminder and showShareDialog do nothing while it is
	 * null.
	 */
	ProgramInfo program;
	FavoriteTask favoriteTask;
	/**
	 * Feeds the accessibility title; in the id path it comes from the intent before any details
	 * load.
	 */
	private String programTitle;
	Request reminderRequest;

	/**
	 * Static entry points through which listeners and callbacks reach the private reminder
	 * methods.
	 */
	static void refreshReminderButton(ProgramDetailActivity activity, ProgramInfo program) {
		activity.updateReminderButton(program);
	}

	static void addReminder(ProgramDetailActivity activity, ProgramInfo program, int minutesBefore) {
		activity.updateReminder(program, minutesBefore, true);
	}

	/**
	 * Returns before any request or progress indicator when the program's channel is unknown. The
	 * channel id must parse as a long, or Long.parseLong throws NumberFormatException.
	 */
	private void updateReminder(ProgramInfo program, int minutesBefore, boolean add) {
		ChannelManager channelManager = App.getInstance().getContentManager().channelManager;
		Channel channel = channelManager.getChannel(program.getChannelId());
		if (channel == null) {
			return;
		}
		// Keeps a single reminder request in flight by cancelling the previous one before sending
		// the new one.
		if (reminderRequest != null) {
			reminderRequest.cancel();
		}
		showProgress(new ReminderProgressListener(this));
		Reminder reminder = new Reminder(minutesBefore, Long.parseLong(program.getChannelId()), channel.getName(),
				program.getProgramId(), program.getStartTime(), program.getTitle());
		ReminderCallback callback = new ReminderCallback(this, program);
		if (add) {
			reminderRequest = channelManager.addReminder(reminder, callback);
		} else {
			reminderRequest = channelManager.removeReminder(reminder, callback);
		}
	}

	// Reminders can only be set for programs that have not started yet.
	private void updateReminderButton(ProgramInfo program) {
		// Programs that are not in the future hide the button; for a future program the icon and
		// accessibility text show whether a tap removes or adds a reminder.
		if (TimeUtils.getTimeState(program.getStartTime(), program.getEndTime(),
				ClientContext.getInstance().getClock().currentTime()) != TimeState.FUTURE) {
			reminderButton.setVisibility(View.GONE);
		} else if (App.getInstance().getContentManager().channelManager.hasReminder(program.getProgramId())) {
			reminderButton.setImageResource(R.drawable.ic_reminder_flat_blue_states);
			reminderButton.setContentDescription(getString(R.string.acs_remove_reminder_button));
		} else {
			reminderButton.setImageResource(R.drawable.ic_reminder_small_states);
			reminderButton.setContentDescription(getString(R.string.acs_add_reminder_button));
		}
	}

	protected static void onShareDialogDismissed() {}

	@Override
	protected final String getAccessibilityTitle() {
		// The {name} placeholder in the resource is replaced by the title; with no title a fixed
		// fallback string is returned.
		return programTitle != null ? getString(R.string.acs_act_prog_detail).replace("{name}", programTitle)
				: "Program Detay\u0131";
	}

	protected final void toggleFavorite(Channel channel) {
		if (channel != null) {
			// Cancelling the earlier task keeps one favorite change in flight.
			if (favoriteTask != null) {
				favoriteTask.cancel();
			}
			boolean isFavorite = App.getInstance().getContentManager().channelManager.isFavorite(channel.getId());
			// The favorite state is read before the request, so the callback is told which change
			// was made.
			FavoriteToggleCallback callback = new FavoriteToggleCallback(this, channel, isFavorite);
			showProgress(new FavoriteProgressListener(this));
			if (isFavorite) {
				favoriteTask = App.getInstance().getContentManager().channelManager.removeFavorite(channel, callback);
			} else {
				favoriteTask = App.getInstance().getContentManager().channelManager.addFavorite(channel, callback);
			}
		}
	}

	/**
	 * For an unknown channel the action bar gets no title or favorite action, but the program
	 * fields are still filled in.
	 */
	protected final void showProgram(ProgramInfo program) {
		Channel channel = App.getInstance().getContentManager().channelManager.getChannel(program.getChannelId());
		if (channel != null) {
			getCustomActionBar().setTitle(channel.getName());
			getCustomActionBar().addAction("add_or_remove_fav", R.drawable.ic_star_white_half_trans,
					getString(R.string.acs_add_fav_button), new FavoriteClickListener(this, channel));
			updateFavoriteButton(channel);
		}
		updateReminderButton(program);
		titleLabel.setText(program.getTitle());
		genreLabel.setText(program.getGenre());
		timeLabel.setText(TimeUtils.formatTimeRange(program.getStartTime(), program.getEndTime()));
		summaryLabel.setText(program.getSummary());
		// The info panel replaces the loading indicator once the text is set.
		programInfoContainer.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
	}

	protected final void updateFavoriteButton(Channel channel) {
		// Looks up the action that showProgram adds under the same key; nothing changes before it
		// exists or if it is not an ImageButton.
		View view = getCustomActionBar().findActionView((Object) "add_or_remove_fav");
		if (view != null) {
			boolean isFavorite = App.getInstance().getContentManager().channelManager.isFavorite(channel.getId());
			if (view instanceof ImageButton) {
				((ImageButton) view).setImageResource(
						isFavorite ? R.drawable.ic_remove_fav_star_states : R.drawable.ic_add_fav_star_states);
				view.setContentDescription(isFavorite ? getString(R.string.acs_remove_fav_button)
						: getString(R.string.acs_add_fav_button));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_program_detail);
		titleLabel = (TextView) findViewById(R.id.lbl_prog_title);
		timeLabel = (TextView) findViewById(R.id.lbl_prog_time);
		genreLabel = (TextView) findViewById(R.id.lbl_genre);
		summaryLabel = (TextView) findViewById(R.id.lbl_summary);
		programInfoContainer = findViewById(R.id.cont_program_info);
		loadingView = findViewById(R.id.prog_downloading);
		reminderButton = (ImageButton) findViewById(R.id.ibtn_reminder);
		shareButton = (ImageButton) findViewById(R.id.ibtn_share);
		// A LessProgram extra takes precedence over the id extras.
		LessProgram lessProgram = (LessProgram) getIntent().getSerializableExtra("extra_less_prog");
		if (lessProgram != null) {
			program = new SerializedProgramInfo(lessProgram);
			programTitle = program.getTitle();
			showProgram(program);
		} else {
			// Only ids were passed: load the program details first.
			String programId = getIntent().getStringExtra("extra_prog_id");
			programTitle = getIntent().getStringExtra("extra_program_title");
			String channelId = getIntent().getStringExtra("extra_channel_id");
			// Both ids are required; the title extra is optional and only feeds the accessibility
			// title.
			if (programId != null && channelId != null) {
				programInfoContainer.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				if (programRequest != null) {
					programRequest.cancel();
				}
				Request request = App.getInstance().getProgramService().getProgramDetail(programId);
				// The channel id goes to the callback because the detail request carries only the
				// program id.
				request.setListener(new ProgramDetailCallback(this, channelId));
				request.execute();
				programRequest = request;
			} else {
				// With no program and incomplete ids there is nothing to show; the listeners below
				// are still attached before the activity closes.
				finish();
			}
		}
		reminderButton.setOnClickListener(new ReminderClickListener(this));
		shareButton.setContentDescription(getString(R.string.acs_share_button));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (programRequest != null) {
			programRequest.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected final PageType getPageType() {
		return PageType.DETAIL;
	}

	protected final void showShareDialog() {
		if (program != null) {
			ShareDialog shareDialog = new ShareDialog();
			shareDialog.setListener(new ShareDialogListener(this));
			shareDialog.show(getSupportFragmentManager(), ShareDialog.TAG);
		}
	}

	// Removes an existing reminder, or adds one; far-off programs let the user pick the lead time.
	protected final void toggleReminder() {
		// Worked example: 3 minutes to start adds a reminder with 0 minutes lead, 7 minutes adds
		// one with 5, and 25 minutes opens ReminderTimeDialog with 25. Removing an existing
		// reminder passes 5 as the lead time.
		if (this.program != null) {
			if (App.getInstance().getContentManager().channelManager.hasReminder(this.program.getProgramId())) {
				updateReminder(this.program, 5, false);
			} else {
				int minutesUntilStart = TimeUtils.minutesUntil(this.program.getStartTime());
				if (minutesUntilStart <= 5) {
					updateReminder(this.program, 0, true);
				} else if (minutesUntilStart < 10) {
					updateReminder(this.program, 5, true);
				} else {
					ProgramInfo selectedProgram = this.program;
					ReminderTimeDialog dialog = ReminderTimeDialog
							.newInstance(TimeUtils.minutesUntil(selectedProgram.getStartTime()));
					dialog.setListener(new ReminderTimeSelectedListener(this, selectedProgram));
					dialog.show(getSupportFragmentManager(), "reminder-sel");
				}
			}
		}
	}
}
