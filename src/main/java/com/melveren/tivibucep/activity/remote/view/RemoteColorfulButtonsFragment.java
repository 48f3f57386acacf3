/*
 * Shows four coloured buttons and sends the matching logical key press to a device through a
 * presenter. newInstance or setDevice stores the device in a static field that every instance of
 * this fragment shares. onCreateView binds the views and creates the presenter. onViewCreated then
 * attaches the click listeners. Each tap builds an action name, a parameter key and a parameter
 * value, and passes them to the presenter together with the device's base URL.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenter;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenterImpl;
import com.melveren.tivibucep.upnp.RemoteEnums;

import org.fourthline.cling.model.meta.Device;

public class RemoteColorfulButtonsFragment extends Fragment implements View.OnClickListener{
    /**
     * Static, so one device serves every instance; whichever call to newInstance or setDevice ran
     * last decides where taps are sent.
     */
    static Device device;
    @BindView(R.id.imageView_remote_colorful_buttons_drag_left)
    ImageView remoteColorfulButtonsDragLeftImage;
    @BindView(R.id.imageView_remote_colorful_red)
    ImageView remoteColorfulRedButton;
    @BindView(R.id.imageView_remote_colorful_green)
    ImageView remoteColorfulGreenButton;
    @BindView(R.id.imageView_remote_colorful_yellow)
    ImageView remoteColorfulYellowButton;
    @BindView(R.id.imageView_remote_colorful_blue)
    ImageView remoteColorfulBlueButton;
    /**
     * Created in onCreateView, so clicks work only after the view has been created.
     */
    RemotePresenter remotePresenter;

    /**
     * pageNumber goes into the arguments under "position", and _device replaces the shared static
     * device, which also affects any instances that already exist.
     */
    public static RemoteColorfulButtonsFragment newInstance(int pageNumber, final Device _device) {
        RemoteColorfulButtonsFragment remoteColorfulButtonsFragment = new RemoteColorfulButtonsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",pageNumber);
        remoteColorfulButtonsFragment.setArguments(bundle);
        device = _device;

        return remoteColorfulButtonsFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_colorful_buttons, container, false);
        // Fills the @BindView fields from the inflated view; the listeners set in onViewCreated
        // depend on these fields being non-null.
        ButterKnife.bind(this, view);
        // Each view creation makes a new presenter.
        remotePresenter = new RemotePresenterImpl();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four colour buttons share this fragment's onClick, which tells them apart by the
        // view instance.
        remoteColorfulRedButton.setOnClickListener(this);
        remoteColorfulGreenButton.setOnClickListener(this);
        remoteColorfulYellowButton.setOnClickListener(this);
        remoteColorfulBlueButton.setOnClickListener(this);

        // Giving the view a listener makes it clickable, so it consumes taps even though the
        // handler does nothing.
        remoteColorfulButtonsDragLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOTHING. JUST TO PREVENT LEAK TO BOTTOM VIEWS
            }
        });
    }
    /**
     * Lets the device be swapped without creating a new fragment; the change applies to every
     * instance.
     */
    public static void setDevice(Device device1) {
        device = device1;
    }
    @Override
    public void onClick(View view) {
        // These stay empty if the tapped view matches none of the buttons, and setData still
        // receives them.
        String action = "";
        String actionParamKey = "";
        String actionParamValue = "";

        // Compares by reference against the bound fields, so only the exact bound views match.
        if(view == remoteColorfulRedButton){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            // name() gives the constant's identifier, so a red tap sends the value "KEY_RED"; the
            // action and key are the same for all four colours.
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_RED.name();
        }

        else if(view == remoteColorfulGreenButton){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_GREEN.name();
        }

        else if(view == remoteColorfulYellowButton){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_YELLOW.name();
        }

        else if(view == remoteColorfulBlueButton){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_BLUE.name();
        }
        // Reads the base URL from the shared device at tap time, so a device set later through
        // setDevice is used without rebinding.
        remotePresenter.setData(device.getDetails().getBaseURL(), action, actionParamKey, actionParamValue);
    }
}
