/*
 * Backs a ViewPager of startup messages, one page per StartupMessage showing its title and
 * description. The list arrives through setData, and until then the pager has no pages. Each
 * page's View is also its key object, which is why isViewFromObject compares by identity.
 */
package com.melveren.tivibucep.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melveren.tivibucep.R;
import com.melveren.tivibucep.retrofit.model.StartupMessage;

import java.util.ArrayList;

public class ViewPagerMainDescAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<StartupMessage> mainDescriptionModels;

    public ViewPagerMainDescAdapter(Context context) {
        this.context = context;
    }

    /**
     * Counts 0 while no data has been set, so instantiateItem is not reached with a null list.
     */
    @Override
    public int getCount() {

        if (mainDescriptionModels == null) {
            return 0;
        }

        return mainDescriptionModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added to the pager by hand below.
        View view = inflater.inflate(R.layout.viewpager_main_desc_text, null);
        TextView viewPagerText = view.findViewById(R.id.viewpager_desc_text);
        TextView viewPagerHeader = view.findViewById(R.id.viewpager_desc_header);
        viewPagerHeader.setText(mainDescriptionModels.get(position).getTitle());
        viewPagerText.setText(mainDescriptionModels.get(position).getDesc());
        ((ViewPager) container).addView(view, 0);

        // The returned page view is also the key later passed to destroyItem and isViewFromObject.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setData(ArrayList<StartupMessage> mainDescriptionModels) {
        this.mainDescriptionModels = mainDescriptionModels;
        notifyDataSetChanged();
    }


}
