/*
 * Fills the side navigation drawer: a profile header, an expandable section menu, and icons for
 * settings, remote, profile switching, feedback and logout. onCreateView records which host
 * activity holds the drawer as pageId. The icon listener and the group click listener then use
 * that value to choose between starting another activity and just closing the drawer. For a guest
 * user, as App.getIsGuestUser() reports, most targets show a guest dialog instead, and the logout
 * icon replaces the feedback icon. Nickname and avatar are read from the current user's preference
 * list, and setChanges re-reads them so the host can refresh the header.
 */
package com.melveren.tivibucep.activity.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.categoryseries.view.CategorySeriesActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.mywatchlist.view.MyWatchListActivity;
import com.melveren.tivibucep.activity.profilesettings.view.ProfileSettingsActivity;
import com.melveren.tivibucep.activity.remote.view.RemoteActivity;
import com.melveren.tivibucep.activity.settings.view.SettingsActivity;
import com.melveren.tivibucep.activity.watchagain.view.WatchAgainActivity;
import com.melveren.tivibucep.activity.watchtv.view.WatchTvActivity;
import com.melveren.tivibucep.adapter.ExpandableListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.fragment.feedback.FeedBackDialogFragment;
import com.melveren.tivibucep.retrofit.api.ApiClient;
import com.melveren.tivibucep.retrofit.logger.LoggerManager;
import com.melveren.tivibucep.storage.UserInfo;
import com.melveren.tivibucep.storage.user.UserPreferences;
import com.melveren.tivibucep.util.AnimatedExpandableListView;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Most handlers cast the host context to BaseActivity, and the close-drawer branches cast it to a
 * specific activity, so the host must be of those types for those paths.
 */
public class NavigationDrawerMainFragment extends Fragment {

	@BindView(R.id.imageView_profile_menu)
	ImageView dashboardMenuProfileImage;

	@BindView(R.id.textView_profile_name)
	TextView dashboardMenuProfileName;

	@BindView(R.id.expandableListView_sub_menu)
	AnimatedExpandableListView dashboardMenuExpandable;

	@BindView(R.id.imageView_menu_settings_image)
	ImageView dashboardMenuSettingsImage;

	@BindView(R.id.imageView_menu_remote_image)
	ImageView dashboardMenuRemoteImage;

	@BindView(R.id.imageView_change_profile)
	ImageView dashboardMenuChangeProfileImage;

	@BindView(R.id.ivLogout)
	ImageView ivLogout;

	@BindView(R.id.ivFeedBack)
	ImageView ivFeedBack;

