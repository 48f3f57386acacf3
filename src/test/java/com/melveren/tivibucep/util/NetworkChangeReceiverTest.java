package com.melveren.tivibucep.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.view.SignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

    @Before
    public void setUp() {
        SignIn.clean();
    }

    /** The system's word that the connection is gone reaches the open screen as the network-lost dialog. */
    @Test
    public void lostConnectionShowsTheNetworkDialog() {
        Activity dashboard = AppRun.signIn();
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        dashboard.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("İnternet bağlantınız yok. Lütfen internet bağlantınızı kontrol ediniz.",
                ((TextView) dialog.findViewById(R.id.textView_dialog_exit_text)).getText().toString());
    }
}
