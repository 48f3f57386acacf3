/*
 * Shows search suggestions, at most five rows. When there are more than four results, a "..." row
 * is placed at index four, so the list shows four suggestions and then "...". Tapping a row opens
 * SearchResultActivity with a "search_prefix" extra. That extra is the tapped text, or for "..."
 * the text the user typed. For a non-guest user with a stored subscriber record, the chosen text
 * is also put at the front of the saved old-searches list before the activity starts.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.activity.searchresult.view.SearchResultActivity;
import com.melveren.tivibucep.application.App;
import com.melveren.tivibucep.storage.user.SubscriberUserModel;
import com.melveren.tivibucep.storage.user.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class ListViewSearchAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater;
    private List<String> searchResultList;
    /**
     * The text the user typed; it is sent instead of a suggestion when the "..." row is tapped.
     */
    private String searchedText;
    Context context;
    ViewHolder holder = null;

    public ListViewSearchAdapter(Context ctx, int resourceId, String searchedText, List<String> searchResultList) {
        super(ctx, resourceId, searchResultList);
        this.inflater = LayoutInflater.from(ctx);
        this.searchedText = searchedText;
        this.searchResultList = searchResultList;
        if (searchResultList != null) {
            if (searchResultList.size() > 4) {
                // The insert changes the list the caller passed in. Example: seven results become
                // eight entries, with "..." as the fifth.
                this.searchResultList.add(4, "...");
            }
        }
    }

    @Override
    public int getCount() {
        if (searchResultList == null) {
            return 0;
        }
        // Caps the visible rows at five, which is four suggestions plus "..."; with four or fewer
        // results every entry is shown.
        if (searchResultList.size() > 5) {
            return 5;
        } else {
            return searchResultList.size();
        }
    }

    @Override
    public String getItem(int position) {
        return searchResultList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text and click handler are bound on every call, for inflated and recycled rows alike.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_search_item, parent, false);
            holder = new ViewHolder();
            holder.searchedItem = convertView.findViewById(R.id.listView_search_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
            holder.searchedItem.setText(searchResultList.get(position));
            holder.searchedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    String searchText;
                    // "..." stands for all results, so the search runs on the typed text rather
                    // than on a suggestion.
                    if (searchResultList.get(position).equalsIgnoreCase("...")) {
                        intent.putExtra("search_prefix", searchedText);
                        searchText = searchedText;
                    }else{
                        intent.putExtra("search_prefix", searchResultList.get(position));
                        searchText = searchResultList.get(position);
                    }
                    // Guests and users with no stored subscriber record get no history update, but
                    // the activity still starts.
                    if(!App.getIsGuestUser()) {
                        if(UserPreferences.getInstance().readSubscriberUser() != null){
                            SubscriberUserModel subscriberUserModel = UserPreferences.getInstance().readSubscriberUser();
                            List<String> oldSearchesList = new ArrayList<>();
                            if (subscriberUserModel.getOldSearches() != null) {
                                oldSearchesList = subscriberUserModel.getOldSearches();
                                // A text already in the history is moved to the front rather than
                                // added twice, e.g. [a, b, c] with b chosen becomes [b, a, c]; the
                                // contains check is case-sensitive.
                                if (!oldSearchesList.contains(searchText)) {
                                    oldSearchesList.add(0,searchText);
                                } else {
                                    oldSearchesList.remove(searchText);
                                    oldSearchesList.add(0,searchText);
                                }
                            } else {
                                oldSearchesList.add(0,searchText);
                            }
                            subscriberUserModel.setOldSearches(oldSearchesList);
                            // Writing the model back through UserPreferences is what keeps the
                            // reordered history.
                            UserPreferences.getInstance().setSubscriberUser(subscriberUserModel);
                        }
                    }
                    getContext().startActivity(intent);
                }
            });
        return convertView;
    }

    public static class ViewHolder {
        TextView searchedItem;
    }


}