	/**
	 * Index of the menu group that matches the host activity; it is also passed to the list
	 * adapter. It stays 0 when the host matches no case, so such a host is handled like the
	 * dashboard.
	 */
	int pageId = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_drawer_layout_main, container, false);
		ButterKnife.bind(this,view);

		//Determine current Activity
		if (getActivity() instanceof DashboardActivity) {
			pageId = 0;
		} else if (getActivity() instanceof WatchTvActivity) {
			pageId = 1;
		} else if (getActivity() instanceof CategoryActivity || getActivity() instanceof CategorySeriesActivity) {
			// Both category activities map to 2, which is the expandable group, so group clicks on
			// those pages only toggle the submenu.
			pageId = 2;
		} else if (getActivity() instanceof WatchAgainActivity) {
			pageId = 3;
		} else if (getActivity() instanceof MyWatchListActivity) {
			pageId = 4;
		} else if (getActivity() instanceof RemoteActivity) {
			pageId = 5;
		} else if (getActivity() instanceof SettingsActivity) {
			// Settings has no menu group, so it gets -1, which the settings icon handler checks
			// before closing the drawer.
			pageId = -1;
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//Set the side menu elements.
		if (App.getIsGuestUser()) {
			// Guests get the logout icon, and registered users get the feedback icon with logout
			// hidden.
			ivFeedBack.setVisibility(View.GONE);
			ivLogout.setVisibility(View.VISIBLE);
		} else {
			ivFeedBack.setVisibility(View.VISIBLE);
			ivLogout.setVisibility(View.GONE);
		}

		dashboardMenuProfileImage.setImageResource(getAvatarSource()); // Set avatar.

		//Set the user name: nickname preference if present, otherwise first name.
		if (App.getIsGuestUser()) {
			dashboardMenuProfileName.setText(getString(R.string.main_profile));
		} else {
			// Tracks whether a nickname preference was found; the first name match, ignoring case,
			// wins through the break. Otherwise the first name is used, or an empty string if any
			// link in the user chain is null.
			boolean isChanged = false;
			if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
				for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
					if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
						dashboardMenuProfileName.setText(App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue());
						isChanged = true;
						break;
					}
				}
			}

			if (!isChanged) {
				dashboardMenuProfileName.setText(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");
			}
		}

		//Set the submenu and its adapter.
		ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(getContext(), pageId, null);
		// The adapter gets pageId, and the group listener below is attached before any click can
		// reach the list.
		dashboardMenuExpandable.setAdapter(expandableListAdapter);
		dashboardMenuExpandable.setOnGroupClickListener(expandableClickListener);

		// A single listener instance serves five views and branches on which view was clicked,
		// compared by identity.
		OneShotClickListener oneShotClickListener = new OneShotClickListener(1000L) {
			@Override
			public void onOneShotClick(View v) {
				//Click listener for side menu elements.
				if (v == dashboardMenuSettingsImage) {
					if (App.getIsGuestUser()) {
						((BaseActivity) getContext()).showGuestUserDialog(getResources().getString(R.string.guest_user_icerik_desc));
					}else{
						// If current activity is the settings activity, just close the drawer.
						if(pageId == -1){
							((SettingsActivity) getContext()).closeDrawer();
						}else{
							// The host is finished after settings starts, so Back from settings
							// does not return to it.
							startActivity(new Intent(getContext(), SettingsActivity.class));
							getActivity().finish();
						}
					}
				} else if (v == dashboardMenuChangeProfileImage) {
					if (App.getIsGuestUser()) {
						((BaseActivity) getContext()).showGuestUserDialog(getContext().getResources().getString(R.string.guest_user_ozellik_desc));
					} else {
						// Replaces the drawer's menu container, not this fragment's own view, with
						// the profile picker, sliding it in from the right.
						ChangeProfileFragment changeProfileFragment = new ChangeProfileFragment();
						getActivity().getSupportFragmentManager()
									 .beginTransaction()
									 .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                                     .replace(R.id.linearLayout_menu, changeProfileFragment).commit();
					}
				} else if (v == dashboardMenuProfileName || v == dashboardMenuProfileImage) {
					if (App.getIsGuestUser()) {
						((BaseActivity) getContext()).showGuestUserDialog(getContext().getResources().getString(R.string.guest_user_ozellik_desc));
					} else {
						// Unlike settings and remote, profile settings is started without
						// finishing the host, so Back returns here.
						startActivity(new Intent(getContext(), ProfileSettingsActivity.class));
					}
				} else if (v == dashboardMenuRemoteImage) {
					if (App.getIsGuestUser()) {
						((BaseActivity) getContext()).showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
					} else {
						Intent remoteIntent = new Intent(getContext(), RemoteActivity.class);
						startActivity(remoteIntent);
						((BaseActivity) getContext()).finish();
					}
				}
			}
		};

		// The logout and feedback icons are not in this list; their clicks arrive through the
		// @OnClick methods.
		dashboardMenuSettingsImage.setOnClickListener(oneShotClickListener);
		dashboardMenuChangeProfileImage.setOnClickListener(oneShotClickListener);
		dashboardMenuProfileName.setOnClickListener(oneShotClickListener);
		dashboardMenuProfileImage.setOnClickListener(oneShotClickListener);
		dashboardMenuRemoteImage.setOnClickListener(oneShotClickListener);
	}

	/**
	 * Scans every preference with no break, so the last avatar entry wins, unlike the nickname
	 * lookup. A value from "1" to "15" maps one lower, so "3" gives avatar_2. Any other value, a
	 * guest, or no matching entry keeps avatar_0.
	 */
	public int getAvatarSource(){
		int imageSource = R.mipmap.avatar_0;
		String avatarId = "0";

		if (!App.getIsGuestUser() && App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
			for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
				if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
					avatarId = App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue();
				}
			}
		}

		// Avatar preference values are 1-based, avatar resources 0-based.
		switch (avatarId) {
			case "1":
				imageSource = R.mipmap.avatar_0;
				break;
			case "2":
				imageSource = R.mipmap.avatar_1;
				break;
			case "3":
				imageSource = R.mipmap.avatar_2;
				break;
			case "4":
				imageSource = R.mipmap.avatar_3;
				break;
			case "5":
				imageSource = R.mipmap.avatar_4;
				break;
			case "6":
				imageSource = R.mipmap.avatar_5;
				break;
			case "7":
				imageSource = R.mipmap.avatar_6;
				break;
			case "8":
				imageSource = R.mipmap.avatar_7;
				break;
			case "9":
				imageSource = R.mipmap.avatar_8;
				break;
			case "10":
				imageSource = R.mipmap.avatar_9;
				break;
			case "11":
				imageSource = R.mipmap.avatar_10;
				break;
			case "12":
				imageSource = R.mipmap.avatar_11;
				break;
			case "13":
				imageSource = R.mipmap.avatar_12;
				break;
			case "14":
				imageSource = R.mipmap.avatar_13;
				break;
			case "15":
				imageSource = R.mipmap.avatar_14;
				break;
			default:
				break;
		}
		return imageSource;
	}

	/**
	 * Builds a titleless dialog with a transparent window background, so only the dialog_exit_app
	 * layout's own shape shows.
	 */
	@OnClick(R.id.ivLogout)
	public void showExitDialog() {
		final Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit_app);

		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		final Button btnYes = dialog.findViewById(R.id.button_dialog_exit_yes);
		btnYes.setBackground(getResources().getDrawable(R.drawable.button_gray2));
		final Button btnNo = dialog.findViewById(R.id.button_dialog_exit_no);
		final TextView tvContent = dialog.findViewById(R.id.textView_dialog_exit_text);

		tvContent.setText(getString(R.string.do_you_want_to_close_account));

		// Confirming wipes stored preferences, the cached App data and the Retrofit client, then
		// logs a logout event. It then restarts at MainActivity and finishes the host, so the old
		// screen cannot be reached with Back.
		btnYes.setOnClickListener(view -> {
			UserPreferences.getInstance().deleteAllSharedPrefs();
			App.clearAllInfos();
			ApiClient.clearRetrofit();
			App.clearMoviesInfo();
			App.clearEquipmentInfo();
			App.clearGeneralInfo();
			App.clearUserInfo();
			List<String> platformList = new ArrayList<>();
			// The event payload is the platform label followed by the device model from
			// Build.MODEL.
			platformList.add("Mobil");
			platformList.add(Build.MODEL);
			LoggerManager.getInstance().addEventLogList("TTG_PORTAL_LOGOUT", platformList);
			startActivity(new Intent(getContext(), MainActivity.class));
			getActivity().finish();
			dialog.dismiss();
		});

		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	//Side menu group clicks, group 2 expands/collapses its submenu
	ExpandableListView.OnGroupClickListener expandableClickListener = new ExpandableListView.OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
			// i is the group position, from 0 to 5. Groups 0, 1, 3 and 4 only close the drawer
			// when pageId already names their page; otherwise they start that page and finish the
			// host.
			switch (i){
				case 0:{
					if (pageId != 0) {
						startActivity(new Intent(getContext(), DashboardActivity.class));
						getActivity().finish();
					}else {
						((DashboardActivity) getContext()).closeDrawer();
					}
					break;
				}

				case 1: {
					if (pageId != 1) {
						startActivity(new Intent(getContext(), WatchTvActivity.class));
						getActivity().finish();
					} else {
						((WatchTvActivity) getContext()).closeDrawer();
					}
					break;
				}

				case 2:{
					// AnimatedExpandableListView toggles group 2 itself with animation; the list's
					// built-in toggle is held off by returning true below.
					if (dashboardMenuExpandable.isGroupExpanded(2)) {
						dashboardMenuExpandable.collapseGroupWithAnimation(2);
					}else{
						dashboardMenuExpandable.expandGroupWithAnimation(2);
					}
					break;
				}

				case 3:{
					if (pageId != 3) {
						startActivity(new Intent(getContext(), WatchAgainActivity.class));
						getActivity().finish();
					}else {
						((WatchAgainActivity) getContext()).closeDrawer();
					}
					break;
				}

				case 4:{
					if (pageId != 4) {
						// Guests are stopped only when navigating; the check never runs when the
						// host already is the watch list.
						if (App.getIsGuestUser()) {
							((BaseActivity) getContext()).showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
						} else {
							startActivity(new Intent(getContext(), MyWatchListActivity.class));
							getActivity().finish();
						}
					}else {
						((MyWatchListActivity) getContext()).closeDrawer();
					}
					break;
				}

				case 5: {
					// Opening the remote from here does not finish the host, unlike the remote
					// icon. When the host is the remote page nothing happens and the drawer stays
					// open.
					if (pageId != 5) {
						if (App.getIsGuestUser()) {
							((BaseActivity) getContext()).showGuestUserDialog(getResources().getString(R.string.guest_user_ozellik_desc));
						} else {
							startActivity(new Intent(getContext(), RemoteActivity.class));
						}
					}
					break;
				}
			}
			// Returning true marks every group click as handled, so ExpandableListView never
			// expands or collapses a group on its own.
			return true;
		}
	};

	/**
	 * The feedback icon is hidden for guests, but the guest check still guards this path. The
	 * dialog is shown with the class's simple name as its tag.
	 */
	@OnClick(R.id.ivFeedBack)
	void feedbackDialog() {
		if (App.getIsGuestUser()) {
			((BaseActivity) getContext()).showGuestUserDialog(getContext().getResources().getString(R.string.guest_user_ozellik_desc));
		} else {
			FeedBackDialogFragment feedBackDialogFragment = FeedBackDialogFragment.newInstance();
			feedBackDialogFragment.show(getFragmentManager(), FeedBackDialogFragment.class.getSimpleName());
		}
	}

	/**
	 * Menüdeki kullanıcı adı ve avatar bilgilerini güncellemek için kullanılan public method
	 */
	public void setChanges() {
		if (App.getIsGuestUser()) {
			dashboardMenuProfileName.setText(getString(R.string.main_profile));
		} else {
			// Same nickname, then first name, then empty lookup as in onViewCreated, with userInfo
			// read once for the first null check.
			boolean isChanged = false;
			UserInfo userInfo = App.getUserInfo();
			if (userInfo != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
				for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
					if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
						dashboardMenuProfileName.setText(App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue());
						isChanged = true;
						break;
					}
				}
			}
			if (!isChanged) {
				dashboardMenuProfileName.setText(App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null ? App.getUserInfo().getCurrentUser().getFirstName() : "");
			}
		}
		// The avatar is refreshed for guests too, where getAvatarSource always yields avatar_0.
		dashboardMenuProfileImage.setImageResource(getAvatarSource());
	}
}
