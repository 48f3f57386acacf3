/*
 * Shows the current user's avatar and display name above a vertical list inside the menu
 * container. After ButterKnife binds the views, onViewCreated sets the avatar from getAvatarSource
 * and the name from the user preferences held by App.getUserInfo(). It then attaches a list backed
 * by RecyclerViewMenuProfileListAdapter and makes the back image swap NavigationDrawerMainFragment
 * back into the same container.
 */
package com.melveren.tivibucep.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.adapter.RecyclerViewMenuProfileListAdapter;
import com.melveren.tivibucep.application.App;

public class ChangeProfileFragment extends Fragment {

    /**
     * These fields are filled by ChangeProfileFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are null before that.
     */
    @BindView(R.id.imageView_change_profile_back_image)
    ImageView changeProfileBackImage;
    @BindView(R.id.textView_change_profile_name)
    TextView changeProfileName;
    @BindView(R.id.imageView_change_profile_image)
    ImageView changeProfileImage;
    @BindView(R.id.recyclerView_change_profile_list)
    RecyclerView changeProfileList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_change_profile, container, false);
        // Binding must happen here, before onViewCreated touches the annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        changeProfileImage.setImageResource(getAvatarSource());

        // Records whether a nickname preference was seen, so the first-name fallback runs only
        // without one.
        boolean found = false;
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
                // Preference names are compared case-insensitively, and the first match wins
                // because of the break.
                if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.nickName")) {
                    changeProfileName.setText(App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue());
                    found = true;
                    break;
                }

            }
        }

        // Without a nickname the first name is shown, or an empty string when user info, the
        // current user or the first name is missing.
        if (!found) {
            changeProfileName.setText((App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getFirstName() != null) ? App.getUserInfo().getCurrentUser().getFirstName() : "");
        }


        // A vertical, non-reversed linear layout lists the adapter's rows top to bottom.
        RecyclerViewMenuProfileListAdapter menuProfileListAdapter = new RecyclerViewMenuProfileListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        changeProfileList.setLayoutManager(linearLayoutManager);
        changeProfileList.setAdapter(menuProfileListAdapter);

        // Replaces whatever occupies linearLayout_menu with a new NavigationDrawerMainFragment,
        // sliding in from the left; no back-stack entry is added.
        changeProfileBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationDrawerMainFragment fragment = new NavigationDrawerMainFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.linearLayout_menu, fragment).commit();
            }
        });

    }

    /**
     * Maps the avatar preference to a mipmap resource. Unlike the nickname loop there is no break,
     * so the last matching preference wins.
     */
    public int getAvatarSource() {
        int source = R.mipmap.avatar_0;//default.

        // Starts at "0", which matches no case and keeps the default, as does any value outside
        // "1" to "15".
        String avatarValue = "0";
        if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
            for (int i = 0; i < App.getUserInfo().getCurrentUser().getUserPreferences().size(); i++) {
                if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
                    avatarValue = App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue();
                }
            }
        }

        // Value n from 1 to 15 selects avatar_(n-1); for example "3" gives avatar_2, so "1" and
        // the default both give avatar_0.
        switch (avatarValue) {
            case "1":
                source = R.mipmap.avatar_0;
                break;
            case "2":
                source = R.mipmap.avatar_1;
                break;
            case "3":
                source = R.mipmap.avatar_2;
                break;
            case "4":
                source = R.mipmap.avatar_3;
                break;
            case "5":
                source = R.mipmap.avatar_4;
                break;
            case "6":
                source = R.mipmap.avatar_5;
                break;
            case "7":
                source = R.mipmap.avatar_6;
                break;
            case "8":
                source = R.mipmap.avatar_7;
                break;
            case "9":
                source = R.mipmap.avatar_8;
                break;
            case "10":
                source = R.mipmap.avatar_9;
                break;
            case "11":
                source = R.mipmap.avatar_10;
                break;
            case "12":
                source = R.mipmap.avatar_11;
                break;
            case "13":
                source = R.mipmap.avatar_12;
                break;
            case "14":
                source = R.mipmap.avatar_13;
                break;
            case "15":
                source = R.mipmap.avatar_14;
                break;
        }

        return source;
    }

}
