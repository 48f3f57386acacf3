/*
 * Lets the last child of this layout be dragged sideways between a resting left position and a
 * swiped position near the right edge, uncovering the children beneath it. During a drag,
 * onInterceptTouchEvent and onTouchEvent move the child directly through a_2.a. On release, a
 * velocity check or settle() picks a target and hands a start, distance and duration to the ab
 * field. computeScroll then copies that field's values onto the child on each frame. pendingAction
 * holds the target of the running animation, finishSwipe turns it into snapState, and onLayout
 * places the child from snapState, so the rest position survives layout passes.
 */
package com.evridex.android.clientcommons.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.a.a.a_2;
import com.evridex.webtv.commons.log.Logger;
import it.sephiroth.android.library.widget.ab;

public class SwipeableContainer extends RelativeLayout {

	/** No snap pending. */
	private static final int SNAP_NONE = 0;
	/** Snapping back to the leading edge. */
	private static final int SNAP_START = 1;
	/** Snapping to the swiped position at the trailing edge. */
	private static final int SNAP_END = 2;

	/**
	 * Replaced in init by the platform's scaled touch slop; a horizontal move must exceed this
	 * many pixels before a drag starts.
	 */
	private float touchSlop = 10;

	/**
	 * Pointer being tracked, or -1 when no gesture is in progress; onTouchEvent looks up its index
	 * on every move.
	 */
	private int activePointerId;
	private VelocityTracker velocityTracker;
	/**
	 * X of the last processed touch point; onTouchEvent measures each move from it and moves it
	 * forward only while dragging.
	 */
	private int lastX;

	/**
	 * 1 while the child rests at the swiped position, 0 while it rests at the
	 * leading edge.
	 */
	private int snapState = SNAP_NONE;

	/** How far, in pixels, the child may be dragged past either bound. */
	private int edgeSlop = 30;

	/**
	 * Set from ViewConfiguration in init; on release, a speed above this counts as a fling, and
	 * ten times it switches from scroller.a to a direct snap.
	 */
	private int minFlingVelocity;

	/** Left position of the child when it is not swiped. */
	private int leftBound = 0;

	/**
	 * Pixels left uncovered at the right when the child is swiped, used unless usesRatio is set.
	 */
	private int rightInset = 0;
	/**
	 * Filled with the default display's metrics in init and used only to turn dp into pixels.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Starts at 100, but init replaces it with the scaled maximum fling velocity; it caps the
	 * speed computed on release.
	 */
	private float maxFlingVelocityOverride = 100.0F;
	/**
	 * Target of the animation in progress, one of the SNAP constants; finishSwipe turns it into
	 * snapState and clears it.
	 */
	private int pendingAction = SNAP_NONE;
	private ab scroller;
	/**
	 * Set when settle() runs while scroller.a() returns false, so computeScroll can run settle
	 * later.
	 */
	private boolean settlePending;
	/**
	 * When true, getSwipeWidth uses offsetRatio instead of rightInset; both inset setters clear
	 * it.
	 */
	private boolean usesRatio = false;
	/**
	 * True once a horizontal move has passed touchSlop in the current gesture.
	 */
	private boolean dragging;
	private float offsetRatio;

	public SwipeableContainer(Context context) {
		super(context);
		init(context);
	}

	public SwipeableContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SwipeableContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * All three constructors call this, so every instance reads slop and fling limits for the
	 * current screen density.
	 */
	private void init(Context context) {
		scroller = new ab(context);
		ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
		touchSlop = viewConfiguration.getScaledTouchSlop();
		minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
		maxFlingVelocityOverride = viewConfiguration.getScaledMaximumFlingVelocity();
		final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
	}

	/**
	 * Computes the duration of the fling or swipe
	 * 
	 * @param duration
	 *            The x distance to be moved
	 * @return animation duration
	 */
	private int computeDuration(int duration) {
		int maxWidth = getSwipeWidth();
		int absDeltaX = Math.abs(duration);
		// Duration grows linearly from 200 ms for no movement to 800 ms for the whole range
		// between leftBound and the swipe width. With a swipe width of 320 and leftBound 0, a 160
		// px move gives 160/320*3+1 = 2.5, so 500 ms. Only the size of the move counts, not its
		// direction.
		float normalizedDuration = ((float) absDeltaX) / (maxWidth - leftBound) * 3 + 1f;
		return (int) (normalizedDuration * 200);
	}

