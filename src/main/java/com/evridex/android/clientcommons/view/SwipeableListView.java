/*
 * A list view that installs a ScrollStateListener on itself at construction and can return every
 * visible SwipeableContainer row to its unswiped state.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class SwipeableListView extends ListView {

	private Rect tmpBounds = new Rect();

	public SwipeableListView(Context context) {
		super(context);
		initScrollListener();
	}

	public SwipeableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollListener();
	}

	public SwipeableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollListener();
	}

	private void initScrollListener() {
		// Installed in each constructor; since a ListView holds one scroll listener, a later
		// setOnScrollListener call replaces it.
		setOnScrollListener(new ScrollStateListener(this));
	}

	final void resetSwipeContainers() {
		final int first = getFirstVisiblePosition();
		final int count = getLastVisiblePosition();

		// getLastVisiblePosition is inclusive, hence <=; with positions 5 to 9 visible, children 0
		// to 4 are checked, and rows of other types are skipped.
		for (int i = first; i <= count; i++) {
			// child indexes start at the first visible position
			final View v = getChildAt(i - first);

			if (v instanceof SwipeableContainer) {
				((SwipeableContainer) v).restore();
			}
		}
	}
}
