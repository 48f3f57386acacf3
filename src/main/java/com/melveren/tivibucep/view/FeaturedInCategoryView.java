/*
 * Builds a horizontal dashboard row by inflating the shared horizontal-category layout into this
 * LinearLayout and keeping references to its title view and HListView. The three-argument
 * constructor ignores defStyle and delegates to the two-argument one.
 */
package com.melveren.tivibucep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melveren.tivibucep.R;

import it.sephiroth.android.library.widget.HListView;

public class FeaturedInCategoryView extends LinearLayout implements HorizontalSection {
    private View titleLabel;
    private HListView itemsList;

    public FeaturedInCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.dashboard_item_horizontal_category, this, true);

        // Replaces any layout params from XML with wrap-content in both directions and clears the
        // padding, so the row sizes to its inflated content.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setPadding(0, 0, 0, 0);

        this.titleLabel = findViewById(R.id.lbl_title);
        this.itemsList = (HListView) findViewById(R.id.horlist_items);
    }

    public FeaturedInCategoryView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }
}
