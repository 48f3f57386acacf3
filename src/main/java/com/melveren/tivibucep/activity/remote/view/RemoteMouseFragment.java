/*
 * Shows the remote's navigation and volume pad and turns taps and volume-bar releases into
 * commands sent through a RemotePresenter. onCreateView inflates the layout, binds the view fields
 * with ButterKnife and creates the presenter. onViewCreated then registers this fragment as the
 * click listener for the channel, back, exit, OK, arrow and volume icons, makes the digit icon
 * turn the host pager to page 1, and listens to the vertical volume bar. Every command goes to the
 * base URL of a device held in a static field shared by all instances, which newInstance or
 * setDevice must set before the first tap.
 */
package com.melveren.tivibucep.activity.remote.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenter;
import com.melveren.tivibucep.activity.remote.presenter.RemotePresenterImpl;
import com.melveren.tivibucep.upnp.RemoteEnums;
import com.melveren.tivibucep.util.VerticalSeekBar;

import org.fourthline.cling.model.meta.Device;

/**
 * Fragment of Remote Mouse
 */
public class RemoteMouseFragment extends Fragment implements View.OnClickListener {


    //region Views
    @BindView(R.id.imageView_remote_p_plus)
    ImageView remoteMousePPlusImage;
    @BindView(R.id.imageView_remote_p_minus)
    ImageView remoteMousePMinus;
    @BindView(R.id.imageView_remote_recall)
    ImageView remoteMouseBack;
    @BindView(R.id.imageView_remote_cross)
    ImageView remoteMouseCross;
    @BindView(R.id.imageView_remote_OK)
    ImageView remoteMouseOK;
    @BindView(R.id.imageView_remote_right)
    ImageView remoteMouseRight;
    @BindView(R.id.imageView_remote_left)
    ImageView remoteMouseLeft;
    @BindView(R.id.imageView_remote_top)
    ImageView remoteMouseTop;
    @BindView(R.id.imageView_remote_bottom)
    ImageView remoteMouseBottom;
    @BindView(R.id.imageView_volume_image)
    ImageView remoteVolumeImage;
    @BindView(R.id.imageView_remote_digit)
    ImageView remoteMouseToDigitImage;
    @BindView(R.id.seekBar_volume)
    VerticalSeekBar remoteVolumeSeekBar;
    //endregion

    boolean isMuted = false;
    /**
     * Holds the progress value stored each time the user releases the volume bar.
     */
    int lastProgress = 0;

    RemotePresenter remotePresenter;

    /**
     * Static and shared by every instance; newInstance and setDevice overwrite it, and both
     * command paths dereference it, so it must be set before any tap or bar release.
     */
    static Device device;

    /**
     * Fragment constructor
     */
    public RemoteMouseFragment() {
        // Required empty public constructor
    }

    /**
     * Single fragment instance
     *
     * @param sectionNumber section number
     * @return fragment instance of RemoteMouseFragment
     */
    public static RemoteMouseFragment newInstance(int sectionNumber, Device d) {
        // The section number is kept in the arguments under "position", while the device only
        // replaces the static field for all instances.
        RemoteMouseFragment fragment = new RemoteMouseFragment();
        Bundle args = new Bundle();
        args.putInt("position", sectionNumber);
        fragment.setArguments(args);
        device = d;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_mouse, container, false);
        // Binding must come before onViewCreated, which attaches listeners to these fields.
        ButterKnife.bind(this, view);

        // Created here, before onViewCreated registers the listeners that use it.
        remotePresenter = new RemotePresenterImpl();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On click Mouse Listener
        remoteMousePPlusImage.setOnClickListener(this);
        remoteMousePMinus.setOnClickListener(this);
        remoteMouseBack.setOnClickListener(this);
        remoteMouseCross.setOnClickListener(this);
        remoteMouseOK.setOnClickListener(this);
        remoteMouseRight.setOnClickListener(this);
        remoteMouseLeft.setOnClickListener(this);
        remoteMouseTop.setOnClickListener(this);
        remoteMouseBottom.setOnClickListener(this);
        remoteVolumeImage.setOnClickListener(this);

        // Switches the host pager to position 1. The cast requires the context to be a
        // RemoteActivity.
        remoteMouseToDigitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RemoteActivity) getContext()).setRemoteViewPagerPosition(1);
            }
        });

        // Only onStopTrackingTouch does any work, so a drag sends a single set-volume command when
        // the bar is released instead of one per progress step.
        remoteVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                String action;
                String actionParamKey;
                String actionParamValue;

                // The value is the bar's progress as a decimal string; for example, a release at
                // 35 sends "35" as the set-volume parameter.
                lastProgress = seekBar.getProgress();
                action = RemoteEnums.ActionEnums.ACTION_SET_VOLUME.getAction();
                actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_SET_VOLUME.getActionParamKey();
                actionParamValue = String.valueOf(seekBar.getProgress());

                remotePresenter.setData(device.getDetails().getBaseURL(), action, actionParamKey, actionParamValue);

                // The speaker icon follows the released level: 0 shows the mute-on image, and any
                // other level shows the mute-off image.
                if (seekBar.getProgress() == 0) {
                    remoteVolumeImage.setImageResource(R.mipmap.remote_mute_on);
                } else {
                    remoteVolumeImage.setImageResource(R.mipmap.remote_mute_off);
                }
            }
        });
    }

    public static void setDevice(Device d) {
        device = d;
    }

    /**
     * Each branch picks the action, parameter key and value for the tapped icon. Every icon except
     * the volume icon uses the logical-key action, and a view that matches no branch sends empty
     * strings.
     */
    @Override
    public void onClick(View v) {
        String action = "";
        String actionParamKey = "";
        String actionParamValue = "";

        // P+ and P- map to KEY_CHANNEL_UP and KEY_CHANNEL_DOWN, each sent as the constant's
        // name().
        if (v == remoteMousePPlusImage) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_CHANNEL_UP.name();
        } else if (v == remoteMousePMinus) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_CHANNEL_DOWN.name();
        } else if (v == remoteMouseBack) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_BACK.name();
        } else if (v == remoteMouseCross) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_EXIT.name();

        } else if (v == remoteMouseOK) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_OK.name();
        } else if (v == remoteMouseRight) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_RIGHT.name();
        } else if (v == remoteMouseLeft) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_LEFT.name();
        } else if (v == remoteMouseTop) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_UP.name();
        } else if (v == remoteMouseBottom) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_DOWN.name();
        } else if (v == remoteVolumeImage) {
            action = RemoteEnums.ActionEnums.ACTION_SET_VOLUME.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_SET_VOLUME.getActionParamKey();
            // When muted, it shows the mute-off image and sends KEY_VOLUME_UP. Otherwise it moves
            // the bar to 0, shows the mute-on image and sends KEY_VOLUME_MUTE.
            if (isMuted) {
                remoteVolumeImage.setImageResource(R.mipmap.remote_mute_off);
                actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_VOLUME_UP.name();
            } else {
                remoteVolumeSeekBar.setProgress(0);
                remoteVolumeImage.setImageResource(R.mipmap.remote_mute_on);
                actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_VOLUME_MUTE.name();
            }
            // Flipped after the branch, so starting from false the first tap mutes and the second
            // sends volume-up.
            isMuted = !isMuted;
        }

        // Reached for every registered icon, so a tap while the static device is null throws here.
        remotePresenter.setData(device.getDetails().getBaseURL(), action, actionParamKey, actionParamValue);
    }
}
