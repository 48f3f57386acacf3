/*
 * Lists the subscriptions offered at login by their descriptions and, when one is tapped,
 * continues the login for that subscriber. A tap writes the subscriber id into the shared
 * LoginRequestModel, mirrors the choice into the stored subscriber user if one exists, and then
 * passes the request to LoginPresenter.sendLoginData. Giving every position its own view type
 * keeps ListView from handing one position's row to another, so getView fills a row only when it
 * inflates it.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.main.presenter.LoginPresenter;
import com.melveren.tivibucep.retrofit.model.LoginRequestModel;
import com.melveren.tivibucep.retrofit.model.Subscriptions;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import java.util.List;

public class ListViewPackagesAdapter extends ArrayAdapter<Subscriptions> {
    private List<Subscriptions> subscriptions;
    Context context;
    LayoutInflater inflater;
    ViewHolder holder;
    LoginPresenter presenter;
    /**
     * Shared by all rows: each tap overwrites its subscriber id before the request is sent.
     */
    private LoginRequestModel requestModel;

    public ListViewPackagesAdapter(Context context, int textViewResourceId, List<Subscriptions> subscriptions, LoginPresenter presenter, LoginRequestModel requestModel) {
        super(context, textViewResourceId, subscriptions);

        this.subscriptions = subscriptions;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.requestModel = requestModel;
    }

    private static class ViewHolder {
        TextView textView;
    }

    @Override
    public int getCount() {
        if (subscriptions == null) return 0;
        else
            return subscriptions.size();
    }

    @Override
    public Subscriptions getItem(int position) {
        return subscriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return subscriptions.get(position).hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list still reports one; with three
        // subscriptions there are three types.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // One type per position means a recycled view comes back only for the position it was
        // built for.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_packages_list_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.listView_package_name);
            // Text and listener are set only here, on inflation; with a view type per position a
            // recycled row already shows the right subscription.
            holder.textView.setText(subscriptions.get(position).getDesc());

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestModel.setSubscriberId(subscriptions.get(position).getSubscriberId());

                    // The stored subscriber user is updated only when one exists; without one,
                    // only the request model carries the chosen subscriber id.
                    if(UserPreferences.getInstance().readSubscriberUser() != null) {
                        SubscriberUserModel subscriberUser = UserPreferences.getInstance().readSubscriberUser();
                        subscriberUser.setSubscriberId(subscriptions.get(position).getSubscriberId());
                        UserPreferences.getInstance().setSubscriberUser(subscriberUser);
                        // The subscription type is stored as the row's index, e.g. the second row
                        // stores 1.
                        UserPreferences.getInstance().setSubscriptionType(position);
                    }

                    presenter.sendLoginData(requestModel);
                }
            });


        }

        return convertView;
    }
}
