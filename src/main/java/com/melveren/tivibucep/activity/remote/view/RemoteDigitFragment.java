/*
 * Shows a numeric keypad and sends each tap to a device as a remote-control command through a
 * RemotePresenter. onCreateView inflates the layout and lets ButterKnife fill the view fields.
 * onViewCreated then registers this fragment as the click listener for the ten digits, OK and
 * back, creates the presenter, and makes the mouse icon turn the host pager to page 0. onClick
 * picks the action, parameter key and parameter value for the tapped view and passes them, with
 * the device's base URL, to the presenter. The device lives in a static field shared by every
 * instance, so newInstance or setDevice must run before the first tap.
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

public class RemoteDigitFragment extends Fragment implements View.OnClickListener {

    //region Views
    @BindView(R.id.imageView_remote_1)
    ImageView remoteDigit1;
    @BindView(R.id.imageView_remote_2)
    ImageView remoteDigit2;
    @BindView(R.id.imageView_remote_3)
    ImageView remoteDigit3;
    @BindView(R.id.imageView_remote_4)
    ImageView remoteDigit4;
    @BindView(R.id.imageView_remote_5)
    ImageView remoteDigit5;
    @BindView(R.id.imageView_remote_6)
    ImageView remoteDigit6;
    @BindView(R.id.imageView_remote_7)
    ImageView remoteDigit7;
    @BindView(R.id.imageView_remote_8)
    ImageView remoteDigit8;
    @BindView(R.id.imageView_remote_9)
    ImageView remoteDigit9;
    @BindView(R.id.imageView_remote_0)
    ImageView remoteDigit0;
    @BindView(R.id.imageView_remote_numeric_back)
    ImageView remoteDigitNumericBack;
    @BindView(R.id.imageView_remote_numeric_ok)
    ImageView remoteDigitNumericOK;
    @BindView(R.id.imageView_remote_mouse)
    ImageView remoteDigitToMouseImage;
    //endregion

    RemotePresenter remotePresenter;

    /**
     * Static, so one device serves every instance of this fragment. newInstance and setDevice both
     * overwrite it, and onClick dereferences it, so a tap while it is still null throws a
     * NullPointerException.
     */
    static Device device;

    /**
     * Fragment constructor
     */
    public RemoteDigitFragment() {
        // Required empty public constructor
    }


    /**
     * Single fragment instance
     *
     * @param sectionNumber section number
     * @return fragment instance of RemoteDigitFragment
     */
    public static RemoteDigitFragment newInstance(int sectionNumber, Device d) {
        // The section number goes into the arguments bundle under "position", which the framework
        // keeps when it re-creates the fragment. The device goes only into the static field, so it
        // also replaces the device for instances that already exist.
        RemoteDigitFragment fragment = new RemoteDigitFragment();
        Bundle args = new Bundle();
        args.putInt("position", sectionNumber);
        fragment.setArguments(args);
        device = d;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_digit, container, false);
        // Must run before onViewCreated, which calls setOnClickListener on these fields; a view
        // missing from the layout makes binding fail here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On click Digit Listener
        remoteDigit1.setOnClickListener(this);
        remoteDigit2.setOnClickListener(this);
        remoteDigit3.setOnClickListener(this);
        remoteDigit4.setOnClickListener(this);
        remoteDigit5.setOnClickListener(this);
        remoteDigit6.setOnClickListener(this);
        remoteDigit7.setOnClickListener(this);
        remoteDigit8.setOnClickListener(this);
        remoteDigit9.setOnClickListener(this);
        remoteDigit0.setOnClickListener(this);
        remoteDigitNumericOK.setOnClickListener(this);
        remoteDigitNumericBack.setOnClickListener(this);

        // A new presenter is made each time the view is created, and every later tap in onClick
        // uses it.
        remotePresenter = new RemotePresenterImpl();

        // Switches the host's pager to position 0. The cast requires the hosting context to be a
        // RemoteActivity; any other host throws a ClassCastException on tap.
        remoteDigitToMouseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RemoteActivity) getContext()).setRemoteViewPagerPosition(0);
            }
        });
    }

    /**
     * Replaces the shared device, so the next tap in any instance is sent to the new device.
     */
    public static void setDevice(Device d) {
        device = d;
    }

    @Override
    public void onClick(View v) {
        // Every branch below sets the same action and parameter key and differs only in the value.
        // A view that matches no branch leaves all three as empty strings, which are still passed
        // to the presenter.
        String action = "";
        String actionParamKey = "";
        String actionParamValue = "";

        // Views are matched by identity against the bound fields. For example, tapping the first
        // digit sends the logical-key action with the value "KEY_REMOTE_1", which is the enum
        // constant's name().
        if (v == remoteDigit1) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_1.name();
        } else if (v == remoteDigit2) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_2.name();
        } else if (v == remoteDigit3) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_3.name();
        } else if (v == remoteDigit4) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_4.name();
        } else if (v == remoteDigit5) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_5.name();
        } else if (v == remoteDigit6) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_6.name();
        } else if (v == remoteDigit7) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_7.name();
        } else if (v == remoteDigit8) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_8.name();
        } else if (v == remoteDigit9) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_9.name();
        } else if (v == remoteDigit0) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_REMOTE_0.name();
        } else if (v == remoteDigitNumericOK) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_OK.name();

        } else if (v == remoteDigitNumericBack) {
            action = RemoteEnums.ActionEnums.ACTION_INVOKE_LOGICAL_KEY.getAction();
            actionParamKey = RemoteEnums.ActionParamKeyEnums.ACTION_INVOKE_LOGICAL_KEY.getActionParamKey();
            actionParamValue = RemoteEnums.ActionParamValueEnums.KEY_BACK.name();
        }
        // The base URL is read from the device's details at tap time, so a device swapped in
        // through setDevice takes effect on the next tap.
        remotePresenter.setData(device.getDetails().getBaseURL(), action, actionParamKey, actionParamValue);
    }
}
