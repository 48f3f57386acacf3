package com.melveren.tivibucep.activity.remote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melveren.tivibucep.AppRun;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.stubs.SetTopBox;

import androidx.test.platform.app.InstrumentationRegistry;

import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    private SetTopBox box;
    /** The search address the build gives the tests (on 127.0.0.1), put back after each test. */
    private final String searchAddress = System.getProperty(ControlPoint.SEARCH_ADDRESS_PROPERTY);

    @Before
    public void setUp() throws Exception {
        box = new SetTopBox(0);
        System.setProperty(ControlPoint.SEARCH_ADDRESS_PROPERTY, box.getSearchAddress());
    }

    @After
    public void tearDown() {
        System.setProperty(ControlPoint.SEARCH_ADDRESS_PROPERTY, searchAddress);
        box.close();
    }

    /**
     * The drawer's remote icon opens the remote, which finds the box on this machine; the box then
     * gets a key, the text typed in the keyboard dialog and the volume of the slider.
     */
    @Test
    public void remoteFindsTheBoxAndSendsKeysTextAndVolume() {
        RemoteActivity remote = openRemote();
        waitFor(remote, () -> remote.device != null);

        remote.findViewById(R.id.imageView_remote_OK).performClick();
        waitFor(remote, () -> box.getMessages().size() == 1);
        assertTrue(box.getMessages().get(0), box.getMessages().get(0).contains("\\\"logicalKey\\\":\\\"KEY_OK\\\""));

        remote.findViewById(R.id.imageView_remote_keyboard_image).performClick();
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.editText_remote_keyboard);
        text.setText("kuzey");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(remote, () -> box.getMessages().size() == 2);
        assertTrue(box.getMessages().get(1), box.getMessages().get(1).contains("\\\"text\\\":\\\"kuzey\\\""));

        View volume = remote.findViewById(R.id.seekBar_volume);
        long now = SystemClock.uptimeMillis();
        float middle = volume.getHeight() / 2f;
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, middle, 0));
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, middle, 0));
        waitFor(remote, () -> box.getMessages().size() == 3);
        List<String> messages = box.getMessages();
        assertTrue(messages.get(2), messages.get(2).contains("\\\"soundLevel\\\":50}"));
        assertEquals(3, messages.size());
    }

    /**
     * With no box answering, the remote goes back to the dashboard after its timeout, which runs
     * again when the user comes back to the remote while it searches.
     */
    @Test
    public void remoteWithoutABoxGoesBackToTheDashboard() throws Exception {
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty(ControlPoint.SEARCH_ADDRESS_PROPERTY, "127.0.0.1:" + silent.getLocalPort());
            RemoteActivity remote = openRemote();
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnStop(remote);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            instrumentation.callActivityOnRestart(remote);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            assertEquals("Cihaz bulunamadı. Lütfen daha sonra tekrar deneyiniz.", ShadowToast.getTextOfLatestToast());
            AppRun.follow(remote, DashboardActivity.class);
        }
    }

    /** Signs in and opens the remote from the drawer, with the UPnP service bound as Android binds it. */
    private static RemoteActivity openRemote() {
        Activity dashboard = AppRun.signIn();
        Application application = RuntimeEnvironment.getApplication();
        AndroidUpnpServiceImpl upnpService = Robolectric.setupService(AndroidUpnpServiceImpl.class);
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, AndroidUpnpServiceImpl.class), upnpService.onBind(new Intent()));
        dashboard.findViewById(R.id.imageView_menu_remote_image).performClick();
        return AppRun.follow(dashboard, RemoteActivity.class);
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRun.idle();
        }
        assertTrue("not reached on " + activity, condition.getAsBoolean());
    }
}