	/**
	 * Returns the width of the view that should be revealed when this view is
	 * swiped off the edge.
	 * 
	 * @return the current swipe width.
	 */
	private int getSwipeWidth() {
		// With usesRatio, a 400 px container and offsetRatio 0.25 give 300; otherwise, a 400 px
		// container with rightInset 80 gives 320. The result is the child's left edge when swiped
		// and the upper drag limit.
		if (usesRatio) {
			return (int) ((getWidth() * (1 - offsetRatio)));
		} else {
			return getWidth() - rightInset;
		}
	}

	/**
	 * Finalize swipe state.
	 */
	private void finishSwipe() {
		// A finished SNAP_START marks the child as resting at the leading edge, and SNAP_END marks
		// it as resting swiped. requestLayout lets onLayout place the child from the new
		// snapState. With pendingAction at SNAP_NONE, as on most computeScroll calls, only the
		// clear below takes effect.
		if (getSwipeChild() != null) {
			if (pendingAction == SNAP_START) {
				snapState = SNAP_NONE;

				requestLayout();
			} else if (pendingAction == SNAP_END) {
				snapState = SNAP_START;

				requestLayout();
			}
		}

		pendingAction = SNAP_NONE;
	}

	/**
	 * Make sure that there is a VelocityTracker.
	 */
	private void ensureVelocityTracker() {
		// Created lazily; the end of a drag recycles it and sets it back to null, so the next
		// gesture obtains a new one.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	private void resetTouch() {
		activePointerId = -1;
		dragging = false;
		// Every end of touch goes through settle, which either sends the child toward a rest
		// position or defers that to computeScroll.
		settle();
	}

	/**
	 * Figure out whether to end up in a swiped or closed state.
	 */
	private void settle() {
		// While scroller.a() returns false, settling is deferred to computeScroll through
		// settlePending.
		if (scroller.a()) {
			final View child = getSwipeChild();

			if (child != null) {
				final float x = a_2.a(child);
				// The midpoint of the drag range decides the side. leftBound 0 and swipe width 320
				// give 160, so a child at x 100 goes back to the start and one at 200 goes to the
				// swiped end.
				final float mid = leftBound + (getSwipeWidth() - leftBound) / 2;

				if (x <= mid) {
					animateToStart();
				} else {
					animateToEnd();
				}
			}
		} else {
			settlePending = true;
		}
	}

