/*
 * Shows earlier search terms as a list, one string per row, and opens the search results screen
 * for a term when its row text is tapped. getView reuses rows through a tagged ViewHolder and
 * binds the text and a fresh click listener on every call, while getCount treats a null list as
 * empty.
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

import java.util.List;

public class ListViewOldSearchAdapter extends ArrayAdapter<String> {
    private List<String> oldSearches;
    private LayoutInflater inflater;
    ViewHolder holder;
    Context context;

    public ListViewOldSearchAdapter(Context context, int textViewResourceId, List<String> oldSearches) {
        super(context, textViewResourceId, oldSearches);

        this.context = context;
        this.oldSearches = oldSearches;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder {
        TextView oldSearchName;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are not called for it.
        if (oldSearches == null) return 0;
        else
        return oldSearches.size();
    }

    @Override
    public String getItem(int position) {
        return oldSearches.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row is inflated only when no view is recycled; text and click listener are set every time.
        if (convertView == null) {
            // Inflating against the parent without attaching lets the row root's layout parameters
            // be resolved for the list.
            convertView = inflater.inflate(R.layout.listview_old_searches_item, parent, false);

            holder = new ListViewOldSearchAdapter.ViewHolder();
            holder.oldSearchName = (TextView) convertView.findViewById(R.id.textView_old_search_name);
            convertView.setTag(holder);
        } else {
            holder = (ListViewOldSearchAdapter.ViewHolder) convertView.getTag();
        }

            holder.oldSearchName.setText(oldSearches.get(position));



            // Set on every bind so a recycled row launches the term now at its position, not the
            // one it showed before.
            holder.oldSearchName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), SearchResultActivity.class);
                    // The tapped term is passed under the "search_prefix" extra; the started
                    // activity reads that key.
                    intent.putExtra("search_prefix", oldSearches.get(position));
                    getContext().startActivity(intent);
                }
            });


        return convertView;
    }
}
