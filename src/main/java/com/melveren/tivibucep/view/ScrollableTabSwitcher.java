/*
 * Renders a horizontally scrolling strip of text tabs, sized so that a fixed number of them fill
 * the screen width. setTabs copies the TabItem list, inflates one TextView per item and tags it
 * with that item. It attaches a shared TabClickListener to each tab and registers the tab with a
 * SelectionGroup, whose listener is a TabSelectionListener bound to this view. Indices used by
 * getTab and setTabSelected follow the order of the list passed to setTabs.
 */
package com.melveren.tivibucep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evridex.webtv.commons.util.SelectionGroup;
import com.evridex.webtv.commons.util.SelectionListener;
import com.melveren.tivibucep.R;

import java.util.ArrayList;
import java.util.List;

public class ScrollableTabSwitcher extends HorizontalScrollView {
    SelectionGroup selectionGroup = new SelectionGroup();

    private List tabs;
    private DisplayMetrics displayMetrics;
    private LinearLayout tabContainer;
    /**
     * The number of tabs that share the screen width: 3 by default and 4 after useFourVisibleTabs.
     * It affects widths only if set before setTabs.
     */
    private int visibleTabCount = 3;
    private SelectionListener tabClickHandler = new TabSelectionListener(this);

    TabSwitchListener tabSwitchListener;

    public ScrollableTabSwitcher(Context context) {
        super(context);
        init(context);
    }

    public ScrollableTabSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollableTabSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // HorizontalScrollView accepts only one direct child, so existing views are cleared before
        // the LinearLayout container is added as that child.
        removeAllViews();
        setHorizontalScrollBarEnabled(false);

        this.tabContainer = new LinearLayout(context);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        addView(this.tabContainer, containerParams);
    }

    public final TabItem getTab(int index) {
        return (TabItem) this.tabs.get(index);
    }

    public final void useFourVisibleTabs() {
        this.visibleTabCount = 4;
    }

    public final void setTabSelected(int index, boolean isSelected) {
        this.selectionGroup.setSelected(index, isSelected);
    }

    public final void setTabSwitchListener(TabSwitchListener listener) {
        this.tabSwitchListener = listener;
    }

    public final void setTabs(List tabs) {
        // A copy is kept, so later changes to the caller's list do not alter what getTab returns.
        this.tabs = new ArrayList(tabs);

        TabClickListener tabClickListener = new TabClickListener(this);

        for (int i = 0; i < tabs.size(); i++) {
            final TabItem tabItem     = (TabItem) tabs.get(i);
            final int     sectionCount    = tabs.size();

            // Screen metrics are read once, on first use, and reused for later tabs and calls.
            if (this.displayMetrics == null) {
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                this.displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(this.displayMetrics);
            }

            final TextView tab          = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_generic_tab, null);
            final int      visibleTabs  = Math.min(this.visibleTabCount, sectionCount);

            tab.setText(tabItem.getTitle());
            tab.setTag(tabItem);
            // Each tab's width is the screen width divided by min(visibleTabCount, tab count). On
            // a 1080-pixel screen with 3 visible, five tabs get 360 px each and two tabs get 540
            // px each. An empty list never reaches this division.
            tab.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.widthPixels / visibleTabs, FrameLayout.LayoutParams.MATCH_PARENT));

            this.tabContainer.addView(tab);

            tab.setOnClickListener(tabClickListener);

            this.selectionGroup.add(tab);
        }

        this.selectionGroup.setListener(tabClickHandler);
        this.selectionGroup.refresh();
    }
}
