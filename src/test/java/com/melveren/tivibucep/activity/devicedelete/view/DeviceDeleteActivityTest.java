package com.melveren.tivibucep.activity.devicedelete.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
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
public class DeviceDeleteActivityTest {

    /**
     * A login whose device list is full opens the device list; deleting one and adding this device
     * lets the login go on, after the user confirms this device as the one OTT device.
     */
    @Before
    @After
    public void clean() {
        SignIn.clean();
    }

    @Test
    public void deletingADeviceLetsTheLoginGoOn() {
        MainActivity main = SignIn.loginPage();
        SignIn.logIn(main, "5329998877", "parola2");
        DeviceDeleteActivity devices = AppRun.follow(main, DeviceDeleteActivity.class);
        RecyclerView list = devices.findViewById(R.id.recyclerView_device_delete_device_list);
        SignIn.until("two devices", () -> list.getChildCount() == 2);
        View old = list.getChildAt(1);
        assertEquals("Eski Telefon", ((TextView) old.findViewById(R.id.textView_device_delete_device_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imageView_device_delete_image).getVisibility());

        old.findViewById(R.id.imageView_device_delete_image).performClick();
        SignIn.dialogWith(R.id.button_dialog_delete_yes).findViewById(R.id.button_dialog_delete_yes).performClick();
        SignIn.until("one device left", () -> list.getChildCount() == 1);

        devices.findViewById(R.id.button_device_delete_add_button).performClick();
        Dialog ott = SignIn.dialogWith(R.id.textView_dialog_exit_text);
        assertEquals("Aktif kullanıcı kotası aşıldı.\nSon giriş yapılan cihazdan çıkış yapılıp bu cihaz için giriş yapılacak.\nOnaylıyor musunuz?",
                SignIn.text(ott, R.id.textView_dialog_exit_text));
        assertEquals(0, SignIn.subscriber("S2002").getAsJsonArray("subscriberPreferences").size());
        ott.findViewById(R.id.button_dialog_exit_yes).performClick();
        AppRun.follow(devices, DashboardActivity.class);

        JsonArray equipment = SignIn.subscriber("S2002").getAsJsonArray("equipment");
        assertEquals(2, equipment.size());
        assertEquals("robolectric-device-1", equipment.get(1).getAsJsonObject().getAsJsonObject("ownIdentifierId")
                .get("equipmentOwnIdentifier").getAsString());
        assertEquals(equipment.get(1).getAsJsonObject().get("equipmentAddedTime").getAsLong(),
                App.getUserInfo().getCurrentEquipment().getEquipmentAddedTime().longValue());
        // S2002 may not rent: the rentals' service-not-activated turns purchasing off.
        assertFalse(App.getUserInfo().getCurrentUser().getPurchaseActive());
    }
}
