/*
 * Shows rewind, play/pause, stop and fast-forward buttons and sends each tap to a device as a
 * logical key. As in the colour-button fragment, the device sits in a static field set by
 * newInstance or setDevice and is shared by every instance. onCreateView binds the views, attaches
 * the four button listeners and creates the presenter. The pause button also switches its own icon
 * and tracks that state in a per-instance flag.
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

public class RemoteControlFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared by every instance of this fragment; the last call to newInstance or setDevice picks
     * the target of every tap.
     */
    static Device device;
    @BindView(R.id.imageView_remote_control_drag_right)
    ImageView remoteControlDragRightImage;
    @BindView(R.id.imageView_remote_control_rewind)
    ImageView remoteControlRewindImage;
    @BindView(R.id.imageView_remote_control_pause)
    ImageView remoteControlPauseImage;
    @BindView(R.id.imageView_remote_control_stop)
    ImageView remoteControlStopImage;
    @BindView(R.id.imageView_remote_control_forward)
    ImageView remoteControlForwardImage;
    RemotePresenter remotePresenter;
    /**
     * Kept only in memory and starts as false, so it resets whenever a new fragment instance is
     * created.
     */
    boolean isPaused = false;

    /**
     * Records pageNumber under "position" and replaces the shared device.
     */
    public static RemoteControlFragment newInstance(int pageNumber,final Device _device) {
        RemoteControlFragment remoteControlFragment = new RemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",pageNumber);
        remoteControlFragment.setArguments(bundle);
        device = _device;
        return remoteControlFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_control, container, false);
        // The bind has to come before the setOnClickListener calls below, which use the bound
        // fields.
        ButterKnife.bind(this, view);

        // Here the button listeners are attached in onCreateView, while only the drag image gets
        // its listener in onViewCreated.
        remoteControlRewindImage.setOnClickListener(this);
        remoteControlPauseImage.setOnClickListener(this);
        remoteControlStopImage.setOnClickListener(this);
        remoteControlForwardImage.setOnClickListener(this);

        remotePresenter = new RemotePresenterImpl();
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty handler still makes the view clickable, so it takes the tap.
        remoteControlDragRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NOTHING. JUST TO PREVENT LEAK TO BOTTOM VIEWS
            }
        });
    }
    public static void setDevice(Device device1) {
        device = device1;
    }
    @Override
    public void onClick(View view) {
        // All three remain empty if the view matches none of the buttons, and are then still
        // passed to setData.
        String action = "";
        String actionParamKey = "";
        String actionParamValue = "";

        if(view == remoteControlRewindImage){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REW.name();
        }else if(view == remoteControlPauseImage){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            // The same KEY_PLAY_PAUSE value is sent on every tap; only the icon changes.
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_PLAY_PAUSE.name();

            // Starting from false, the first tap shows remote_pause and sets the flag to true, and
            // the second tap shows remote_play and sets it back to false.
            if(isPaused)
                remoteControlPauseImage.setImageResource(R.mipmap.remote_play);
            else
                remoteControlPauseImage.setImageResource(R.mipmap.remote_pause);

            isPaused = !isPaused;
        }
        else if(view == remoteControlStopImage){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_STOP.name();
        }
        else if(view == remoteControlForwardImage){
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_FF.name();
        }
        // The device's base URL is read at tap time from the static field, so setDevice takes
        // effect on the next tap.
        remotePresenter.setData(device.getDetails().getBaseURL(), action, actionParamKey, actionParamValue);
    }
}
