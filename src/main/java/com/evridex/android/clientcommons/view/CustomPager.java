/*
 * A ViewPager that forwards page-change callbacks to a dispatcher so several listeners can
 * subscribe, refuses direct setOnPageChangeListener calls, and ignores touch while swipeLocked is
 * set. Every constructor installs an InternalPageChangeListener through super, which bypasses the
 * throwing override. The package-visible currentPage and lastScrollPage are reset to 0 whenever an
 * adapter is set.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evridex.webtv.commons.util.ListenerDispatcher;

public class CustomPager extends ViewPager {

	int currentPage = 0;
	int lastScrollPage = 0;
	/**
	 * When true, both touch methods return false, so the pager neither intercepts nor consumes
	 * touches and cannot be swiped.
	 */
	private boolean swipeLocked = false;
	private ListenerDispatcher pageChangeDispatcher = new PageDispatcher(this);

	public CustomPager(Context context) {
		super(context);
		initPageListener();
	}

	public CustomPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPageListener();
	}

	public CustomPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initPageListener();
	}

	private void initPageListener() {
		// Must call super, because this class's own setOnPageChangeListener throws.
		super.setOnPageChangeListener(new InternalPageChangeListener(this));
	}

	/**
	 * Adds to the same dispatcher as addPageChangeListener.
	 */
	public final void addPageListener(PageListener pageListener) {
		pageChangeDispatcher.add(pageListener);
	}

	protected final void removePageListener(PageListenerRemover remover) {
		pageChangeDispatcher.remove(remover);
	}

	public final void addPageChangeListener(PageListener pageListener) {
		pageChangeDispatcher.add(pageListener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return this.swipeLocked ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeLocked ? false : super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		this.lastScrollPage = 0;
		this.currentPage = 0;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		throw new UnsupportedOperationException(
				"Use addPageChangeListener()/removePageChangeListener()");
	}

}
