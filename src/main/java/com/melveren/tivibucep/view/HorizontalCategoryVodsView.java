/*
 * Shows a titled horizontal row of VOD items with a "more" link. The constructor inflates the
 * shared horizontal-category layout into this view and registers an ItemClickListener on the
 * HListView. Clicks on both the more label and the arrow image go to a single MoreClickListener,
 * so either target triggers the same action.
 */
package com.melveren.tivibucep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.tivibucep.R;

import it.sephiroth.android.library.widget.HListView;

public class HorizontalCategoryVodsView extends LinearLayout implements HorizontalSection {
    SectionAdapter contentHolder;

    private TextView titleLabel;
    private HListView itemsList;

    public HorizontalCategoryVodsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.dashboard_item_horizontal_category, this, true);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding(0, 0, 0, 0);

        this.itemsList = (HListView) findViewById(R.id.horlist_items);
        this.itemsList.a(new ItemClickListener(this));

        this.titleLabel = (TextView) findViewById(R.id.lbl_title);

        MoreClickListener    moreClickListener   = new MoreClickListener(this);
        View                 moreLabel           = findViewById(R.id.lbl_more);
        View                 moreArrow           = findViewById(R.id.img_arr_right);

        moreLabel.setOnClickListener(moreClickListener);
        moreArrow.setOnClickListener(moreClickListener);
    }

    /**
     * defStyle is not used. This delegates to the two-argument constructor so inflation and
     * listener setup run exactly once.
     */
    public HorizontalCategoryVodsView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }
}
