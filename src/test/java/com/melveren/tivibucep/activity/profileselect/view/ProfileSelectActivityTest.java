package com.melveren.tivibucep.activity.profileselect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.main.view.SignIn;
import com.melveren.tivibucep.application.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileSelectActivityTest {

    /** A good login lists the profiles, the super user first, each with the avatar its setting names (1 to 15). */
    @Before
    @After
    public void clean() {
        SignIn.clean();
    }

    @Test
    public void aGoodLoginListsTheProfiles() {
        RecyclerView list = profiles().findViewById(R.id.recyclerView_profile_select_profile_list);
        assertEquals("Ayşe", name(list.getChildAt(0)));
        assertEquals(R.mipmap.avatar_2, avatar(list.getChildAt(0)));
        assertEquals("Can", name(list.getChildAt(1)));
        assertEquals(R.mipmap.avatar_6, avatar(list.getChildAt(1)));
    }

    @Test
    public void aProfileWithAPinOpensOnlyWithIt() {
        ProfileSelectActivity profiles = profiles();
        RecyclerView list = profiles.findViewById(R.id.recyclerView_profile_select_profile_list);
        list.getChildAt(1).findViewById(R.id.constraintLayout_select_profile_item).performClick();
        Dialog pin = SignIn.dialogWith(R.id.editText_dialog_pin);
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("0000");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        SignIn.dialogWith(R.id.dialog_pin_error_close_button).findViewById(R.id.dialog_pin_error_close_button).performClick();
        AppRun.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("1234");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        AppRun.follow(profiles, DashboardActivity.class);
        assertEquals("U1002", App.getUserInfo().getCurrentUser().getUserId());
    }

    private static ProfileSelectActivity profiles() {
        MainActivity main = SignIn.loginPage();
        SignIn.logIn(main, AppRun.PHONE, AppRun.PASSWORD);
        return AppRun.follow(main, ProfileSelectActivity.class);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.textView_profile_select_profile_name)).getText().toString();
    }

    private static int avatar(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageView_profile_select_profile_image)).getDrawable()).getCreatedFromResId();
    }
}
