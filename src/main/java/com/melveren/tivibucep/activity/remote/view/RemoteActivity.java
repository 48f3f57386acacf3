/*
 * Remote-control screen that finds a set-top device over UPnP and then sends button presses to it.
 * initViews binds the UPnP service, shows a loading indicator and starts a 10-second timer. When
 * the service connects, onServiceConnected registers registryListener, checks the devices already
 * known and starts a search. A device whose manufacturer matches the expected string reaches
 * setDevice, which stores it, sets isDeviceFounded, stops listening, unbinds and fills both view
 * pagers. Until then clicks are ignored, and if the timer fires first the screen returns to the
 * dashboard.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.base.NavigationDrawerMainFragment;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.remote.DeviceDisplay;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenter;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenterImpl;
import com.melveren.tivibucep.adapter.NonSwipeableViewPager;
import com.melveren.tivibucep.adapter.RemoteControlFragmentPagerAdapter;
import com.melveren.tivibucep.adapter.RemoteFragmentPagerAdapter;
import com.melveren.tivibucep.upnp.RemoteEnums;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.android.FixedAndroidLogHandler;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.LocalDevice;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.seamless.util.logging.LoggingUtil;

public class RemoteActivity extends BaseActivity implements RemoteView, View.OnClickListener {
    /**
     * Null until onServiceConnected hands over the binder, and null again after an unexpected
     * disconnect; setDevice and onDestroy check for null before using it.
     */
    private AndroidUpnpService upnpService;
    /**
     * One instance is kept so that removeListener in setDevice or onDestroy removes the same
     * object that onServiceConnected added.
     */
    private BrowseRegistryListener registryListener = new BrowseRegistryListener();
    /**
     * The selected device. It stays null until setDevice accepts one, and onClick and the keyboard
     * dialog send nothing while it is null.
     */
    Device device = null;

    @BindView(R.id.drawerLayout_remote_menu)
    DrawerLayout remoteDrawerLayoutMenu;
    @BindView(R.id.imageView_remote_menu_image)
    ImageView remoteMenuImage;
    @BindView(R.id.viewPager_remote_fragment)
    NonSwipeableViewPager remoteFragmentViewPager;
    @BindView(R.id.viewPager_remote_control)
    ViewPager remoteControlFragmentViewPager;
    /**
     * Both adapters are created only in setDevice, once the device is known.
     */
    RemoteFragmentPagerAdapter fragmentPagerAdapter;
    RemoteControlFragmentPagerAdapter controlFragmentPagerAdapter;
    @BindView(R.id.imageView_remote_top_menu_menu_image)
    ImageView remoteControlMenuImage;
    @BindView(R.id.textView_remote_top_menu_menu_text)
    TextView remoteControlMenuText;
    @BindView(R.id.imageView_remote_top_menu_guide_image)
    ImageView remoteControlGuideImage;
    @BindView(R.id.textView_remote_top_menu_guide_text)
    TextView remoteControlGuideText;
    @BindView(R.id.imageView_remote_top_menu_channels_image)
    ImageView remoteControlChannelsImage;
    @BindView(R.id.textView_remote_top_menu_channels_text)
    TextView remoteControlChannelsText;
    @BindView(R.id.imageView_remote_top_menu_watch_image)
    ImageView remoteControlWatchImage;
    @BindView(R.id.textView_remote_top_menu_watch_text)
    TextView remoteControlWatchText;
    @BindView(R.id.imageView_remote_top_menu_portal_image)
    ImageView remoteControlPortalImage;
    @BindView(R.id.textView_remote_top_menu_portal_text)
    TextView remoteControlPortalText;
    @BindView(R.id.imageView_remote_record_image)
    ImageView remoteControlRecordImage;
    @BindView(R.id.imageView_remote_replay_image)
    ImageView remoteControlReplayImage;
    @BindView(R.id.imageView_remote_info_image)
    ImageView remoteControlInfoImage;
    @BindView(R.id.imageView_remote_search_image)
    ImageView remoteControlSearchImage;
    @BindView(R.id.imageView_remote_power_image)
    ImageView remoteControlShutDownImage;
    @BindView(R.id.imageView_remote_keyboard_image)
    ImageView remoteControlKeyboardImage;
    Fragment menuFragment;
    RemotePresenter remotePresenter;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder returned by AndroidUpnpServiceImpl is the service interface itself, so it
            // is cast directly.
            upnpService = (AndroidUpnpService) iBinder;
            // The listener is added before the existing devices are checked and before the search,
            // so a device found at any point still reaches setDevice.
            upnpService.getRegistry().addListener(registryListener);
            // Devices already in the registry are checked first. The loop stops at the first one
            // whose manufacturer matches, compared case-insensitively.
            for (Device device : upnpService.getRegistry().getDevices()) {
                if (device.getDetails().getManufacturerDetails().getManufacturer().equalsIgnoreCase("Ericsson")) {
                    setDevice(device);
                    break;
                }
            }
            // Starts a network search; devices that answer arrive through registryListener.
            upnpService.getControlPoint().search();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service connection is lost, not after
            // unbindService.
            upnpService = null;
        }
    };
    /**
     * handler and runnable form the device-search timeout. isDeviceFounded becomes true only in
     * setDevice, and the timeout, onDestroy and onRestart all test it.
     */
    Handler handler;
    Runnable runnable;
    boolean isDeviceFounded = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_remote;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected void updateRibbonPlayer() {

    }

    @Override
    protected void initViews() {

        menuFragment = new NavigationDrawerMainFragment();
        // Shadows the field with a typed reference to the same object for setNavigationMenu.
        NavigationDrawerMainFragment menuFragment = (NavigationDrawerMainFragment) this.menuFragment;
        setNavigationMenu(remoteDrawerLayoutMenu, menuFragment);

        remoteMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remoteDrawerLayoutMenu.openDrawer(Gravity.START);
            }
        });
        // Each top-menu item and button is routed to onClick, where the view's identity picks the
        // action.
        remoteControlMenuImage.setOnClickListener(this);
        remoteControlMenuText.setOnClickListener(this);
        remoteControlGuideImage.setOnClickListener(this);
        remoteControlGuideText.setOnClickListener(this);
        remoteControlChannelsImage.setOnClickListener(this);
        remoteControlChannelsText.setOnClickListener(this);
        remoteControlWatchImage.setOnClickListener(this);
        remoteControlWatchText.setOnClickListener(this);
        remoteControlPortalImage.setOnClickListener(this);
        remoteControlPortalText.setOnClickListener(this);
        remoteControlRecordImage.setOnClickListener(this);
        remoteControlReplayImage.setOnClickListener(this);
        remoteControlInfoImage.setOnClickListener(this);
        remoteControlSearchImage.setOnClickListener(this);
        remoteControlShutDownImage.setOnClickListener(this);
        remoteControlKeyboardImage.setOnClickListener(this);

        // permitAll lifts all StrictMode checks for the current thread, here the UI thread, so
        // disk and network access on it are neither reported nor blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The loading indicator stays up until setDevice calls dismissDialog.
        showLoadingProgressOrange();


        remotePresenter = new RemotePresenterImpl();
        // Sends the UPnP library's java.util.logging output to the Android log through
        // FixedAndroidLogHandler.
        LoggingUtil.resetRootHandler(new FixedAndroidLogHandler());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used both here and in unbindService. An unbind must
                // use the same context that bound, so these calls have to stay on the application
                // context together. BIND_AUTO_CREATE starts the service if it is not running.
                getApplicationContext().bindService(new Intent(getContext(), AndroidUpnpServiceImpl.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        });
        // Replaces the listener set to this activity above, so keyboard taps open the text dialog
        // and never reach onClick.
        remoteControlKeyboardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_keyboard);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final EditText editText = dialog.findViewById(R.id.editText_remote_keyboard);
                // One-element arrays let the anonymous listener below assign these values, since
                // captured locals must be effectively final.
                final String[] act = {""};
                final String[] actKey = {""};
                final String[] actValue = {""};
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        // Only the IME search action sends the text; for any other action false is
                        // returned so the default handling applies.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            act[0] = RemoteEnums.ActionEnums.ACTION_PLAIN_TEXT.getAction();
                            actKey[0] = RemoteEnums.ActionParamKeyEnums.ACTION_PLAIN_TEXT.getActionParamKey();
                            actValue[0] = editText.getText().toString();
                            // Without a device the text is dropped, but the dialog still closes.
                            // The model escapes any quotes and backslashes in the text.
                            if (device != null) remotePresenter.setData(device.getDetails().getBaseURL(), act[0], actKey[0], actValue[0]);
                            dialog.dismiss();
                            handled = true;
                        }
                        return handled;
                    }
                });
                // Asks for the soft keyboard to be visible when the dialog window opens.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            }
        });

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread 10 seconds after initViews or onRestart posts it. If no
                // device has been set by then, it shows a message, opens the dashboard and
                // finishes this screen.
                if (!isDeviceFounded) {
                    Toast.makeText(RemoteActivity.this, "Cihaz bulunamadı. Lütfen daha sonra tekrar deneyiniz.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RemoteActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The runnable is already running, so this only clears copies still waiting in
                    // the queue.
                    handler.removeCallbacks(runnable);
                }
            }
        };
        // 10000 ms gives the search 10 seconds before the screen gives up.
        handler.postDelayed(runnable, 10000);

    }

    /**
     * Switches the page of the upper pager, which has no adapter, and so no pages, until setDevice
     * runs.
     */
    public void setRemoteViewPagerPosition(int position) {
        remoteFragmentViewPager.setCurrentItem(position);
    }


    /**
     * Registry callbacks may arrive off the UI thread. Every reported device therefore goes
     * through setDevice1, which posts to the UI thread because setDevice changes views.
     */
    protected class BrowseRegistryListener extends DefaultRegistryListener {

        @Override
        public void remoteDeviceDiscoveryStarted(Registry registry, RemoteDevice device) {
            setDevice1(device);
        }


        @Override
        public void remoteDeviceAdded(Registry registry, final RemoteDevice device) {
            setDevice1(device);
        }

        @Override
        public void localDeviceAdded(Registry registry, LocalDevice device) {
            setDevice1(device);
        }

        /**
         * Every device is handed on; setDevice discards those with another manufacturer.
         */
        void setDevice1(Device device) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceDisplay deviceDisplay = new DeviceDisplay(device);
                    setDevice(deviceDisplay.getDevice());
                }
            });
        }
    }

    /**
     * Called from onServiceConnected and, through setDevice1, for registry events. A matching
     * device that arrives later replaces the stored device and rebuilds the adapters.
     */
    @Override
    public void setDevice(Device device) {
        if (device.getDetails().getManufacturerDetails().getManufacturer().equalsIgnoreCase("Ericsson")) {
            this.device = device;
            isDeviceFounded = true;
            if (upnpService != null) {
                upnpService.getRegistry().removeListener(registryListener);
            }
            // unbindService throws IllegalArgumentException when the connection is no longer
            // bound, for example when a second matching device arrives, so the error is ignored
            // here.
            try {
                getApplicationContext().unbindService(serviceConnection);
            } catch (Exception e) {

            }
            dismissDialog();
            // The adapters are rebuilt and attached before they receive the device.
            fragmentPagerAdapter = new RemoteFragmentPagerAdapter(getSupportFragmentManager());
            remoteFragmentViewPager.setAdapter(fragmentPagerAdapter);
            controlFragmentPagerAdapter = new RemoteControlFragmentPagerAdapter(getSupportFragmentManager());
            remoteControlFragmentViewPager.setAdapter(controlFragmentPagerAdapter);
            fragmentPagerAdapter.setDevice(device);
            controlFragmentPagerAdapter.setDevice(device);
            // Confirms the connection using the device's friendly name.
            Toast.makeText(this, device.getDetails().getFriendlyName() + " adlı cihaza bağlandınız.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a device has been selected.
        if (device != null) {
            // Every view registered with this listener in initViews is matched below, so the empty
            // defaults are only sent for a view not listed here.
            String service = "", key = "", value = "";
            if (v == remoteControlShutDownImage) {
                // Example: the power image sends the logical-key action with its parameter key and
                // the value text KEY_POWER, which the model wraps in escaped quotes.
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_POWER.name();
            } else if (v == remoteControlMenuImage || v == remoteControlMenuText) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_MENU.name();
            } else if (v == remoteControlGuideImage || v == remoteControlGuideText) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_GUIDE.name();
            } else if (v == remoteControlChannelsImage || v == remoteControlChannelsText) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_CHANNELS.name();
            } else if (v == remoteControlWatchImage || v == remoteControlWatchText) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_VOD.name();
            } else if (v == remoteControlPortalImage || v == remoteControlPortalText) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_PORTAL.name();
            } else if (v == remoteControlRecordImage) {
                // Record, replay and search use their own actions and parameter keys instead of
                // the logical-key action.
                service = RemoteEnums.ActionEnums.ACTION_SCHEDULE_RECORDING.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_SCHEDULE_RECORDING.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_RECORD.name();
            } else if (v == remoteControlReplayImage) {
                service = RemoteEnums.ActionEnums.ACTION_START_OVER.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_START_OVER.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_RESTART.name();
            } else if (v == remoteControlInfoImage) {
                service = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_INFO.name();
            } else if (v == remoteControlSearchImage) {
                service = RemoteEnums.ActionEnums.ACTION_SEARCH.getAction();
                key = RemoteEnums.ActionParamKeyEnums.ACTION_SEARCH.getActionParamKey();
                value = RemoteEnums.ActionParamValueEnums.KEY_SEARCH.name();
            }
            // The model posts the message to the device's base URL.
            remotePresenter.setData(device.getDetails().getBaseURL(), service, key, value);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a device was found, setDevice already removed the listener and unbound the service,
        // and a second unbindService here would throw. Cleanup therefore runs only while still
        // searching.
        if (!isDeviceFounded) {
            if (upnpService != null) {
                upnpService.getRegistry().removeListener(registryListener);
            }
            getApplicationContext().unbindService(serviceConnection);
        }
        // Cancels a pending timeout so it cannot open the dashboard after this screen is gone.
        handler.removeCallbacks(runnable);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown only runs while the screen is visible; onRestart posts a fresh full
        // 10-second delay instead of resuming the remaining time.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back on screen while still searching: the timeout runs again.
        if (!isDeviceFounded) {
            handler.postDelayed(runnable, 10000);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and finishes this screen. super.onBackPressed is not
        // called, so the default back behaviour is skipped.
        Intent intent = new Intent(RemoteActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
        return;
    }
}
