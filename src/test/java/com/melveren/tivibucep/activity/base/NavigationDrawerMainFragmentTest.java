package com.melveren.tivibucep.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.category.view.CategoryActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.storage.user.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerMainFragmentTest {

    /** No stored login of an earlier test. */
    @Before
    public void signedOut() {
        UserPreferences.getInstance().deleteAllSharedPrefs();
    }

    @Test
    public void drawerCategorySubMenuOpensTheCategory() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        DrawerLayout drawer = openDrawer(dashboard);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ExpandableListView menu = dashboard.findViewById(R.id.expandableListView_sub_menu);
        assertEquals(5, menu.getExpandableListAdapter().getGroupCount());

        menu.performItemClick(menu.getChildAt(2), 2, 2);
        waitFor(() -> menu.isGroupExpanded(2) && row(menu, "Film") != null);
        row(menu, "Film").performClick();
        CategoryActivity category = AppRun.follow(dashboard, CategoryActivity.class);
        assertEquals("/Secizle/Film", category.getIntent().getStringExtra("category_id"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void changeProfileAsksThePinOfTheOtherProfile() {
        DashboardActivity dashboard = (DashboardActivity) AppRun.signIn();
        openDrawer(dashboard);
        dashboard.findViewById(R.id.imageView_change_profile).performClick();
        AppRun.idle();
        RecyclerView profiles = dashboard.findViewById(R.id.recyclerView_change_profile_list);
        waitFor(() -> profiles.getChildCount() == 2);
        View can = profiles.getChildAt(1);
        assertEquals("Can", ((TextView) can.findViewById(R.id.textView_profile_name)).getText().toString());

        can.findViewById(R.id.view_profile_all).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("0000");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pin_error_close_button).isShown());
        assertEquals("U1001", App.getUserInfo().getCurrentUser().getUserId());

        can.findViewById(R.id.view_profile_all).performClick();
        pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.editText_dialog_pin)).setText("1234");
        pin.findViewById(R.id.button_dialog_pin_okey).performClick();
        assertEquals("U1002", App.getUserInfo().getCurrentUser().getUserId());
        assertTrue(dashboard.isFinishing());
        DashboardActivity cans = AppRun.follow(dashboard, DashboardActivity.class);
        waitFor(() -> cans.findViewById(R.id.relativeLayout_renkli_dunya).getVisibility() == View.GONE);
    }

    @Test
    public void guestIsAskedToSignInForSettings() {
        DashboardActivity dashboard = asGuest();
        assertFalse(dashboard.findViewById(R.id.ivFeedBack).isShown());
        dashboard.findViewById(R.id.imageView_menu_settings_image).performClick();
        Dialog guest = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.guest_user_icerik_desc),
                ((TextView) guest.findViewById(R.id.textView_guest_user_desc)).getText().toString());

        guest.findViewById(R.id.button_guest_user_sign_in).performClick();
        MainActivity start = AppRun.follow(dashboard, MainActivity.class);
        assertEquals("sign_in", start.getIntent().getStringExtra("guest_user_choice"));
        assertTrue(start.findViewById(R.id.editText_login_username).isShown());
    }

    @Test
    public void guestLogsOutToTheStart() {
        DashboardActivity dashboard = asGuest();
        dashboard.findViewById(R.id.ivLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_dialog_exit_yes).performClick();
        MainActivity start = AppRun.follow(dashboard, MainActivity.class);
        assertEquals(null, start.getIntent().getStringExtra("guest_user_choice"));
        assertEquals(null, App.getUserInfo().getCurrentUser());
    }

    private static DashboardActivity asGuest() {
        Activity main = AppRun.follow(AppRun.launch(), MainActivity.class);
        main.findViewById(R.id.main_button_discover).performClick();
        DashboardActivity dashboard = AppRun.follow(main, DashboardActivity.class);
        openDrawer(dashboard);
        return dashboard;
    }

    private static DrawerLayout openDrawer(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.imageView_dashboard_menu_image).performClick();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawerLayout_dashboard_menu);
        // The drawer slides in frame by frame, as the screen is drawn.
        View screen = dashboard.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            screen.draw(canvas);
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        return drawer;
    }

    private static View row(ExpandableListView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView child = menu.getChildAt(i).findViewById(R.id.textView_expandable_sub_menu_text);
            if (child != null && text.contentEquals(child.getText())) {
                return child;
            }
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppRun.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
