/*
 * Shows every account profile as an avatar and a display name in a RecyclerView, and switches the
 * app's current user when another profile is tapped. Avatar and name come from each profile's
 * preference list, with the first name as a fallback when no nickname is set. A tap either
 * switches at once or first asks for the PIN stored in that profile's preferences. Every
 * successful switch sets the current user on the shared UserInfo, starts the dashboard and
 * finishes the hosting activity.
 */
package com.melveren.tivibucep.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.storage.UserInfo;

import java.util.List;

public class RecyclerViewMenuProfileListAdapter extends RecyclerView.Adapter<RecyclerViewMenuProfileListAdapter.ProfileListViewHolder> {
	Context context;
	/**
	 * Taken from the shared user list once, at construction. The click handlers index into it,
	 * while binding and getItemCount read App's list afresh on each call.
	 */
	private List<User> userList;

	/**
	 * Caches the avatar image, the name label and viewAll, the view that receives profile taps.
	 */
	class ProfileListViewHolder extends RecyclerView.ViewHolder {
		ImageView profileImage;
		TextView profileName;
		View viewAll;

		ProfileListViewHolder(View view) {
			super(view);
			this.profileImage = view.findViewById(R.id.imageView_profile_image);
			this.profileName = view.findViewById(R.id.textView_profile_name);
			this.viewAll = view.findViewById(R.id.view_profile_all);
		}
	}

	public RecyclerViewMenuProfileListAdapter(Context context) {
		this.context = context;
		this.userList = App.getGeneralInfo().getUserList();
	}

