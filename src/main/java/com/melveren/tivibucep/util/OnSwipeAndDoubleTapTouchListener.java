/*
 * Touch listener that turns gestures into overridable hooks for horizontal swipes, double taps and
 * confirmed single taps. onTouch passes every event to a GestureDetector, whose inner listener
 * calls the empty hook methods that subclasses override. hideMediaController and
 * showMediaController are not called by this gesture handling.
 */
package com.melveren.tivibucep.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeAndDoubleTapTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeAndDoubleTapTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onDoubleTapped(){}

    public void onSingleTapped(){}

    public void hideMediaController(){}

    public void showMediaController(){}

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Returning true here makes onTouch claim the down event, so the view keeps sending the
         * rest of the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Counts only mostly horizontal flings over 100 pixels at over 100 pixels per
                // second; for example dx -150, dy 40, vx -800 calls onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Always false, so the fling is never reported as consumed.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            onDoubleTapped();
            return super.onDoubleTap(e);
        }

        /**
         * Fires only after the double-tap timeout passes without a second tap, so a double tap
         * does not also count as a single tap.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            onSingleTapped();
            return super.onSingleTapConfirmed(e);
        }
    }
}
