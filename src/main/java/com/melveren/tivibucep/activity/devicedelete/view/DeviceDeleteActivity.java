/*
 * Shows the account's equipment in a two-column grid and lets the user delete entries or open
 * device registration. On init it creates the presenter, fills the adapter from the list cached in
 * App, and starts a server reload. The reload's result comes back through setEquipmentList and
 * refreshEquipmentList. The presenter drives this screen only through the DeviceDeleteView
 * methods, and the add button leads to the registration dialog.
 */
package com.melveren.tivibucep.activity.devicedelete.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.devicedelete.presenter.DeviceDeletePresenter;
import com.melveren.tivibucep.activity.devicedelete.presenter.DeviceDeletePresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewDeleteDeviceListAdapter;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.Equipment;

import java.util.List;

public class DeviceDeleteActivity extends BaseActivity implements DeviceDeleteView, View.OnClickListener {


    /**
     * Created in initViews and also shared with the list adapter.
     */
    DeviceDeletePresenter deviceDeletePresenter;
    RecyclerViewDeleteDeviceListAdapter deviceListAdapter;

    /**
     * These fields are left non-private so DeviceDeleteActivity_ViewBinding can assign them, and
     * they stay null until bound.
     */
    @BindView(R.id.recyclerView_device_delete_device_list)
    RecyclerView deviceDeleteDeviceListRecyclerView;
    @BindView(R.id.button_device_delete_add_button)
    Button deviceDeleteAddButton;



    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_device_delete;
    }

    @Override
    protected void initViews() {

        deviceDeletePresenter = new DeviceDeletePresenterImpl(this,this);
        // The adapter below starts from the list already cached in App. A successful reload swaps
        // in the server's list through setEquipmentList and then redraws.
        deviceDeletePresenter.getEquipmentListFromServer();
        deviceListAdapter = new RecyclerViewDeleteDeviceListAdapter(this,deviceDeletePresenter,App.getEquipmentInfo().getEquipmentList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        deviceDeleteDeviceListRecyclerView.setLayoutManager(gridLayoutManager);
        deviceDeleteDeviceListRecyclerView.hasFixedSize();
        deviceDeleteDeviceListRecyclerView.setAdapter(deviceListAdapter);
        deviceDeleteAddButton.setOnClickListener(this);

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    public void showToast(String message) {

        Toast.makeText(DeviceDeleteActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setEquipmentList(List<Equipment> equipmentList) {
        deviceListAdapter.setData(equipmentList);
    }

    @Override
    public void refreshEquipmentList() {
        deviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

        if(v == deviceDeleteAddButton){

            // Passes the user_name extra from the launching intent, or null when the intent
            // carries none.
            if(getIntent().getStringExtra("user_name") != null)
                showDeviceRegisterDialog(getIntent().getStringExtra("user_name"));
            else
                showDeviceRegisterDialog(null);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws rows from the adapter's current data when the screen comes back into view; no
        // server call is made here.
        deviceListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void updateRibbonPlayer() {

    }
}