	@NonNull
	@Override
	public ProfileListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false keeps the layout's params and leaves
		// attaching the row to the RecyclerView.
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.recyclerview_change_profile_image, parent, false);
		return new ProfileListViewHolder(itemView);
	}


	/**
	 * Looks the profile up by the holder's adapter position rather than the position argument,
	 * fills in avatar and name, then installs the tap handler.
	 */
	@Override
	public void onBindViewHolder(@NonNull final ProfileListViewHolder viewHolder, int position) {
		int drawableId = R.mipmap.avatar_0;
		String needAvatar = "0";

		// Preferences are read only when there is a current user; otherwise the row keeps
		// avatar_0.
		UserInfo userInfo = App.getUserInfo();

		// read the avatar preference of this profile
		if (userInfo != null && App.getUserInfo().getCurrentUser() != null && App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences() != null) {
			// The loop does not break, so if several entries match the avatar key, the last one
			// wins.
			for (int i = 0; i < App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().size(); i++) {
				if (App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
					needAvatar = App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().get(i).getValue();
				}
			}
		}

		// avatar value n shows image n - 1; "0", "1" and unknown values show the first image
		switch (needAvatar) {

			case "2":
				drawableId = R.mipmap.avatar_1;
				break;

			case "3":
				drawableId = R.mipmap.avatar_2;
				break;

			case "4":
				drawableId = R.mipmap.avatar_3;
				break;

			case "5":
				drawableId = R.mipmap.avatar_4;
				break;

			case "6":
				drawableId = R.mipmap.avatar_5;
				break;

			case "7":
				drawableId = R.mipmap.avatar_6;
				break;

			case "8":
				drawableId = R.mipmap.avatar_7;
				break;

			case "9":
				drawableId = R.mipmap.avatar_8;
				break;

			case "10":
				drawableId = R.mipmap.avatar_9;
				break;

			case "11":
				drawableId = R.mipmap.avatar_10;
				break;

			case "12":
				drawableId = R.mipmap.avatar_11;
				break;

			case "13":
				drawableId = R.mipmap.avatar_12;
				break;

			case "14":
				drawableId = R.mipmap.avatar_13;
				break;

			case "15":
				drawableId = R.mipmap.avatar_14;
				break;

			default:
				break;
		}

		viewHolder.profileImage.setImageResource(drawableId);

		String needName = "";
		boolean nickNameFound = false;

		// The nickname is guarded by the same current-user check as the avatar.
		UserInfo userInfo2 = App.getUserInfo();

		// read the nickname preference of this profile
		if (userInfo2 != null && App.getUserInfo().getCurrentUser() != null && App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences() != null) {
			// Unlike the avatar loop, this one stops at the first nickname entry.
			for (int i = 0; i < App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().size(); i++) {
				if (App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
					needName = App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getUserPreferences().get(i).getValue();
					nickNameFound = true;
					break;
				}
			}
		}

		// With no nickname entry the first name is used; if that is null as well, the label shows
		// an empty string.
		if (!nickNameFound) {
			if (App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getFirstName() != null) {
				needName = App.getGeneralInfo().getUserList().get(viewHolder.getAdapterPosition()).getFirstName();
			}
		}

		viewHolder.profileName.setText(needName);

		// Captured for the PIN dialog, which shows the same name the row displays.
		final String finalNickName = needName;
		viewHolder.viewAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignores taps that arrive while the row is being removed or rebound.
				if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
				// Tapping the profile that is already current does nothing, and so does any tap
				// when there is no user info or current user.
				if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && !userList.get(viewHolder.getAdapterPosition()).getUserId().equalsIgnoreCase(App.getUserInfo().getCurrentUser().getUserId())) {
					boolean activatePin = false;
					List<ClientPreference> userPreferenceList = userList.get(viewHolder.getAdapterPosition()).getUserPreferences();
					if (userPreferenceList != null) {
						for (int i = 0; i < userPreferenceList.size(); i++) {
							// Only the first entry with the PIN key matters, because both branches
							// below break out of the loop.
							if (userPreferenceList.get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin")) {
								if (userPreferenceList.get(i).getValue() != null) {
									activatePin = true;
									final String pin = userPreferenceList.get(i).getValue();
									// ACTIVATE PIN
									final Dialog pinDialog = new Dialog(context);
									pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									pinDialog.setContentView(R.layout.dialog_pin);
									// The transparent window background leaves only the dialog
									// layout's own drawing visible.
									pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

									final TextView profileNameView = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
									final EditText pinEditText = pinDialog.findViewById(R.id.editText_dialog_pin);
									final Button pinOkeyButton = pinDialog.findViewById(R.id.button_dialog_pin_okey);
									Button button1 = pinDialog.findViewById(R.id.button_dialog_pin_no);

									profileNameView.setText(finalNickName);

									pinOkeyButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
											// Blank input, after trimming, shows a toast and
											// leaves the dialog open for another try.
											if (pinEditText.getText().toString().trim().equalsIgnoreCase("")) {
												Toast.makeText(context, "Şifre alanı " + "boş bırakılamaz.", Toast.LENGTH_SHORT).show();
											} else if (pinEditText.getText().toString().trim().equalsIgnoreCase(pin)) {
												pinDialog.dismiss();
												// Each switch path passes its own second argument to
												// setCurrentUser: 6 here, 7 for a PIN entry without
												// a value, 8 when there is no PIN entry.
												App.getUserInfo().setCurrentUser(userList.get(viewHolder.getAdapterPosition()), 6);
												context.startActivity(new Intent(context, DashboardActivity.class));
												finishActivity(context);
											} else {
												// A wrong PIN closes the PIN dialog and shows an
												// error dialog instead, so the user must tap the
												// profile again to retry.
												pinDialog.dismiss();
												final Dialog errorDialog = new Dialog(context);
												errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												errorDialog.setContentView(R.layout.dialog_pin_error);
												errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

												Button closeButton = errorDialog.findViewById(R.id.dialog_pin_error_close_button);
												closeButton.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View view) {
														errorDialog.dismiss();
													}
												});
												errorDialog.show();
											}
										}
									});

									button1.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											pinDialog.dismiss();
										}
									});

									pinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
										@Override
										public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
											// Either a hardware Enter key-down or the keyboard's
											// Done action submits through the OK button. Returning
											// false lets the editor's default handling run as
											// well.
											if ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) || i == EditorInfo.IME_ACTION_DONE) {
												pinOkeyButton.performClick();
											}
											return false;
										}
									});

									// Asks for the soft keyboard as soon as the dialog appears, so
									// the PIN can be typed right away.
									pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
									pinDialog.show();
									break;
								} else {
									// pin preference without a value
									activatePin = true;
									App.getUserInfo().setCurrentUser(userList.get(viewHolder.getAdapterPosition()), 7);
									context.startActivity(new Intent(context, DashboardActivity.class));
									finishActivity(context);
									break;
								}
							}
						}
					}

					// Reached when the profile has no PIN entry at all, or no preference list; the
					// switch then happens without a dialog.
					if (!activatePin) {
						App.getUserInfo().setCurrentUser(userList.get(viewHolder.getAdapterPosition()), 8);
						context.startActivity(new Intent(context, DashboardActivity.class));
						finishActivity(context);
					}

				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// One row per user in the shared list.
		return App.getGeneralInfo().getUserList().size();
	}

	/**
	 * The context given to the constructor must be a BaseActivity, or this cast throws
	 * ClassCastException. Clearing the TV filter name means the dashboard opened for the new
	 * profile starts without the previous filter.
	 */
	private void finishActivity(Context context) {
		((BaseActivity) context).finish();
		App.getGeneralInfo().setTvFilterName(null);
	}
}
