/*
 * Shows the list of profiles and lets the user open one or add a new one. onViewCreated builds a
 * ProfileManagementPresenterImpl and a list adapter that both share. The presenter drives the
 * fragment back through the ProfileManagementView callbacks: setUserList swaps in a fresh adapter,
 * profileDetailFragment opens SettingsMainFragment for a user, and the loading methods go to the
 * host activity. Adding a profile goes through hasUserPin. If the signed-in user has a PIN
 * preference, a PIN dialog must be passed before the presenter is asked to create the profile.
 * Navigation always replaces the fragment in the activity's linearLayout_profile_settings
 * container.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.profilesettings.presenter.ProfileManagementPresenter;
import com.melveren.tivibucep.activity.profilesettings.presenter.ProfileManagementPresenterImpl;
import com.melveren.tivibucep.activity.settings.view.SettingsMainFragment;
import com.melveren.tivibucep.adapter.ListViewProfileManagementAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.ClientPreference;
import com.melveren.tivibucep.retrofit.model.User;
import com.melveren.tivibucep.retrofit.model.UserCreate;
import com.melveren.tivibucep.util.Dialogs;
import com.melveren.tivibucep.util.OneShotClickListener;

import java.util.List;

/**
 * The host activity must be a BaseActivity, because the loading callbacks cast getContext() to it.
 */
public class ProfileManagementFragment extends Fragment implements ProfileManagementView {

    @BindView(R.id.imageView_profile_management_back_image)
    ImageView profileManagementBackImage;
    @BindView(R.id.imageView_profile_management_add_profile)
    ImageView profileManagementAddProfileImage;
    @BindView(R.id.listView_profile_management_profiles)
    ListView profileManagementProfileList;

    /**
     * Created in onViewCreated and shared with every adapter built here, so the list rows and this
     * fragment call the same presenter.
     */
    ProfileManagementPresenter managementPresenter;

