/*
 * Shows the profile-selection screen as a single-column list whose adapter is handed the
 * presenter, so taps on profiles reach it. The presenter gets this activity as its view and calls
 * back here to show toasts or to open the dashboard. Pressing back leaves for the main screen in a
 * fresh task.
 */
package com.melveren.tivibucep.activity.profileselect.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.base.BaseActivity;
import com.melveren.tivibucep.activity.dashboard.view.DashboardActivity;
import com.melveren.tivibucep.activity.main.view.MainActivity;
import com.melveren.tivibucep.activity.profileselect.presenter.ProfileSelectPresenter;
import com.melveren.tivibucep.activity.profileselect.presenter.ProfileSelectPresenterImpl;
import com.melveren.tivibucep.adapter.RecyclerViewSelectProfileListAdapter;

public class ProfileSelectActivity extends BaseActivity implements ProfileSelectView {

    ProfileSelectPresenter profileSelectPresenter;

    @BindView(R.id.recyclerView_profile_select_profile_list)
    RecyclerView profileSelectProfileListRecyclerView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_profile_select;
    }

    @Override
    protected void initViews() {
        Log.d("ewqrewq", "profile select activity");
        // The presenter has to exist before the adapter, which is built with it; the cast relies
        // on the presenter being the concrete class created on this line.
        profileSelectPresenter = new ProfileSelectPresenterImpl(this);
        RecyclerViewSelectProfileListAdapter recyclerViewSelectProfileListAdapter = new RecyclerViewSelectProfileListAdapter(this, (ProfileSelectPresenterImpl) profileSelectPresenter);
        // A span count of 1 lays the items out in one vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        profileSelectProfileListRecyclerView.setLayoutManager(gridLayoutManager);
        profileSelectProfileListRecyclerView.setAdapter(recyclerViewSelectProfileListAdapter);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startDashboardActivity() {

        Intent intentToDashboardActivity = new Intent(this, DashboardActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so back from the
        // dashboard cannot return here; finish() then ends this activity before dismissDialog()
        // closes any progress dialog.
        intentToDashboardActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentToDashboardActivity);
        finish();
        dismissDialog();

    }

    @Override
    public void updateRibbonPlayer() {

    }

    @Override
    protected void updateUserPreferences() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Once super has finished this activity, a new task rooted at MainActivity replaces the
        // back stack.
        Intent polling = new Intent(getContext(), MainActivity.class);
        polling.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(polling);
    }
}
