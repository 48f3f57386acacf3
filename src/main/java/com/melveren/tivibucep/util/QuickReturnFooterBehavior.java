/*
 * Slides the attached footer view down by its own height when content is scrolled down far enough,
 * and slides it back as soon as the scroll turns upward. CoordinatorLayout sends vertical nested
 * scrolls to onNestedPreScroll, which adds up the scroll distance since the last change of
 * direction and then picks hide or show. The animation listeners set animState, which lets
 * isOrWillBeHidden and isOrWillBeShown skip a move that is already under way.
 */
package com.melveren.tivibucep.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {
    private static final int ANIM_STATE_NONE = 0;
    private static final int ANIM_STATE_HIDING = 1;
    private static final int ANIM_STATE_SHOWING = 2;
    private int animState = ANIM_STATE_NONE;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior when
     * a layout names it in XML.
     */
    @SuppressWarnings("unused")
    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Only scrolls with a vertical axis are followed, and dx is ignored below.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    private int mDySinceDirectionChange;
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // The sum resets when dy changes sign, so distance in one direction does not cancel
        // distance in the other.
        if ((dy > 0 && mDySinceDirectionChange < 0) || (dy < 0 && mDySinceDirectionChange > 0)) {
            mDySinceDirectionChange = 0;
        }

        mDySinceDirectionChange += dy;

        // For a footer 100 px tall, downward dy of 30, 40 and 50 sums to 120 and hides it. Any
        // upward dy then resets the sum, makes it negative and shows the footer at once.
        if (mDySinceDirectionChange > child.getHeight() && !isOrWillBeHidden(child)) {
            hide(child);
        } else if (mDySinceDirectionChange < 0 && !isOrWillBeShown(child)) {
            show(child);
        }
    }

    /**
     * A visible view counts as hidden only while a hide runs. An invisible one counts as hidden
     * unless a show is running.
     */
    private boolean isOrWillBeHidden(View child) {
        if (child.getVisibility() == View.VISIBLE) {
            return animState == ANIM_STATE_HIDING;
        } else {
            return animState != ANIM_STATE_SHOWING;
        }
    }

    private boolean isOrWillBeShown(View child) {
        if (child.getVisibility() == View.VISIBLE) {
            return animState != ANIM_STATE_HIDING;
        } else {
            return animState == ANIM_STATE_SHOWING;
        }
    }

    private void hide(final View view) {
        view.animate().cancel();
        view.animate().
                translationY(view.getHeight()).
                setInterpolator(INTERPOLATOR).
                setDuration(200).
                setListener(new AnimatorListenerAdapter() {
                    // This flag is set when show() cancels this run, so the view is not made
                    // INVISIBLE after the show has begun. onAnimationEnd still fires after a
                    // cancel.
                    private boolean isCanceled = false;

                    @Override
                    public void onAnimationStart(Animator animation) {
                        animState = ANIM_STATE_HIDING;
                        isCanceled = false;
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isCanceled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animState = ANIM_STATE_NONE;
                        if (!isCanceled) view.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void show(final View view) {
        view.animate().cancel();
        view.animate().
                translationY(0).
                setInterpolator(INTERPOLATOR).
                setDuration(200).
                setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animState = ANIM_STATE_SHOWING;
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animState = ANIM_STATE_NONE;
                    }
                });
    }
}
