/*
 * Hosts the profile settings screens in one container, starting with ProfileSettingsFragment. The
 * fragments in this package swap each other into R.id.linearLayout_profile_settings. The
 * activity's own back image finishes it.
 */
package com.melveren.tivibucep.activity.profilesettings.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;

public class ProfileSettingsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.imageView_profile_settings_back_image)
    ImageView profileSettingsBackImage;

    Fragment profileSettingsFragment;

    @Override
    protected void initViews() {
        // The activity handles its own clicks. Only the back image is wired here.
        profileSettingsBackImage.setOnClickListener(this);

        profileSettingsFragment = new ProfileSettingsFragment();
        // Fills the shared container that every fragment in this package replaces when it
        // navigates.
        getSupportFragmentManager().beginTransaction().replace(R.id.linearLayout_profile_settings,profileSettingsFragment).commit();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_profile_settings;
    }

    @Override
    public void onClick(View view) {
        if (view == profileSettingsBackImage) {
            finish();
        }
    }

    @Override
    protected Context getContext() {
        return this;
    }

    /**
     * Both are left empty, as this screen has nothing to do for these hooks.
     */
    @Override
    public void updateRibbonPlayer() {}

    @Override
    protected void updateUserPreferences() {}

    @Override
    protected void onRestart() {
        super.onRestart();

        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.linearLayout_profile_settings);
        // When the activity comes back from being stopped with the management list showing, the
        // list is redrawn from its adapter's current data. This relies on that fragment's adapter
        // field being set in onViewCreated.
        if (currentFragment instanceof ProfileManagementFragment) {
            ((ProfileManagementFragment)currentFragment).profileManagementAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        System.gc();
    }
}
