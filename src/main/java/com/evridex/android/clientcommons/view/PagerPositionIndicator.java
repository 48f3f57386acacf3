/*
 * Shows one ImageView dot per page of an attached pager and marks the current page as selected.
 * attachToPager and attachToMotionPager wrap a pager in a data source. swapDataSource then
 * detaches the old source, attaches the new one and rebuilds the dots from its page count.
 * selectPage moves the selection without rebuilding, and hierarchy callbacks re-read the count so
 * that dots are rebuilt only when it changes.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evridex.webtv.res.Styleable;

public class PagerPositionIndicator extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
	private PagerDataSource dataSource;
	/**
	 * Number of dots currently built; 0 when no data source is attached.
	 */
	private int pageCount = 0;

	/**
	 * Drawable resource for every dot, or -1 to leave dots without an image.
	 */
	private int itemResId;

	public PagerPositionIndicator(Context context, int itemResId) {
		super(context);
		this.itemResId = itemResId;
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public PagerPositionIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public PagerPositionIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	private void updatePageCount() {
		int count = 0;
		if (dataSource != null) {
			count = dataSource.getCount();
		}

		// Rebuilds only when the count differs, so repeated callbacks with the same count change
		// nothing.
		if (pageCount != count) {
			pageCount = count;
			rebuildIndicators();
		}
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);

		TypedArray theme = context.obtainStyledAttributes(attrs, Styleable.PAGER_POSITION_INDICATOR, 0, 0);
		try {
			// A missing attribute yields -1, which rebuildIndicators treats as no image.
			itemResId = theme.getResourceId(0, -1);
		} finally {
			theme.recycle();
		}
	}

	/**
	 * The old source is detached and unlinked before the new one is attached, so only the new
	 * source points at this indicator.
	 */
	private void swapDataSource(PagerDataSource oldDs, PagerDataSource newDs) {
		if (oldDs != null) {
			oldDs.detach();
			oldDs.setIndicator(null);
		}

		dataSource = newDs;
		if (dataSource != null) {
			dataSource.attach();
			dataSource.setIndicator(this);
			pageCount = dataSource.getCount();
		} else {
			pageCount = 0;
		}

		rebuildIndicators();
	}

	private void rebuildIndicators() {
		// Children are removed first, so with no source or zero pages the indicator ends up empty.
		removeAllViews();

		if (pageCount == 0 || dataSource == null) {
			// Nothing to draw...
			return;
		}

		for (int i = 0; i < pageCount; i++) {
			ImageView item = new ImageView(getContext());
			if (itemResId != -1) {
				item.setImageResource(itemResId);
			}
			item.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams container = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// These margins are plain pixels and are not scaled for screen density.
			container.setMargins(5, 2, 5, 2);
			item.setLayoutParams(container);
			addView(item);
		}

		// Re-applies the source's current page, since the new dots start unselected.
		selectPosition(dataSource.getCurrentPosition());
	}

	private void selectPosition(int position) {
		if (pageCount == 0 || getChildCount() == 0) {
			return;
		}

		Logger.debug("Selected: " + position);
		// Clamps into range; example: with 4 pages, 7 selects the last dot and -2 the first.
		position = Math.max(0, Math.min(pageCount - 1, position));
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	public final void selectPage(int page) {
		selectPosition(page);
	}

	public final void attachToPager(CustomPager pager) {
		swapDataSource(dataSource, new CustomPagerDataSource(this, pager));
	}

	public final void attachToMotionPager(MotionCapturingPager pager) {
		swapDataSource(dataSource, new MotionPagerDataSource(this, pager));
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		updatePageCount();
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		updatePageCount();
	}
}
