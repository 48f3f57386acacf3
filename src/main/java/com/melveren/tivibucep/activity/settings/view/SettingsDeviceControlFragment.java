/*
 * Shows the device list on the settings screen and returns to the main settings fragment when the
 * back image is tapped. onCreateView binds the views and creates the presenter. onViewCreated then
 * builds the first adapter from the equipment list held by App, so the presenter exists before the
 * adapter that receives it. The presenter reports back through the SettingsView callbacks:
 * notifyData installs a fresh adapter, and the loading and dismiss calls go to the host activity.
 * The adapter field has package visibility because SettingsActivity refreshes it on resume.
 */
package com.melveren.tivibucep.activity.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.settings.presenter.SettingsMainPresenter;
import com.melveren.tivibucep.activity.settings.presenter.SettingsMainPresenterImpl;
import com.melveren.tivibucep.adapter.ListViewDeviceListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Equipment;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

public class SettingsDeviceControlFragment extends Fragment implements SettingsView, View.OnClickListener {


    @BindView(R.id.textView_device_control_title)
    TextView deviceControlTitle;
    @BindView(R.id.imageView_settings_device_control_back_image)
    ImageView deviceControlBackImage;
    @BindView(R.id.listView_device_control_device_list)
    ListView deviceControlDeviceList;

    /**
     * notifyData replaces this adapter rather than updating it, and SettingsActivity reads this
     * field in onResume.
     */
    ListViewDeviceListAdapter deviceListAdapter;
    SettingsMainPresenter mainPresenter;

    User user;

    public SettingsDeviceControlFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_device_control, container, false);
        // Binding must happen here, before onViewCreated uses deviceControlDeviceList and
        // deviceControlBackImage.
        ButterKnife.bind(this, view);
        // The presenter receives this fragment as its SettingsView, so it can call notifyData and
        // the progress methods.
        mainPresenter = new SettingsMainPresenterImpl(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first list comes from the equipment info already held by App, not from the
        // presenter.
        deviceListAdapter =
                new ListViewDeviceListAdapter(
                        getContext(),
                        R.layout.listview_device_control_item,
                        App.getEquipmentInfo().getEquipmentList(),
                        mainPresenter);
        deviceControlDeviceList.setAdapter(deviceListAdapter);
        deviceControlBackImage.setOnClickListener(this);
    }

    /**
     * Left empty; this screen reads no preferences.
     */
    @Override
    public void getPreferences() {
    }

    @Override
    public void onClick(View view) {
        // If the arguments carry a "user_prefs" JSON string, it is parsed into user; otherwise
        // user keeps its previous value, which is null on the first click.
        if (getArguments() != null && getArguments().getString("user_prefs") != null)
            user = new Gson().fromJson(getArguments().getString("user_prefs"), User.class);

        // When "is_user_management" is true, the main fragment replaces the content of
        // linearLayout_profile_settings and receives the user back as JSON. A missing key reads as
        // false and takes the else branch.
        if (getArguments() != null && getArguments().getBoolean("is_user_management")) {
            Fragment fragmentChildFAQ = new SettingsMainFragment();
            Bundle bundle = new Bundle();
            // If user is still null, Gson writes it as the string "null".
            bundle.putString("user_prefs", new Gson().toJson(user));
            fragmentChildFAQ.setArguments(bundle);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.linearLayout_profile_settings, fragmentChildFAQ)
                    .commit();
        } else {
            // Without the flag, the main fragment goes back into the container that
            // SettingsActivity filled in initViews, with no arguments.
            Fragment fragmentChildFAQ = new SettingsMainFragment();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.linearLayout_settings_fragment_layout, fragmentChildFAQ)
                    .commit();
        }
    }

    @Override
    public void showLoadingProgressOrange() {
        ((BaseActivity) getContext()).showLoadingProgressOrange();
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity) getContext()).dismissDialog();
    }

    /**
     * Messages from the presenter are dropped and nothing is shown.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void notifyData(List<Equipment> equipmentList) {
        // A new adapter is built on every update instead of changing the old one's data, so the
        // list shows only the latest equipmentList.
        deviceListAdapter = null;
        deviceListAdapter =
                new ListViewDeviceListAdapter(
                        getContext(),
                        R.layout.listview_device_control_item,
                        equipmentList,
                        mainPresenter);
        deviceControlDeviceList.setAdapter(deviceListAdapter);
    }
}