	private void animateToStart() {
		// pendingAction is set even without a child; finishSwipe then just clears it.
		pendingAction = SNAP_START;
		final View child = getSwipeChild();

		if (child != null) {
			scroller.f();
			final int startX = (int) a_2.a(child);
			final int endX = leftBound;
			final int dx = endX - startX;
			final int duration = computeDuration(dx);

			// scroller.f() is called before the new start, distance and duration are loaded. The
			// invalidate then causes a redraw, and drawing calls computeScroll, which moves the
			// child.
			scroller.a(startX, dx, duration);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private void animateToEnd() {
		pendingAction = SNAP_END;
		final View child = getSwipeChild();

		if (child != null) {
			scroller.f();
			final int startX = (int) a_2.a(child);
			// Same as animateToStart, but the target is the swipe width, so dx is positive while
			// the child is left of it.
			final int endX = getSwipeWidth();
			final int dx = endX - startX;
			final int duration = computeDuration(dx);

			scroller.a(startX, dx, duration);
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * @return the child that should be swiped.
	 */
	private View getSwipeChild() {
		// Null when empty, and every caller checks for that; the last child is drawn on top, which
		// is why it is the one moved.
		if (getChildCount() == 0) {
			return null;
		}

		// Swipe the last child
		return getChildAt(getChildCount() - 1);
	}

	/**
	 * Restore this element to showing its default UI.
	 */
	public final void restore() {
		// Acts only when snapState shows the child resting swiped, and animates back rather than
		// jumping.
		if (snapState != SNAP_NONE) {
			animateToStart();
		}
	}

	public final void setRightInsetDp(final float insetDp) {
		// Converted with the metrics from init, e.g. 40 dp at density 2.0 is 80 px. No layout is
		// requested here, so the new inset applies from the next layout or drag.
		rightInset = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, insetDp, displayMetrics));
		usesRatio = false;
	}

	public final void setRightInsetPx(int insetPx) {
		rightInset = insetPx;
		usesRatio = false;
	}

	public final void cancelSwipe() {
		// Jumps to the leading edge without animation: scroller.f() is called, then finishSwipe
		// with SNAP_START sets snapState to SNAP_NONE and requests layout. Nothing happens when
		// the child already rests at the start with nothing pending.
		if ((snapState != SNAP_NONE || pendingAction != SNAP_NONE) && getSwipeChild() != null) {
			scroller.f();
			pendingAction = SNAP_START;

			finishSwipe();
		}
	}

	@Override
	public void computeScroll() {
		// Runs on every draw. While scroller.e() returns true, its b() and c() values are written
		// to the child only when they differ from the current ones, and another frame is
		// requested.
		if (scroller.e()) {
			final View child = getSwipeChild();

			if (child != null) {
				final int oldX = (int) a_2.a(child);
				// The y value is read through com.a.a.a.a when its flag is set and from getY()
				// otherwise; the write below makes the same choice.
				final int oldY = (int) (com.a.a.a.a.a ? com.a.a.a.a.a(child).b() : child.getY());
				final int x = scroller.b();
				final int y = scroller.c();
				if (oldX != x || oldY != y) {
					a_2.a(child, x);
					if (com.a.a.a.a.a) {
						com.a.a.a.a.a(child).b(y);
					} else {
						child.setY(y);
					}
				}

				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else if (settlePending) {
			settle();
			settlePending = false;
		} else {
			finishSwipe();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;

		switch (MotionEventCompat.getActionMasked(event)) {
		case MotionEvent.ACTION_DOWN:
			// Only the first pointer is tracked; later pointers do not change activePointerId.
			activePointerId = event.getPointerId(0);
			int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
			lastX = (int) MotionEventCompat.getX(event, pointerIndex);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// have started to scroll
				intercept = true;
				break;
			}

			if (activePointerId == -1) {
				break;
			}

			int pointerIndexMove = event.findPointerIndex(activePointerId);
			if (pointerIndexMove == -1) {
				break;
			}

			int candidateX = (int) event.getX(pointerIndexMove);
			int dx = candidateX - lastX;

			// Only horizontal distance is checked, so vertical scrolls still reach children and a
			// scrolling parent. Past the slop, the gesture is taken from the children and lastX
			// moves to the crossing point, so onTouchEvent measures from there. The parent is also
			// stopped from intercepting.
			if (Math.abs(dx) > touchSlop) {
				dragging = true;
				intercept = true;
				lastX = candidateX;
				ensureVelocityTracker();
				velocityTracker.addMovement(event);
				// if there's a parent, always make sure they don't try to
				// start moving
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			dragging = false;
			activePointerId = -1;
			break;
		default:
			// Other actions, such as extra pointers going down, keep whatever was already decided.
			intercept = dragging;
			break;
		}

		return intercept;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		final View child = getSwipeChild();
		if (child != null) {
			child.clearAnimation();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				a_2.a(child, 0F);
			}

			// The rest position comes only from snapState, so each layout pass puts the child back
			// at leftBound or at the swipe width. With SNAP_START and a swipe width of 320, the
			// child spans 320 to 320 plus its measured width, at top 0.
			final int childLeft = snapState == SNAP_START ? getSwipeWidth() : leftBound;

			child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), 0 + child.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		View child = getSwipeChild();
		if (child != null) {
			// The last child is remeasured to exactly the container's size, so at leftBound it
			// covers the other children, and onLayout uses this size.
			final int measureHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

			final int measureWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);

			child.measure(measureWidth, measureHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;

		ensureVelocityTracker();
		// Every event, including the first, goes into the tracker, so the release velocity covers
		// the whole drag.
		velocityTracker.addMovement(event);

		switch (MotionEventCompat.getActionMasked(event)) {
		case MotionEvent.ACTION_DOWN:
			// Returning false here means this view gets no more of the gesture; in every other
			// case the method returns true.
			if (getChildCount() == 0) {
				return handled;
			}

			// If scroller.a() returns false at touch-down, the gesture counts as a drag at once,
			// skipping the slop, and scroller.f() is called so the child follows the finger
			// straight away.
			dragging = !scroller.a();

			final ViewParent parent = getParent();
			if (dragging && parent != null) {
				// While animating, keep the parent from intercepting.
				parent.requestDisallowInterceptTouchEvent(true);
			}

			if (scroller.a() == false) {
				scroller.f();
			}

			lastX = (int) event.getX();
			activePointerId = event.getPointerId(0);
			break;

		case MotionEvent.ACTION_MOVE:
			final int pointerIndex = event.findPointerIndex(activePointerId);
			if (pointerIndex == -1) {
				Logger.log("Invalid pointerId=" + activePointerId + " in onTouchEvent");
				break;
			}

			float x = event.getX(pointerIndex);
			// dx is positive when the finger moves left, and the child's x is reduced by it.
			int dx = lastX - (int) x;

			if (!dragging && Math.abs(dx) > touchSlop) {
				final ViewParent pe = getParent();
				if (pe != null) {
					// prohibit parent views to intercept touch events
					pe.requestDisallowInterceptTouchEvent(true);
				}

				// The slop is taken off the first delta so the child does not jump by touchSlop
				// pixels; e.g. a slop of 16 and a 20 px move give a 4 px step.
				dragging = true;
				if (dx > 0) {
					dx -= touchSlop;
				} else {
					dx += touchSlop;
				}
			}

			if (dragging) {
				lastX = (int) x;

				final View child = getSwipeChild();
				if (child != null) {
					float lex;
					lex = a_2.a(child) - dx;

					// The child may overshoot each end by edgeSlop: leftBound 0, swipe width 320
					// and edgeSlop 30 clamp x to -30..350.
					final float min = leftBound - edgeSlop;
					final float max = getSwipeWidth() + edgeSlop;

					if (lex <= min) {
						lex = min;
					} else if (lex >= max) {
						lex = max;
					}

					a_2.a(child, lex);
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
			// A cancel without a drag leaves the child untouched.
			if (dragging) {
				if (getChildCount() > 0) {
					resetTouch();
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (dragging) {
				final VelocityTracker tracker = velocityTracker;
				// Velocity is in pixels per second (units of 1000 ms) and capped at
				// maxFlingVelocityOverride.
				tracker.computeCurrentVelocity(1000, maxFlingVelocityOverride);
				final int xvel = (int) tracker.getXVelocity(activePointerId);

				if (getChildCount() > 0) {
					final int absVel = Math.abs(xvel);

					// Slow releases are left to the settle in resetTouch. With a minimum fling
					// velocity of 50, speeds over 50 and under 500 go to scroller.a with the swipe
					// range and edgeSlop. Speeds of 500 or more snap by direction: rightward to
					// the swiped end, leftward to the start.
					if (Math.abs(xvel) > minFlingVelocity) {
						final View child = getSwipeChild();

						if (child != null) {
							final int x1 = (int) a_2.a(child);

							if (absVel < minFlingVelocity * 10) {
								scroller.a(x1, xvel, 0, 0, getSwipeWidth(), 0, edgeSlop);
							} else {
								scroller.f();
								if (xvel > 0) {
									animateToEnd();
								} else {
									animateToStart();
								}
							}

							ViewCompat.postInvalidateOnAnimation(this);
						}
					}
				}
				// The tracker is released here; resetTouch then calls settle, which acts at once
				// or sets settlePending for computeScroll.
				activePointerId = -1;
				dragging = false;
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}

				resetTouch();
			}
			break;
		default:
			break;
		}

		// Events are consumed so the rest of the gesture keeps arriving here.
		return true;
	}

}