    /**
     * Replaced on each setUserList call. ProfileSettingsActivity.onRestart reads it directly, so
     * it must be non-null once the view exists.
     */
    ListViewProfileManagementAdapter profileManagementAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_settings_profile_management, container, false);

        // Fills the @BindView fields through ProfileManagementFragment_ViewBinding. This has to
        // run before onViewCreated touches any of those views.
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a current user whose role equals SUPER_USER, ignoring case, keeps the add icon. For
        // every other role the icon is removed from the layout with GONE, so it cannot be clicked.
        if (!App.getUserInfo().getCurrentUser().getUserRole().equalsIgnoreCase("SUPER_USER")) {
            profileManagementAddProfileImage.setVisibility(View.GONE);

        }

        managementPresenter = new ProfileManagementPresenterImpl(this, getContext());

        // The first list comes from the user list App.getGeneralInfo() holds. Later lists arrive
        // through setUserList from the presenter.
        profileManagementAdapter = new ListViewProfileManagementAdapter(getContext(),R.layout.listview_profile_management_item,App.getGeneralInfo().getUserList(),managementPresenter);
        profileManagementProfileList.setAdapter(profileManagementAdapter);

        // One listener serves both images. onOneShotClick tells them apart by comparing view
        // identity against these fields.
        profileManagementBackImage.setOnClickListener(oneShotClickListener);
        profileManagementAddProfileImage.setOnClickListener(oneShotClickListener);
    }

    @Override
    public void setUserList(List<User> users) {
        // A new adapter is built over the given list instead of updating the old one in place. The
        // ListView then shows exactly the users passed in.
        profileManagementAdapter=null;

        profileManagementAdapter = new ListViewProfileManagementAdapter(getContext(),R.layout.listview_profile_management_item,users,managementPresenter);
        profileManagementProfileList.setAdapter(profileManagementAdapter);
    }

    @Override
    public void profileDetailFragment(User user) {
        Fragment fragment = new SettingsMainFragment();

        Bundle bundle = new Bundle();
        // The user is passed to SettingsMainFragment as JSON under the "user_prefs" key, so the
        // receiving fragment must parse that key with a matching model.
        bundle.putString("user_prefs",new Gson().toJson(user));

        fragment.setArguments(bundle);

        // Replaces the current content of the settings container, sliding in from the right. No
        // addToBackStack call is made, so Back does not return to this list.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left)
                .replace(R.id.linearLayout_profile_settings,fragment).commit();
    }

    // Creates a new profile, asking for the user PIN first if one is set.
    private void hasUserPin() {
        // The PIN scan needs a value that is non-null and non-empty. The loop has no break, so if
        // the key repeats, the last entry wins.
        Boolean hasPin = false;
        String userPin = "";


        // Each link of the App user chain is null-checked here. A missing user or preference list
        // leaves hasPin false, and the profile is then created without a PIN prompt.
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (ClientPreference item : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                if (item.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.pin") && item.getValue() != null && !item.getValue().equalsIgnoreCase("")) {
                    hasPin = true;

                    userPin = item.getValue();
                }
            }
        }

        // The dialog's header shows the current user's nickname preference. When that preference
        // is absent, it shows the first name, and when both are missing it shows an empty string.
        if (hasPin){
            String currentUserNickName = "";
            Boolean hasNickName =false;

            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                for (ClientPreference item : App.getUserInfo().getCurrentUser().getUserPreferences()) {
                    if (item.getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                        hasNickName = true;

                        currentUserNickName = item.getValue();
                        // Unlike the PIN scan, this stops at the first nickname preference.
                        break;
                    }
                }
            }

            if (!hasNickName) {
                if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null &&  App.getUserInfo().getCurrentUser().getFirstName() != null) {
                    currentUserNickName = App.getUserInfo().getCurrentUser().getFirstName();
                }
            }

            // The anonymous click listener below can only read a final local, so the PIN is copied
            // here.
            final String finalPin = userPin;

            final Dialog pinDialog = new Dialog(getContext());
            pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            pinDialog.setContentView(R.layout.dialog_pin);
            // The dialog is full width and only as tall as its content. The transparent window
            // background leaves the dialog_pin layout's own drawing as the visible frame.
            pinDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            pinDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView dialogPinProfileName = pinDialog.findViewById(R.id.textView_dialog_pin_profile_name);
            final EditText dialogPinPin = pinDialog.findViewById(R.id.editText_dialog_pin);
            Button dialogPinOkey = pinDialog.findViewById(R.id.button_dialog_pin_okey);
            Button dialogPinNo = pinDialog.findViewById(R.id.button_dialog_pin_no);

            dialogPinProfileName.setText(currentUserNickName);

            dialogPinOkey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Input is trimmed before both checks. An all-space entry counts as empty and
                    // only shows a toast.
                    if (dialogPinPin.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(getContext(),"Şifre alanınız boş.",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // A match is compared against the stored PIN ignoring case. On a match the
                        // same profile creation runs as in the no-PIN branch below.
                        if (dialogPinPin.getText().toString().trim().equalsIgnoreCase(finalPin)) {
                            UserCreate userCreate = new UserCreate();
                            // The new name is "Profil " plus the current list size plus one. With
                            // 3 users listed in App.getGeneralInfo() it becomes "Profil 4".
                            userCreate.setFirstName("Profil " + (App.getGeneralInfo().getUserList().size() + 1));
                            managementPresenter.createProfile(App.getUserInfo().getCurrentUser().getUserId(), userCreate);
                        }
                        else {
                            // A wrong PIN opens a separate error dialog, which closes only through
                            // its own close button.
                            final Dialog pinErrorDialog = new Dialog(getContext());
                            pinErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            pinErrorDialog.setContentView(R.layout.dialog_pin_error);
                            pinErrorDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            pinErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            Button closeButton = pinErrorDialog.findViewById(R.id.dialog_pin_error_close_button);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pinErrorDialog.dismiss();
                                }
                            });

                            pinErrorDialog.show();
                        }
                    }

                    // The PIN dialog closes after every OK press, whether the input was empty,
                    // correct or wrong. A retry means tapping the add icon again.
                    pinDialog.dismiss();
                }
            });

            dialogPinNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pinDialog.dismiss();
                }
            });

            // Asks for the soft keyboard to be shown when the dialog opens, so the PIN can be
            // typed at once.
            pinDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            pinDialog.show();
        }
        else {
            // Without a PIN the profile is requested straight away, named the same way as in the
            // PIN branch.
            UserCreate userCreate = new UserCreate();
            userCreate.setFirstName("Profil " + (App.getGeneralInfo().getUserList().size() + 1));
            managementPresenter.createProfile(App.getUserInfo().getCurrentUser().getUserId(), userCreate);
        }
    }

    /**
     * The 1000L argument is passed to OneShotClickListener, and clicks arrive through
     * onOneShotClick.
     */
    OneShotClickListener oneShotClickListener = new OneShotClickListener(1000L) {
        @Override
        public void onOneShotClick(View view) {
            if (view == profileManagementBackImage) {
                // Back returns to ProfileSettingsFragment in the same container, with the reverse
                // slide of profileDetailFragment.
                Fragment fragment = new ProfileSettingsFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .replace(R.id.linearLayout_profile_settings,fragment).commit();
            }
            else if (view == profileManagementAddProfileImage) {
                // hasUserPin only shows the PIN dialog and returns, so the next line runs before
                // the dialog is answered.
                hasUserPin();

                Dialogs.getRatingDialog(getActivity(),1);
            }
        }
    };

    /**
     * Casts the context to BaseActivity, so this needs a BaseActivity host. Called before
     * getContext() is attached, it would fail.
     */
    @Override
    public void showLoadingProgressOrange() {
        ((BaseActivity)getContext()).showLoadingProgressOrange();
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity)getContext()).dismissDialog();
    }
}
