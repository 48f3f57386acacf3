/*
 * Shows the selectable avatars in a three-column grid, with the current user's avatar passed to
 * the adapter. The back image swaps ProfileSettingsFragment back into the settings container. The
 * current avatar is read from the user's preferences, and guests and users without an avatar
 * preference get "0".
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.adapter.RecyclerViewChangeAvatarAdapter;
import com.melveren.tivibucep.application.App;

public class ProfileSettingsChangeIconFragment extends Fragment {

    @BindView(R.id.recyclerView_profile_settings_icon_list)
    RecyclerView profileSettingsChangeIconRecycler;
    @BindView(R.id.imageView_profile_settings_back_image)
    ImageView profileSettingsChangeIconBackImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_profile_settings_change_icon, container, false);

      ButterKnife.bind(this,view);

      return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profileSettingsChangeIconBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast means this fragment must be hosted by ProfileSettingsActivity, and it
                // uses the same reverse slide as the other back buttons.
                Fragment fragment = new ProfileSettingsFragment();

                ((ProfileSettingsActivity)getContext()).getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left,
                                R.anim.slide_out_right)
                        .replace(R.id.linearLayout_profile_settings,fragment).commit();
            }
        });

        // "0" is used for a guest user, a missing user or preference list, or no avatar
        // preference.
        String userAvatar = "0";

        if (!App.getIsGuestUser()) {
            if (App.getUserInfo() != null && App.getUserInfo().getCurrentUser() != null && App.getUserInfo().getCurrentUser().getUserPreferences() != null) {
                // There is no break, so if the avatar key repeats, the last matching value is
                // used. A preference with a null value would pass null to the adapter.
                for (int i = 0 ; i < App.getUserInfo().getCurrentUser().getUserPreferences().size() ; i++) {
                    if (App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getName().equalsIgnoreCase("com.ericsson.iptv.portal.user.avatar")) {
                        userAvatar = App.getUserInfo().getCurrentUser().getUserPreferences().get(i).getValue();
                    }
                }
            }
        }

        RecyclerViewChangeAvatarAdapter recyclerViewChangeAvatarAdapter = new RecyclerViewChangeAvatarAdapter(getContext(),userAvatar);
        // A span count of 3 lays the avatars out three per row, so 7 avatars take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);
        profileSettingsChangeIconRecycler.setLayoutManager(layoutManager);
        profileSettingsChangeIconRecycler.setAdapter(recyclerViewChangeAvatarAdapter);
    }
}
