/*
 * A HorizontalScrollView that passes each horizontal scroll offset to a listener and detects the
 * end of scrolling by debouncing. Every scroll change cancels and reposts a ScrollEndRunnable
 * (built with this view) 180 ms later, so it runs only after 180 ms without changes. A layout pass
 * or detaching from the window cancels the pending task.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.evridex.webtv.commons.util.Logger;

public class CustomHorizontalScrollView extends HorizontalScrollView {

	/**
	 * new Handler() binds to the Looper of the thread that creates the view, so the task runs on
	 * that thread.
	 */
	private Handler handler = new Handler();
	private ScrollListener scrollListener;
	private Runnable scrollEndTask = new ScrollEndRunnable(this);

	public CustomHorizontalScrollView(Context context) {
		super(context);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Does nothing when no listener is set.
	 */
	protected final void notifyScrollStopped() {
		if (scrollListener != null) {
			scrollListener.onScrollStopped();
		}
	}

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(scrollEndTask);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// A layout pass cancels any pending end-of-scroll task.
		handler.removeCallbacks(scrollEndTask);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		Logger.debug("Scroll changed: " + l);
		handler.removeCallbacks(scrollEndTask);
		// Example: changes at 0, 50 and 100 ms each reschedule the task, so it fires once, at 280
		// ms.
		handler.postDelayed(scrollEndTask,180);
		if (scrollListener != null) {
			scrollListener.onScrolled(l);
		}
	}

}
