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

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.settings.presenter.SettingsPurchasePresenter;
import com.melveren.tivibucep.activity.settings.presenter.SettingsPurchasePresenterImpl;
import com.melveren.tivibucep.adapter.ListViewPurchaseListAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * Lists this month's purchases under a month row with their total. Back leads to the settings main
 * page, in the settings screen or in the user management flow, depending on the fragment arguments.
 */
public class SettingsPurchaseHistoryFragment extends Fragment implements SettingPurchaseView, View.OnClickListener {

    @BindView(R.id.textView_purchase_history_title)
    TextView purchaseHistoryTitle;
    @BindView(R.id.imageView_settings_purchase_history_back_image)
    ImageView purchaseHistoryBackImage;
    @BindView(R.id.listView_purchase_history_list)
    ListView purchaseHistoryListView;

    public ListViewPurchaseListAdapter purchaseListAdapter;
    SettingsPurchasePresenter purchasePresenter;

    public SettingsPurchaseHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_purchase_history, container, false);
        ButterKnife.bind(this, view);
        purchasePresenter = new SettingsPurchasePresenterImpl(this, getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        purchaseHistoryBackImage.setOnClickListener(this);

        // From the first day of this month at midnight until now.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        monthStart.set(Calendar.MILLISECOND, 0);
        purchasePresenter.getPurchaseHistory(monthStart.getTimeInMillis(), System.currentTimeMillis());
    }

    @Override
    public void setPurchaseList(List<PurchaseModel> purchaseModelList) {
        purchaseListAdapter = new ListViewPurchaseListAdapter(getContext(), R.layout.listview_purchase_list_item, purchaseModelList);
        // The adapter has one view type per row, and a list view refuses an adapter with none.
        if (!purchaseModelList.isEmpty()) {
            purchaseHistoryListView.setAdapter(purchaseListAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        // "is_user_management" picks the container; that flow's settings page gets its user back.
        Fragment settingsMainFragment = new SettingsMainFragment();
        int container = R.id.linearLayout_settings_fragment_layout;
        if (getArguments() != null && getArguments().getBoolean("is_user_management")) {
            Bundle bundle = new Bundle();
            bundle.putString("user_prefs", getArguments().getString("user_prefs"));
            settingsMainFragment.setArguments(bundle);
            container = R.id.linearLayout_profile_settings;
        }
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(container, settingsMainFragment)
                .commit();
    }
}
