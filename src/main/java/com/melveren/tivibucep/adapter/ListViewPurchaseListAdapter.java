/*
 * Shows purchase records in a ListView, one row per PurchaseModel, each with a detail text and a
 * price. A record with a null month is a single purchase. Its row shows the date, the movie name
 * and the first name of the matching user from the app's user list. A record with a month is a
 * monthly header row: it gets its own background colour and shows the month as its text. Each
 * position is its own view type, so a recycled row is only reused for the same position, which is
 * why rows are filled only when first inflated.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.settings.view.PurchaseModel;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.retrofit.model.User;

import java.util.List;

public class ListViewPurchaseListAdapter extends ArrayAdapter<PurchaseModel> {
    Context context;
    private List<PurchaseModel> purchases;
    private LayoutInflater inflater;
    ViewHolder holder;

    public ListViewPurchaseListAdapter(Context ctx, int resourceId, List<PurchaseModel> purchases) {
        super(ctx, resourceId, purchases);
        this.context = ctx;
        this.purchases = purchases;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row keeps the ListView from recycling a row across positions; getView
        // relies on this because it binds data only when it creates a new view.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_purchase_list_item, null);

            holder = new ViewHolder();
            holder.background = convertView.findViewById(R.id.constraintLayout_purchase_list_background);
            holder.detailText = convertView.findViewById(R.id.textView_purchase_list_text);
            holder.priceText = convertView.findViewById(R.id.textView_purchase_list_price);
            // A null month marks a single purchase; any non-null month, even an empty one, makes a
            // header row.
            if (this.purchases.get(position).getMonth() == null){
                String username = "";
                List<User> userList = App.getGeneralInfo().getUserList();
                for (User user : userList) {
                    // The purchase's user name is matched against each user ID, ignoring case, and
                    // the first match wins. With no match the name part stays empty, e.g. "date -
                    // movie - ".
                    if (user.getUserId().equalsIgnoreCase(this.purchases.get(position).getUserName())){
                        username = user.getFirstName();
                        break;
                    }
                }
                holder.detailText.setText(String.format("%s - %s - %s",this.purchases.get(position).getDate(), this.purchases.get(position).getMovieName(),username));
            }else{
                holder.background.setBackgroundColor(convertView.getResources().getColor(R.color.program_detail_button_color));
                holder.detailText.setText(this.purchases.get(position).getMonth());
            }
            holder.priceText.setText(purchases.get(position).getPrice());

        }
        return convertView;
    }

    @Override
    public int getCount() {
        if(this.purchases == null){
            return 0;
        }
        return purchases.size();
    }

    public PurchaseModel getItem(int position) {
        return purchases.get(position);
    }

    public long getItemId(int position) {
        // The row ID is the model's hashCode, so it is only as stable and distinct as that method
        // makes it.
        return purchases.get(position).hashCode();
    }

    public void setPurchasesData(List<PurchaseModel> purchasesData) {
        // Replacing the list changes what getCount and getItem report; notifyDataSetChanged makes
        // the ListView ask for its rows again.
        this.purchases = purchasesData;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ConstraintLayout background;
        TextView detailText;
        TextView priceText;
    }
}
