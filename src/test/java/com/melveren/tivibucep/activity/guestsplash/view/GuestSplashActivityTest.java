package com.melveren.tivibucep.activity.guestsplash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class GuestSplashActivityTest {

    /** "Discover" on the start screen signs in as the guest account and loads the dashboard. */
    @Before
    @After
    public void clean() {
        SignIn.clean();
    }

    @Test
    public void discoverEntersAsAGuest() {
        MainActivity main = AppRun.follow(AppRun.launch(), MainActivity.class);
        main.findViewById(R.id.main_button_discover).performClick();
        AppRun.follow(main, DashboardActivity.class);
        assertTrue(App.getIsGuestUser());
        assertEquals("U0000", App.getUserInfo().getCurrentUser().getUserId());
        assertEquals(1, SignIn.subscriber("S0000").getAsJsonArray("equipment").size());
    }
}
